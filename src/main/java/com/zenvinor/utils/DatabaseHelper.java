/*
 * Creates the database on first open with two tables of identical columns, one for jokes kept
 * offline and one for the user's collection.
 */
package com.zenvinor.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the named database file and creates the offline and collection tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, whose body is empty, for an existing
	 * file instead of onCreate.
	 */
	private static final int VERSION = 1;

	public DatabaseHelper(Context context, String name) {
		super(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table t_qb_content(id integer, content text, publish_time integer, image_url text)");
		db.execSQL("create table t_qb_content_mycollect(id integer, content text, publish_time integer, image_url text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
