/*
 * Keeps category and value notices in a NEWS table with a confirm flag, so callers can count
 * unconfirmed entries per category such as notice, faq, version, alert and checkversion.
 * insertValue adds a pair unless it already exists, confirmCategory and updateConfirm set the
 * flag, and the count methods report rows still at 0. Each method opens the shared DbHandler and
 * closes it before returning. Helpers such as exists and deleteCategory therefore finish before
 * their caller opens the database again.
 */
package com.velteto.device.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velteto.util.DbHandler;
import com.velteto.util.VersionUtil;

public class NewsStore {
	private Context context;
	private DbHandler database;

	public NewsStore(Context context) {
		this.context = context;
		this.database = DbHandler.getInstance(context);
	}

	// doubles single quotes so the value can sit inside an SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Unlike the CALL and SELECT_AD tables, this one is created only if absent, so existing rows
	 * survive.
	 */
	public static final void createNewsTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS NEWS("
				+ "  category TEXT, " + "  value TEXT, "
				+ "  confirm INTEGER default(0)" + ")");
	}

	/**
	 * Sets the flag only on rows matching both category and value exactly.
	 */
	private void updateConfirm(String categoryId, String alertId, int confirm) {
		try {
			database.openWritable();
		} catch (Exception e) {
			return;
		}
		String sql = " ";
		sql += "UPDATE " + "NEWS" + " SET ";
		sql += " confirm=" + confirm + " ";
		sql += "WHERE category='" + escapeSql(categoryId) + "' ";
		sql += "AND value='" + escapeSql(alertId) + "'";
		sql = sql.toString();
		database.execSql(sql);
		database.close();
	}

	/**
	 * With an empty value only the category is checked; the result turns true once the cursor
	 * yields a row and stays false when it yields none or the query fails.
	 */
	private boolean exists(String category, String value) {
		boolean result = false;
		try {
			database.openReadable();
		} catch (Exception e) {
			return result;
		}
		String sql = " ";
		sql += "SELECT" + " ";
		sql += " * ";
		sql += "from " + "NEWS" + " as A" + " ";

		sql += "WHERE a.category='" + escapeSql(category) + "' ";
		if (value.length() != 0)
			sql += "AND a.value='" + escapeSql(value) + "'" + "";

		sql = sql.toString();
		try {
			Cursor cursor = database.rawQuery(sql);
			while (cursor.moveToNext()) {
				result = cursor.getCount() > 0;
			}
			cursor.close();
		} catch (Exception e) {
		}
		database.close();
		return result;
	}

	private int countUnconfirmed(String category) {
		int result = 0;
		try {
			database.openReadable();
		} catch (Exception e) {
			return result;
		}
		String sql = " ";
		sql += "SELECT" + " ";
		sql += " count(*) ";
		sql += "from " + "NEWS" + " as A" + " ";
		sql += "WHERE a.category='" + escapeSql(category) + "' ";
		// Rows with an empty value are never counted as unconfirmed.
		sql += "AND a.value!='' ";
		sql += "AND a.confirm=0";
		sql = sql.toString();
		try {
			Cursor cursor = database.rawQuery(sql);
			while (cursor.moveToNext()) {
				result = cursor.getInt(0);
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			database.close();
		}
		return result;
	}

	/**
	 * With several rows for the category the query sets no order, so whichever row comes first is
	 * returned.
	 */
	private String getValue(String category) {
		String result = "";
		try {
			database.openReadable();
		} catch (Exception e) {
			return result;
		}
		String sql = " ";
		sql += "SELECT" + " ";
		sql += " value ";
		sql += "from " + "NEWS" + " as A" + " ";

		sql += "WHERE a.category='" + escapeSql(category) + "' ";
		sql = sql.toString();
		try {
			Cursor cursor = database.rawQuery(sql);
			if (cursor.moveToNext()) {
				result = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
		}
		database.close();
		return result;
	}

	public void checkVersionUpdate() {
		String value = VersionUtil.appVersion(context);
		String currentValue = getValue("version");
		// When the installed version compares greater than the stored version value, that row goes
		// back to unconfirmed (0); otherwise it is marked confirmed (1). An absent stored value
		// arrives here as an empty string.
		boolean updated = VersionUtil.compareVersions(value, currentValue) > 0;
		updateConfirm("version", currentValue, updated ? 0 : 1);
	}

	public void confirmCategory(String categoryId) {
		try {
			database.openWritable();
		} catch (Exception e) {
			return;
		}
		String sql = " ";
		sql += "UPDATE " + "NEWS" + " SET ";
		sql += " confirm = 1 ";
		sql += "WHERE category='" + escapeSql(categoryId) + "' ";
		sql = sql.toString();
		database.execSql(sql);
		database.close();
	}

	/**
	 * Does nothing when category or value is empty or the exact pair already exists; otherwise
	 * inserts it as unconfirmed. For the version category, older rows are deleted first, so
	 * exactly one version row remains after an insert.
	 */
	public void insertValue(String category, String value) {
		boolean check = exists(category, value);
		if (!category.equals("") && value.length() != 0) {
			if (check == true)
				return;
			// delete old data
			if (category.equals("version"))
				deleteCategory(category);
			try {
				database.openWritable();
			} catch (Exception e) {
				return;
			}
			String sql = " ";
			sql += "INSERT INTO " + "NEWS";
			sql += " (category,value,confirm) VALUES ";
			sql += "('" + escapeSql(category) + "','" + escapeSql(value) + "'," + 0 + ")";
			sql = sql.toString();
			database.execSql(sql);
			database.close();
		}
	}

	/**
	 * Adds a checkversion row with no duplicate check, so each call adds another row and raises
	 * countCheckVersion by one.
	 */
	public void insertCheckVersion() {
		String categoryId = "checkversion";
		try {
			database.openWritable();
		} catch (Exception e) {
			return;
		}
		String sql = " ";
		sql += "INSERT INTO " + "NEWS";
		sql += " (category,value,confirm) VALUES ";
		sql += "('" + categoryId + "'," + "'1',0)";
		sql = sql.toString();
		database.execSql(sql);
		database.close();
	}

	public void deleteCategory(String category) {
		try {
			database.openWritable();
		} catch (Exception e) {
			return;
		}
		String sql = " ";
		sql += "DELETE FROM " + "NEWS" + " ";
		sql += "WHERE category='" + escapeSql(category) + "'";
		sql = sql.toString();
		database.execSql(sql);
		database.close();
	}

	/**
	 * Removes every checkversion row, returning countCheckVersion to 0.
	 */
	public void deleteCheckVersion() {
		String categoryId = "checkversion";
		try {
			database.openWritable();
		} catch (Exception e) {
			return;
		}
		String sql = " ";
		sql += "DELETE FROM " + "NEWS" + " ";
		sql += "WHERE category='" + categoryId + "' ";
		sql = sql.toString();
		database.execSql(sql);
		database.close();
	}

	/**
	 * Each count method is countUnconfirmed for one fixed category, returning 0 when the database
	 * cannot be opened.
	 */
	public int countNotice() {
		return countUnconfirmed("notice");
	}

	public int countFaq() {
		return countUnconfirmed("faq");
	}

	public int countVersion() {
		return countUnconfirmed("version");
	}

	public int countAlert() {
		return countUnconfirmed("alert");
	}

	public int countCheckVersion() {
		return countUnconfirmed("checkversion");
	}
}
