/*
 * Reads and updates lock items in a caller-named table with the locklists columns. loadAll returns
 * every row for a user as LockItem objects, and update rewrites the rows matching an item's ad id.
 * Each call opens the database through a static DbHelper and closes it before returning;
 * queryItems and saveItem only forward.
 */
package com.velteto.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velteto.lock.LockItem;

import java.util.ArrayList;
import java.util.List;

public class LockStore {
	private Context context;
	/**
	 * Static and shared by all instances; each constructor replaces it.
	 */
	private static DbHelper dbHelper;

	private String[] columns = {
		"_id", "ads_id", "ads_type", "lock_type", "icon_url",
		"pic_url", "tel", "url", "down_url", "pint_k", "pint_v",
		"weigth", "num", "statedate", "userid", "hasnum", "updatetime",
		"enddate"
	};
	
	public LockStore(Context context)
	{
		this.context = context;
		dbHelper = new DbHelper(context);
	}

	public List loadAll(String userId,String tableName)
	{
		// Stays null when the user has no rows, so callers get null rather than an empty list.
		List result = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor cursor=db.query(tableName, columns, "userid=?", 
							new String[]{userId.trim()},null,null,null);

		while(cursor.moveToNext())
		{
			if(result == null)
			{
				result = new ArrayList();
			}

			LockItem item = new LockItem();
			// Column and setter names differ: ads_type feeds setAction, lock_type feeds
			// setDisplayOrder, icon_url feeds setCaption and userid feeds setNote; update writes
			// them back the same way.
			item.setGroupId(cursor.getInt(cursor.getColumnIndex("_id")));
			item.setAdId(cursor.getInt(cursor.getColumnIndex("ads_id")));
			item.setAction(cursor.getInt(cursor.getColumnIndex("ads_type")));
			item.setDisplayOrder(cursor.getInt(cursor.getColumnIndex("lock_type")));
			item.setCaption(cursor.getString(cursor.getColumnIndex("icon_url")));
			item.setImageName(cursor.getString(cursor.getColumnIndex("pic_url")));
			item.setLinkUrl(cursor.getString(cursor.getColumnIndex("url")));
			item.setPhoneNumber(cursor.getString(cursor.getColumnIndex("tel")));
			item.setActionUrl(cursor.getString(cursor.getColumnIndex("down_url")));
			item.setTopText(cursor.getString(cursor.getColumnIndex("pint_k")));
			item.setBottomText(cursor.getString(cursor.getColumnIndex("pint_v")));
			item.setPriority(cursor.getInt(cursor.getColumnIndex("weigth")));
			item.setMaxCount(cursor.getInt(cursor.getColumnIndex("num")));
			item.setStartTime(cursor.getString(cursor.getColumnIndex("statedate")));
			item.setNote(cursor.getString(cursor.getColumnIndex("userid")));
			item.setShownCount(cursor.getInt(cursor.getColumnIndex("hasnum")));
			item.setLastShowTime(cursor.getString(cursor.getColumnIndex("updatetime")));
			item.setEndTime(cursor.getString(cursor.getColumnIndex("enddate")));

			result.add(item);
		}

		cursor.close();
		db.close();
		
		return result;
	}

	public List queryItems(String userId,String tableName)
	{
		return loadAll(userId, tableName);
	}

	public void saveItem(LockItem lockItem,String userId, String tableName)
	{
		update(lockItem, userId, tableName);
	}

	public void update(LockItem lockItem,String userId, String tableName)
	{
		// Only updates: if no row has this ad id, nothing is written, since SQLiteDatabase.update
		// adds no rows.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		
		values.put("ads_id", lockItem.getAdId());
		values.put("ads_type",lockItem.getAction());
		values.put("lock_type", lockItem.getDisplayOrder());
		// These strings are trimmed, so each must be non-null; pint_k and pint_v are stored
		// untrimmed and may be null.
		values.put("icon_url", lockItem.getCaption().trim());
		values.put("pic_url", lockItem.getImageName().trim());
		values.put("tel", lockItem.getPhoneNumber().trim());
		values.put("down_url", lockItem.getActionUrl().trim());
		values.put("url", lockItem.getLinkUrl().trim());
		values.put("hasnum", lockItem.getShownCount());
		values.put("updatetime", lockItem.getLastShowTime().trim());

		values.put("pint_k", lockItem.getTopText());
		values.put("pint_v", lockItem.getBottomText());
		values.put("weigth", lockItem.getPriority());
		values.put("num", lockItem.getMaxCount());
		values.put("statedate", lockItem.getStartTime().trim());
		// The match is on ads_id alone, so rows of any user with this ad id are updated and given
		// this userId.
		values.put("userid", userId.trim());
		values.put("enddate", lockItem.getEndTime().trim());

		// The ad id becomes a string for the selection argument; _id, read into setGroupId, is
		// never written.
		long row = db.update(tableName,values,"ads_id=?",new String[]{lockItem.getAdId()+""});

		db.close();
	}
}
