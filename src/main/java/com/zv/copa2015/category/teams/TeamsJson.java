/*
 * Moves the teams array between Gson, the Teams table and the list. saveToDB swaps the whole table
 * for the array, loadFromDB reads every stored team back, and getTeamsList returns a resizable
 * copy.
 */
package com.zv.copa2015.category.teams;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.zv.copa2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wrapper for the "teams" array. It is filled either by Gson or by loadFromDB.
 */
public class TeamsJson extends BaseJson {

    @Expose
    private Team[] teams;

    public ArrayList<Team> getTeamsList() {
        return new ArrayList<>(Arrays.asList(teams));
    }

    @Override
    public void saveToDB() {
        ActiveAndroid.beginTransaction();
        try {
            // Deleting first inside the transaction means a failed save rolls back to the old
            // teams.
            new Delete().from(Team.class).execute();
            for (Team team : teams) {
                team.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void loadFromDB() {
        teams = new Select().from(Team.class).execute().toArray(new Team[0]);
    }
}
