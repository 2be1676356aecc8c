/*
 * Drops and recreates the SELECT_AD table, which holds a single integer id column.
 */
package com.velteto.device.store;

import android.database.sqlite.SQLiteDatabase;

public class SelectAdSchema {
    public static final void createSelectAdTable(SQLiteDatabase db) {
        db.execSQL("drop table if exists SELECT_AD");
        db.execSQL("create table SELECT_AD("
                   + "  id INTEGER "
                   + ")");
    }
}
