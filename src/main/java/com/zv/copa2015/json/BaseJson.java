package com.zv.copa2015.json;

/**
 * A server answer parsed by Gson, which is kept in the database and read back from it.
 */
public abstract class BaseJson {
	public abstract void saveToDB();

	public abstract void loadFromDB();
}
