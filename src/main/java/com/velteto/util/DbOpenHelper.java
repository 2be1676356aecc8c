/*
 * SQLiteOpenHelper for the database named and versioned by DbHandler. Android calls onCreate on
 * first open, which creates all five store tables, and calls onUpgrade when
 * DbHandler.DATABASE_VERSION rises.
 */
package com.velteto.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velteto.device.store.AdCallStore;
import com.velteto.device.store.AdRepository;
import com.velteto.device.store.LoginSchema;
import com.velteto.device.store.NewsStore;
import com.velteto.device.store.SelectAdSchema;

class DbOpenHelper extends SQLiteOpenHelper {
	final DbHandler owner;

	public DbOpenHelper(DbHandler owner, Context context) {
		super(context, DbHandler.DATABASE_NAME, null,
				DbHandler.DATABASE_VERSION);
		this.owner = owner;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LoginSchema.createLoginTable(db);
		AdRepository.createTable(db);
		SelectAdSchema.createSelectAdTable(db);
		AdCallStore.createCallTable(db);
		NewsStore.createNewsTable(db);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The upgrade re-runs four of the table creators, all except LoginSchema, whatever the old
		// and new versions are.
		AdRepository.createTable(db);
		SelectAdSchema.createSelectAdTable(db);
		AdCallStore.createCallTable(db);
		NewsStore.createNewsTable(db);
	}

}
