/*
 * Opens the quiz SQLite database and hands out one shared writable connection. On first creation
 * it builds the topic table, where the status column marks a question as unanswered (0) or
 * answered (1).
 */
package com.velteto.wisdomgame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static SQLiteDatabase instance;
	private static int version = 1;
	private static String databaseName = "qzgame.db";

	public DatabaseHelper(Context context) {
		super(context, databaseName, null, version);
	}

	/**
	 * Opens the database lazily on the first call and caches it in a static field. Later calls
	 * return that cached connection whatever context they pass.
	 */
	public static SQLiteDatabase getDatabase(Context context) {
		if (instance == null) {
			DatabaseHelper dbhelper = new DatabaseHelper(context);
			instance = dbhelper.getWritableDatabase();
		}

		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("drop table if exists topic");
		
		String topicSql = "create table topic( id INTEGER PRIMARY KEY,title varchar(100) not null , answer1 varchar(20) not null,answer2 varchar(20) not null,answer3 varchar(20) not null ,answer4 varchar(20) not null,right_code varchar(2) not null,status varchar(2) not null);";

		db.execSQL(topicSql);
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

}
