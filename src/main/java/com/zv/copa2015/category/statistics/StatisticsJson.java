/*
 * Keeps the statistics headers and items as two flat arrays, each saved to and loaded from its own
 * table. getRows joins them into the single list that the adapter shows.
 */
package com.zv.copa2015.category.statistics;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zv.copa2015.json.BaseJson;

import java.util.ArrayList;

/**
 * Wrapper for the "statistics_headers" and "statistics_items" arrays. Both tables are replaced
 * together.
 */
public class StatisticsJson extends BaseJson {

    @Expose
    @SerializedName("statistics_headers")
    private StatisticsHeader[] headers;

    @Expose
    @SerializedName("statistics_items")
    private StatisticsItem[] items;

    /**
     * Each header followed by its items, in the order that they were stored.
     */
    public ArrayList<Model> getRows() {
        // Each header scans all items, so the work grows as headers times items. Example: headers
        // A and B with items (B,x), (A,y), (A,z) give A, y, z, B, x. An item whose header_id
        // matches no header is left out.
        ArrayList<Model> rows = new ArrayList<>();
        for (StatisticsHeader header : headers) {
            rows.add(header);
            for (StatisticsItem item : items) {
                if (item.getHeaderId().equals(header.getJsonId())) {
                    rows.add(item);
                }
            }
        }
        return rows;
    }

    @Override
    public void saveToDB() {
        ActiveAndroid.beginTransaction();
        try {
            // Both tables are cleared and refilled inside one transaction, so a failure anywhere
            // leaves the old headers and items in place together.
            new Delete().from(StatisticsHeader.class).execute();
            for (StatisticsHeader header : headers) {
                header.save();
            }
            new Delete().from(StatisticsItem.class).execute();
            for (StatisticsItem item : items) {
                item.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void loadFromDB() {
        headers = new Select().from(StatisticsHeader.class).execute().toArray(new StatisticsHeader[0]);
        items = new Select().from(StatisticsItem.class).execute().toArray(new StatisticsItem[0]);
    }
}
