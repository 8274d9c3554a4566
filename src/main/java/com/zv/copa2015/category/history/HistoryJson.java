/*
 * Holds the history array between Gson, the database and the adapter; saveToDB replaces every
 * stored HistoricalEvent inside one transaction, and loadFromDB reads the whole table back.
 */
package com.zv.copa2015.category.history;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.copa2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoryJson extends BaseJson {
    /**
     * Filled from the JSON key "history" and, after loadFromDB, from every row of the History
     * table.
     */
    @Expose
    @SerializedName("history")
    private HistoricalEvent[] historicalEvents;

    public HistoricalEvent[] getHistoricalEvents() {
        return historicalEvents;
    }

    public ArrayList<HistoricalEvent> getHistoricalEventsList() {
        // Copied into an ArrayList because the fixed-size Arrays.asList view would reject the
        // adapter's clear and add.
        return new ArrayList<>(Arrays.asList(historicalEvents));
    }

    @Override
    public void saveToDB() {
        ActiveAndroid.beginTransaction();
        try {
            // The delete and the inserts share the transaction; if a save throws, nothing is
            // committed and the old rows remain.
            new Delete().from(HistoricalEvent.class).execute();
            for (HistoricalEvent h : historicalEvents) {
                h.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void loadFromDB() {
        historicalEvents = new Select().from(HistoricalEvent.class).execute().toArray(new HistoricalEvent[0]);
    }
}
