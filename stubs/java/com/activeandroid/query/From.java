/*
 * Stand-in for ActiveAndroid's From (no registry serves ActiveAndroid): the table that a Select
 * reads or a Delete empties.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
	private final Class<? extends Model> type;
	private final boolean delete;

	From(Class<? extends Model> type, boolean delete) {
		this.type = type;
		this.delete = delete;
	}

	/**
	 * A Select's rows as objects of the model class in the order of their ids; a Delete's
	 * removed rows give an empty list.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute() {
		String table = ActiveAndroid.getTableName(type);
		List<T> rows = new ArrayList<>();
		if (delete) {
			ActiveAndroid.getDatabase().delete(table, null, null);
			return rows;
		}
		Cursor cursor = ActiveAndroid.getDatabase().query(table, null, null, null, null, null, "Id");
		try {
			while (cursor.moveToNext()) {
				T row = (T) type.getDeclaredConstructor().newInstance();
				row.loadFromCursor(cursor);
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}
}
