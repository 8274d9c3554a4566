/*
 * Stand-in for ActiveAndroid's Model (no registry serves ActiveAndroid): a row of its @Table.
 * save() inserts a new row, or updates the row that it was read from or saved to before.
 * Creating a model needs no database, since Gson creates models too.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
	private Long mId;

	public Model() {
	}

	public final Long getId() {
		return mId;
	}

	public final Long save() {
		ContentValues values = new ContentValues();
		try {
			for (Field field : getColumnFields(getClass())) {
				Object value = field.get(this);
				values.put(getColumnName(field), value == null ? null : value.toString());
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		String table = ActiveAndroid.getTableName(getClass());
		if (mId == null) {
			mId = ActiveAndroid.getDatabase().insertOrThrow(table, null, values);
		} else {
			ActiveAndroid.getDatabase().update(table, values, "Id=?", new String[]{mId.toString()});
		}
		return mId;
	}

	public final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
		mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
		for (Field field : getColumnFields(getClass())) {
			field.set(this, cursor.getString(cursor.getColumnIndexOrThrow(getColumnName(field))));
		}
	}

	static List<Field> getColumnFields(Class<?> type) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> c = type; c != Model.class && c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	static String getColumnName(Field field) {
		return field.getAnnotation(Column.class).name();
	}
}
