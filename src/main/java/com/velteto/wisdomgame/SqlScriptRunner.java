/*
 * Seeds topics by reading the asset named sql as text and executing it on the shared connection.
 * Read failures are only printed.
 */
package com.velteto.wisdomgame;

import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

import com.velteto.util.FileStorage;

final class SqlScriptRunner implements Runnable {

	final MainActivity activity;
	SqlScriptRunner(MainActivity mainActivity) {
		activity = mainActivity;
	}
	@Override
	public void run() {
		try {
			String sql = FileStorage.readAssetText(activity, "sql");
			 
			SQLiteDatabase database = DatabaseHelper
					.getDatabase(activity);
			database.execSQL(sql);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
