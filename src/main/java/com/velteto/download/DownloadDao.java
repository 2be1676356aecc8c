/*
 * Deletes all download_info rows whose url matches the given URL, closing the database after each
 * delete.
 */
package com.velteto.download;

import android.database.sqlite.SQLiteDatabase;

public class DownloadDao {
	
	private DownloadDbHelper dbHelper;
	public void deleteByUrl(String currentURL) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.delete("download_info", "url=?",new String[] { currentURL });
		db.close();
	}
}
