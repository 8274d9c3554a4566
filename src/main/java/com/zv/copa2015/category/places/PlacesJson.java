/*
 * Moves the places array between Gson, the Places table and the list screen. saveToDB replaces the
 * whole table with the array, loadFromDB refills the array from the table, and getPlacesList hands
 * out a resizable copy.
 */
package com.zv.copa2015.category.places;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.zv.copa2015.json.BaseJson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wrapper for the "places" array. It is filled either by Gson or by loadFromDB.
 */
public class PlacesJson extends BaseJson {

    @Expose
    private Place[] places;

    public ArrayList<Place> getPlacesList() {
        // Copied because Arrays.asList is fixed-size; a null array throws here.
        return new ArrayList<>(Arrays.asList(places));
    }

    @Override
    public void saveToDB() {
        ActiveAndroid.beginTransaction();
        try {
            // The delete and the saves share one transaction, so a save that throws skips
            // setTransactionSuccessful and the old rows stay.
            new Delete().from(Place.class).execute();
            for (Place place : places) {
                place.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void loadFromDB() {
        places = new Select().from(Place.class).execute().toArray(new Place[0]);
    }
}
