/*
 * Creates the download_info table, with one row per thread_id and url holding start, end and
 * completed positions. onUpgrade leaves an existing schema unchanged.
 */
package com.velteto.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载数据库操作
 *
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建第一个数据表
		db.execSQL("create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	protected DownloadDbHelper() {
		super((Context) null, null, 0, (SQLiteDatabase.OpenParams) null);
	}

}
