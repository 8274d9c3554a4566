/*
 * Stand-in for ActiveAndroid (no registry serves it): a small ORM over android.database.sqlite.
 * initialize opens the database and creates one table per registered model; the transaction
 * calls map to the database's own.
 */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;

public final class ActiveAndroid {
	private static SQLiteDatabase database;

	private ActiveAndroid() {
	}

	public static void initialize(Configuration configuration) {
		database = configuration.context.openOrCreateDatabase(configuration.databaseName, 0, null);
		for (Class<? extends Model> type : configuration.modelClasses) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
					.append(getTableName(type)).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : Model.getColumnFields(type)) {
				sql.append(", ").append(Model.getColumnName(field)).append(" TEXT");
			}
			database.execSQL(sql.append(")").toString());
		}
	}

	public static SQLiteDatabase getDatabase() {
		return database;
	}

	public static String getTableName(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}

	public static void beginTransaction() {
		database.beginTransaction();
	}

	public static void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	public static void endTransaction() {
		database.endTransaction();
	}
}
