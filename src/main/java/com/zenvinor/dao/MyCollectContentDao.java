/*
 * Keeps the user's collected items in table t_qb_content_mycollect, and delete removes them by
 * item id. The adapter calls delete first and uses its row count to decide whether to insert, so
 * together the two methods act as a toggle. Each call opens and closes its own database.
 */
package com.zenvinor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvinor.info.AshamedInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCollectContentDao extends AbstractDownlineContentDao{
	private static MyCollectContentDao instance = new MyCollectContentDao();

	public static MyCollectContentDao getInstance(){
		return instance;
	}
	
	public int delete(Context ctx,int id){
		SQLiteDatabase sqliteDatabase = getSQLiteDatabase(ctx);
		// Returns the number of rows that matched the id; 0 means the item was not collected.
		int count = sqliteDatabase.delete("t_qb_content_mycollect", "id=?", new String[]{String.valueOf(id)});
		sqliteDatabase.close();
		return count;
	}
	
	public void insert(Context ctx,AshamedInfo info){
		SQLiteDatabase sqliteDatabase = getSQLiteDatabase(ctx);
		ContentValues values = new ContentValues();
		values.put("id",info.getId());
		values.put("content",info.getContent());
		// publish_time is set to the moment of collecting, not the item's own publish time, so
		// select's descending order lists the most recently collected items first.
		values.put("publish_time", new Date().getTime());
		values.put("image_url", info.getImageUrl());
		sqliteDatabase.insert("t_qb_content_mycollect", null, values);
		sqliteDatabase.close();
	}
	
	public List<AshamedInfo> select(Context ctx ){
		List<AshamedInfo> list = new ArrayList<AshamedInfo>();
		SQLiteDatabase sqliteDatabase = getSQLiteDatabase(ctx);
		Cursor cursor = sqliteDatabase.query("t_qb_content_mycollect", new String[]{"id","content","publish_time","image_url"}, null, null, null, null,"publish_time desc");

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
