/*
 * Reads and writes a caller-named table with the collectads columns, mapping rows to
 * AdDisplayInfo. Each database method opens the database through a shared DbHelper, runs one
 * query, insert or delete keyed by user id and type, and closes it before returning. The
 * forwarding methods add no behavior.
 */
package com.velteto.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velteto.Advertisement.AdDisplayInfo;

import java.util.ArrayList;
import java.util.List;

public class AdDatabase {
	private Context context;
	/**
	 * Static, so each new AdDatabase replaces the helper for all instances.
	 */
	private static DbHelper dbHelper;

	private String[] columns = {"_id", "ads_id", "userid","version","issuedate","uuid","type"};
	
	public AdDatabase(Context context)
	{
		this.context = context;
		dbHelper = new DbHelper(context);
	}
	public List query(String userId,int type,String tableName)
	{
		List result = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// The type is turned into a string because selection arguments are strings.
		Cursor cursor=db.query(tableName, columns, "userid=? and type=?", 
			new String[]{userId.trim(),type+""},null,null,null);

		while(cursor.moveToNext())
		{
			// Created lazily, so no matching rows yields null, not an empty list.
			if(result == null)
			{
				result = new ArrayList();
			}

			AdDisplayInfo item = new AdDisplayInfo();
			// Columns map to setters as named: _id to minAge, ads_id to maxAge, userid to title,
			// and so on; insert reads them back the same way.
			item.setMinAge(cursor.getInt(cursor.getColumnIndex("_id")));
			item.setMaxAge(cursor.getInt(cursor.getColumnIndex("ads_id")));
			item.setTitle(cursor.getString(cursor.getColumnIndex("userid")));
			item.setMessage(cursor.getString(cursor.getColumnIndex("version")));
			item.setImageUrl(cursor.getString(cursor.getColumnIndex("issuedate")));
			item.setButtonText(cursor.getString(cursor.getColumnIndex("uuid")));
			item.setPriority(cursor.getInt(cursor.getColumnIndex("type")));
			
			result.add(item);
		}

		cursor.close();
		db.close();
		
		return result;
	}

	public List queryAds(String userId,int type,String tableName)
	{
		return query(userId, type, tableName);
	}

	public void saveRecord(AdDisplayInfo adInfo,String userId, String tableName)
	{
		insert(adInfo, userId, tableName);
	}

	/**
	 * Forwards to delete: removes the user's rows whose type equals maxAge and inserts nothing.
	 */
	public void insertRecord(String userId,String maxAge,String tableName)
	{
		delete(userId, maxAge, tableName);
	}

	public void insert(AdDisplayInfo adInfo,String userId, String tableName)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		
		// _id is left to AUTOINCREMENT; message, image URL and button text are trimmed, so each
		// must be non-null.
		values.put("ads_id", adInfo.getMaxAge());
		values.put("userid", userId.trim());
		values.put("version", adInfo.getMessage().trim());
		values.put("issuedate",adInfo.getImageUrl().trim());
		values.put("uuid",adInfo.getButtonText().trim());
		values.put("type",adInfo.getPriority());
		
		
		long row = db.insert(tableName,null,values);

		db.close();
	}

	public void delete(String userId,String maxAge,String tableName)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		// maxAge is matched against the type column.
		long row = db.delete(tableName, "userid=? and type=?", 
			new String[]{userId.trim(),maxAge.trim()});

		db.close();
	}
	
	public int countAds(String userId,int type,String tableName)
	{
		int result = -1;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor=db.query(tableName, columns, "userid=? and type=?", 
							new String[]{userId.trim(),type+""},null,null,null);
		// Returns -1 rather than 0 when nothing matches; three matching rows give 3.
		if(cursor.moveToNext())
		{
			result =  cursor.getCount();
		}

		cursor.close();
		db.close();
		
		return result;
	
	}
}
