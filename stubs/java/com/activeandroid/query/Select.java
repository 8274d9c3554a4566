/*
 * Stand-in for ActiveAndroid's Select (no registry serves ActiveAndroid):
 * new Select().from(C.class).execute() reads every row of C's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
	public From from(Class<? extends Model> table) {
		return new From(table, false);
	}
}
