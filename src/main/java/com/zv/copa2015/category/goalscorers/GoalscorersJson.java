/*
 * Carries the goalscorers array between Gson, the database and the adapter: saveToDB replaces all
 * stored rows with the parsed array, and loadFromDB fills the array from the table.
 */
package com.zv.copa2015.category.goalscorers;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.zv.copa2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

public class GoalscorersJson extends BaseJson {

    @Expose
    private Goalscorer[] goalscorers;

    public ArrayList<Goalscorer> getGoalscorersList() {
        // Copied into an ArrayList because Arrays.asList is fixed-size, and the adapter's clear
        // and add need a list that can change.
        return new ArrayList<>(Arrays.asList(goalscorers));
    }

    @Override
    public void saveToDB() {
        // If any save throws, the transaction ends without being marked successful and the delete
        // is rolled back, keeping the previous rows.
        ActiveAndroid.beginTransaction();
        try {
            new Delete().from(Goalscorer.class).execute();
            for (Goalscorer gs : goalscorers) {
                gs.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void loadFromDB() {
        goalscorers = new Select().from(Goalscorer.class).execute().toArray(new Goalscorer[0]);
    }
}
