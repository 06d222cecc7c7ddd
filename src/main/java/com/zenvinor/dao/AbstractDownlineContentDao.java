package com.zenvinor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvinor.utils.DatabaseHelper;

public abstract class AbstractDownlineContentDao {
	/**
	 * Each call opens a new helper on "test.db"; every DAO uses that one file and closes the
	 * database when its call is done.
	 */
	public SQLiteDatabase getSQLiteDatabase(Context ctx){
		DatabaseHelper dbHelper = new DatabaseHelper(ctx, "test.db");
		return dbHelper.getWritableDatabase();
	}
}
