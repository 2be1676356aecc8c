/*
 * Process-wide singleton around a SQLite database created through DbOpenHelper, with one open
 * connection per thread kept in a ThreadLocal. A thread must call openWritable or openReadable
 * before rawQuery, execSql or close on that same thread. Otherwise the ThreadLocal is empty:
 * rawQuery then returns null, execSql returns false, and close throws. query and execute are
 * aliases of rawQuery and execSql.
 */
package com.velteto.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DbHandler {
	public static String DATABASE_NAME = "data.db";
	/**
	 * Read by DbOpenHelper, and raising it makes the next open run onUpgrade.
	 */
	public static int DATABASE_VERSION = 6;

	private static DbHandler instance;

	private DbOpenHelper helper;

	// one per thread: at the start the news and ad threads open and close it while the UI thread reads
	private final ThreadLocal<SQLiteDatabase> database = new ThreadLocal<SQLiteDatabase>();

	private Context context;

	private DbHandler(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the Context from the first call, and later contexts are ignored.
	 */
	public static DbHandler getInstance(Context context) {
		if (instance == null)
			instance = new DbHandler(context);
		return instance;
	}

	public Cursor rawQuery(String sql) {
		Cursor cursor = null;
		try {
			cursor = database.get().rawQuery(sql, null);
		} catch (Exception ex) {
			Log.e("DBHandler", "Exception in executeQuery", ex);
		}

		return cursor;
	}

	/**
	 * Each open builds a new helper and replaces the calling thread's database.
	 */
	public boolean openWritable() {
		boolean open = false;
		try {
			// The shared helper field is replaced on every open from any thread, while each thread
			// keeps its own database object.
			helper = new DbOpenHelper(this, context);
			database.set(helper.getWritableDatabase());
			open = true;
		} catch (Exception ex) {

		}
		return open;
	}

	public boolean openReadable() {
		boolean open = false;
		try {
			helper = new DbOpenHelper(this, context);
			database.set(helper.getReadableDatabase());
			open = true;
		} catch (Exception ex) {

		}
		return open;
	}

	public Cursor query(String sql) { return rawQuery(sql); }
	public boolean execute(String sql) { return execSql(sql); }

	public boolean execSql(String sql) {
		boolean result = true;
		try {
			database.get().execSQL(sql);
		} catch (Exception ex) {
			Log.e("DBHandler", "Exception in executeQuery", ex);
			result = false;
		}

		return result;
	}

	/**
	 * Closes only the calling thread's database.
	 */
	public void close() {
		if (instance != null) {
			database.get().close();
		}
	}
}
