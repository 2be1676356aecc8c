/*
 * Recreates the LOGIN table, discarding previous rows, and seeds one row with company 1, empty
 * user id and password, and isafter 1.
 */
package com.velteto.device.store;

import android.database.sqlite.SQLiteDatabase;

public class LoginSchema {
    public static final void createLoginTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS LOGIN");
        db.execSQL("CREATE TABLE LOGIN("
                   + "  company INTEGER, "
                   + "  userid TEXT, "
                   + "  password TEXT, "
                   + "  isafter INTEGER "
                   + ")");
        // default login row
        db.execSQL("INSERT INTO LOGIN (company, userid, password, isafter) VALUES (1,'','',1)");
    }
}
