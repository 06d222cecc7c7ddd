/*
 * Stores content items in table t_qb_content: delete empties the table, insert appends a list, and
 * select reads every row back as AshamedInfo. Each method opens its own database through the base
 * class and closes it before returning, so the singleton keeps no state between calls.
 */
package com.zenvinor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvinor.info.AshamedInfo;

import java.util.ArrayList;
import java.util.List;

public class DownlineContentDao extends AbstractDownlineContentDao{
	private static DownlineContentDao instance = new DownlineContentDao();

	public static DownlineContentDao getInstance(){
		return instance;
	}
	
	public void delete(Context ctx){
		SQLiteDatabase sqliteDatabase = getSQLiteDatabase(ctx);
		// A null where clause and null arguments delete every row in the table.
		sqliteDatabase.delete("t_qb_content", null, null);
		sqliteDatabase.close();
	}
	
	public void insert(Context ctx,List<AshamedInfo> newList){
		SQLiteDatabase sqliteDatabase = getSQLiteDatabase(ctx);
		// One ContentValues object is reused, and all four keys are overwritten for each item
		// before its insert, so no value carries over between rows. An empty list opens and closes
		// the database without writing anything.
		ContentValues values = new ContentValues();
		for(int i = 0;i<newList.size();i++)
		{
			AshamedInfo info = newList.get(i);
			values.put("id",info.getId());
			values.put("content",info.getContent());
			values.put("publish_time", info.getPublishTime());
			values.put("image_url", info.getImageUrl());
			sqliteDatabase.insert("t_qb_content", null, values);
		}
		sqliteDatabase.close();
	}
	
	public List<AshamedInfo> select(Context ctx ){
		List<AshamedInfo> list = new ArrayList<AshamedInfo>();
		SQLiteDatabase sqliteDatabase = getSQLiteDatabase(ctx);
		// No ordering is passed, so rows come back in whatever order SQLite returns them, with
		// publish_time as it was stored.
		Cursor cursor = sqliteDatabase.query("t_qb_content", new String[]{"id","content","publish_time","image_url"}, null, null, null, null, null);

		while(cursor.moveToNext()){
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			long publishTime = cursor.getLong(cursor.getColumnIndex("publish_time"));
			String imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
			
			AshamedInfo info = new AshamedInfo();
			info.setId(id);
			info.setContent(content);
			info.setPublishTime(publishTime);
			info.setImageUrl(imageUrl);
			list.add(info);
		}
		cursor.close();
		sqliteDatabase.close();
		return list;
	}
}
