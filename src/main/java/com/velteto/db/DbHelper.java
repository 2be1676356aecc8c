/*
 * Opens the adking database at schema version 1 and creates two tables, locklists and collectads,
 * whose column names LockStore and AdDatabase must use exactly as spelled here.
 */
package com.velteto.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper
{
	public DbHelper(Context context)
	{
		super(context,"adking",null,1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// _id is AUTOINCREMENT, so it is filled on insert and callers never write it.
		db.execSQL(
			"CREATE TABLE IF NOT EXISTS locklists(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ " ads_id INTEGER,"
			+ " ads_type INTEGER,"
			+ " lock_type INTEGER,"
			+ " icon_url text,"
			+ " pic_url text,"
			+ " tel text,"
			+ " url text,"
			+ " down_url text,"
			+ " pint_k text,"
			+ " pint_v text,"
			+ " weigth INTEGER,"
			+ " num INTEGER,"
			+ " statedate text,"
			+ " userid text,"
			+ " hasnum INTEGER,"
			+ " updatetime text,"
			+ " enddate text);"
		);

		db.execSQL(
			"CREATE TABLE IF NOT EXISTS collectads(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ " ads_id INTEGER,"
			+ " userid text,"
			+ " version text,"
			+ " issuedate text,"
			+ " uuid text,"
			+ " type INTEGER);"
		);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion)
	{
		// Any version change drops both tables and recreates them empty, losing all stored rows.
		db.execSQL("DROP TABLE IF EXISTS locklists");
		db.execSQL("DROP TABLE IF EXISTS collectads");
		onCreate(db);
	}
}
