/*
 * Records ad calls in a local SQLite CALL table and turns pending records into an XML response for
 * the current user. saveCall copies an ad's fields from the AD table through loadAd and checks the
 * daily cap query in hasAvailableAd. It then builds and encrypts a MessageXml message and inserts
 * the whole record with issend 0. buildResponseXml later reads unsent rows and decrypts each
 * stored message to match its member id and date, and setSend flags a row as sent. Each query
 * method opens the shared DbHandler for its own work and closes it before returning.
 */
package com.velteto.device.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velteto.Advertisement.AdListData;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.CryptoHelper;
import com.velteto.util.DbHandler;
import com.velteto.util.ToastUtils;
import com.velteto.util.VersionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class AdCallStore {
	private Context context;
	private DbHandler database;

	public AdCallStore(Context context) {
		this.context = context;
		this.database = DbHandler.getInstance(context);
	}

	// doubles single quotes so the value can sit inside an SQL string literal
	private static String escapeSql(String value) {
		// A null value stays null, and concatenated inside quotes it becomes the text null in the
		// statement.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Decrypts a stored message and returns its date element, or an empty string when parsing
	 * fails or no date element exists.
	 */
	private String findDateInXml(String xml) {
		String result = "";
		xml = com.velteto.util.CryptoHelper.decrypt(context, xml);
		try {
			MessageXml message = new MessageXml(context, xml);
			result = message.findValue("date");
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Writes the number as plain element text, e.g. xmlEl("id", 7) gives <id>7</id> plus a
	 * newline.
	 */
	private String xmlEl(String elName, int elVal) {
		String result;
		String startEl = "<" + elName + ">";
		String endEl = "</" + elName + ">";
		String middleEl = String.valueOf(elVal);
		result = startEl + middleEl + endEl + "\n";
		return result;
	}

	/**
	 * Wraps a non-empty value in CDATA so characters such as < and & pass through unescaped; an
	 * empty value gives an empty element, and a null value throws at the length check.
	 */
	private String xmlEl(String elName, String elVal) {
		String result;
		String startEl = "<" + elName + ">";
		String endEl = "</" + elName + ">";
		String middleEl = "";
		if (elVal.length() != 0) {
			middleEl += "<![CDATA[" + elVal + "]]>";
		}
		result = startEl + middleEl + endEl + "\n";
		return result;
	}

	/**
	 * Drops any existing CALL table first, so calling this discards every stored call record;
	 * issend defaults to 0, meaning not yet sent.
	 */
	public static final void createCallTable(SQLiteDatabase db) {
		db.execSQL("drop table if exists CALL");
		db.execSQL("create table CALL("
				+ "  id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "  adid INTEGER, " + "  title TEXT, " + "  message TEXT, "
				+ "  special TEXT, " + "  url TEXT, " + "  thumnail TEXT, "
				+ "  thumnailfile TEXT, " + "  call TEXT, "
				+ "  callfile TEXT, " + "  end TEXT, " + "  endfile TEXT, "
				+ "  wishid INTEGER, " + "  version TEXT, " + "  date TEXT, "
				+ "  issend INTEGER default(0), " + "  uuid TEXT, "
				+ "  desc TEXT " + ")");
	}

	/**
	 * Fills data from the AD row whose id equals data.getAdId(); when no row matches, data keeps
	 * only the id it came with. Columns are read by position, so the indices must follow the
	 * SELECT list order.
	 */
	private void loadAd(AdListData data) {
		try {
			database.openReadable();
		} catch (Exception e) {
			return;
		}
		String sql = "SELECT "
				+ "id,title,message,special,url,thumnail,thumnailfile,call,callfile,end,endfile,wishid,version,"
				+ "commercial "
				+ "FROM AD where id=" + data.getAdId();
		Cursor cursor = database.rawQuery(sql);
		while (cursor.moveToNext()) {
			data.setAdId(cursor.getInt(0));
			data.setTitle(cursor.getString(1));
			data.setMessage(cursor.getString(2));
			data.setSpecialText(cursor.getString(3));
			data.setUrl(cursor.getString(4));
			data.setImageUrl(cursor.getString(5));
			data.setImageFile(cursor.getString(6));
			data.setCallNumber(cursor.getString(7));
			data.setCallFile(cursor.getString(8));
			data.setEndText(cursor.getString(9));
			data.setEndFile(cursor.getString(10));
			data.setWishId(cursor.getInt(11));
			data.setVersion(cursor.getString(12));
			data.setCommercial(cursor.getInt(13));
		}
		cursor.close();
		database.close();
	}

	/**
	 * Text starting with an XML declaration, as MessageXml.buildXml produces, is parsed for memid;
	 * other text is split on the pipe character and its first field used. Input shorter than five
	 * characters makes substring throw, which yields an empty string.
	 */
	private String findMemberId(String xml) {
		String result = "";
		xml = com.velteto.util.CryptoHelper.decrypt(context, xml);
		try {
			String val = xml.substring(0, 5);
			if (val.equals("<?xml")) {
				MessageXml mx = new MessageXml(context, xml);
				result = mx.getMemberId();
			} else {
				String[] temp = xml.split("[|]");
				try {
					if (temp.length >= 1)
						result = temp[0];
				} catch (Exception ex) {
				}
			}
		} catch (Exception ex) {
		}

		return result;
	}

	/**
	 * Parses a compact yyyyMMdd date; on failure it prints the stack trace and returns null.
	 */
	private Date parseDate(String dateString) {
		Date date = null;
		String patternString = "yyyyMMdd";
		SimpleDateFormat sdf = new SimpleDateFormat(patternString);
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * The parsed date sits at midnight, so with the issue date two days back and the clock at
	 * 15:00 the gap is 2 days 15 hours and integer division gives 2. A null parse result makes
	 * setTime throw, which is caught and leaves -1.
	 */
	private long calcDateDiff(String dateStr) {
		long result = -1;
		Date today = new Date();
		Date issueDate = new Date();
		issueDate = parseDate(dateStr);
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		try {
			c1.setTime(today);
			c2.setTime(issueDate);
			long diffSec = c1.getTimeInMillis() - c2.getTimeInMillis();
			long diffDay = diffSec / (24 * 60 * 60 * 1000);
			result = diffDay;
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * A negative gap, including -1 from an unparseable date, gives empty text, zero gives the
	 * list_today text, and a gap of 3 gives "3" followed by the list_n_day_ago text.
	 */
	private String caLDateText(String dateStr) {
		String buf = "";
		long diffDay = calcDateDiff(dateStr);
		if (diffDay < 0)
			buf = "";
		else if (diffDay == 0)
			buf = context.getResources().getString(R.string.list_today);
		else
			buf = diffDay
					+ context.getResources().getString(R.string.list_n_day_ago);
		if (buf == null)
			buf = "";
		return buf;
	}

	/**
	 * Returns 1 when the query below yields a row, and 0 when it yields none, fails, or the
	 * database cannot be opened.
	 */
	public int hasAvailableAd(int adid) {
		int result = 0;
		try {
			database.openReadable();
		} catch (Exception e) {
			return result;
		}
		String sql = " ";
		sql += "select" + " ";
		sql += "a.id as adid," + " ";
		sql += "a.thumnailfile," + " ";
		sql += "a.callfile," + " ";
		sql += "a.endfile" + " ";
		sql += "from AD as A" + " ";
		sql += "left join (" + " ";
		sql += "select" + " ";
		sql += "a.adid as adid," + " ";
		sql += "count(*) as cnt" + " ";
		sql += "from CALL as A" + " ";
		// saveCall writes the date column with the same VersionUtil.currentDate() value, so this
		// string comparison matches rows from the same day.
		sql += "where a.date='" + VersionUtil.currentDate() + "'" + " ";
		sql += "and a.adid=" + adid + " ";
		sql += ") as B on b.adid=a.id" + " ";
		// An AD row with no joined count compares against 0; maxcount 5 with 5 calls counted is
		// excluded, while 4 keeps the row.
		sql += "where a.maxcount>ifnull(b.cnt,0)" + " ";
		sql += "ORDER BY random() LIMIT 1" + " ";
		try {
			Cursor cursor = database.rawQuery(sql);
			while (cursor.moveToNext()) {
				result = 1;
			}
			cursor.close();
		} catch (Exception e) {
		}
		database.close();
		return result;
	}

	/**
	 * Without a saved user id it returns an empty string rather than an empty document.
	 */
	public String buildResponseXml() {
		StringBuilder sb = new StringBuilder();
		PreferenceStore pf = new PreferenceStore(context);
		String meminfo = pf.getUserId();
		if (meminfo == null || meminfo.equals(""))
			return "";
		try {
			database.openReadable();
		} catch (Exception e) {
			return sb.toString();
		}
		// The alias puts the CALL row's own id into the wishid position, while the id element
		// carries adid; desc holds the encrypted message saved by saveCall.
		String sql = "SELECT adid,title,message,special,url,thumnail,thumnailfile,call,callfile,end,endfile,id as wishid,date,desc FROM CALL WHERE issend=0"
				+ " ORDER BY id DESC LIMIT 100";
		Cursor cursor = database.rawQuery(sql);
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		sb.append("<response>\n");
		while (cursor.moveToNext()) {
			try {
				String memid = findMemberId(cursor.getString(13));
				String issueDate = findDateInXml(cursor.getString(13));
				// Rows whose message cannot be read yield an empty member id and so are skipped.
				if (memid.equals(meminfo)) {
					sb.append("<item>\n");
					sb.append(xmlEl("id", cursor.getInt(0)));
					sb.append(xmlEl("title", cursor.getString(1)));
					sb.append(xmlEl("message", cursor.getString(2)));
					sb.append(xmlEl("special", cursor.getString(3)));
					sb.append(xmlEl("url", cursor.getString(4)));
					sb.append(xmlEl("image", cursor.getString(5)));
					sb.append(xmlEl("imagefile", cursor.getString(6)));
					sb.append(xmlEl("call", cursor.getString(7)));
					sb.append(xmlEl("callfile", cursor.getString(8)));
					sb.append(xmlEl("end", cursor.getString(9)));
					sb.append(xmlEl("endfile", cursor.getString(10)));
					sb.append(xmlEl("wishid", cursor.getString(11)));
					// The issue date comes from inside the encrypted message, not from the date
					// column.
					sb.append(xmlEl("issuedate", caLDateText(issueDate)));
					sb.append(xmlEl("version", ""));
					sb.append("</item>\n");
				}
			} catch (Exception ex) {
				// An exception stops output for that row where it failed and continues with the
				// next row.
				sb.append("");
			}
		}
		sb.append("</response>\n");
		cursor.close();
		database.close();
		return sb.toString();
	}

	/**
	 * A null pAsync gets a fresh random UUID, used both in the message and the uuid column.
	 */
	public void saveCall(String pAsync, int adid, String lineNumber,
			String inNumber, long calltime, String version) {
		if (adid == 0)
			return;
		AdListData data = new AdListData();
		data.setAdId(adid);
		// loadAd and hasAvailableAd each open and close the shared database, so they finish before
		// openWritable below.
		loadAd(data);
		String uuid = pAsync;
		if (pAsync == null)
			uuid = UUID.randomUUID().toString();
		if (data.getCommercial() == 0)
			return;
		// A null title is taken to mean loadAd found no AD row for this id.
		if (data.getTitle() == null)
			return;
		if (hasAvailableAd(adid) == 0) {
			Log.d("TAG", "TodayMax:" + adid);
			return;
		}
		try {
			database.openWritable();
		} catch (Exception e) {
			return;
		}
		PreferenceStore pf = new PreferenceStore(context);
		String meminfo = pf.getUserId();
		// The constructor receives 2 in its ad id slot and adid in its list id slot; buildXml
		// writes only the latter, as adlistId.
		MessageXml message = new MessageXml(context, meminfo, uuid, 2, adid,
				lineNumber, inNumber, calltime, version);
		String msgxml;
		try {
			// buildXml wraps serializer errors in a RuntimeException, caught here and shown as a
			// toast before returning without an insert.
			msgxml = com.velteto.util.CryptoHelper.encrypt(context, message.buildXml());
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(context, e.getMessage());
			return;
		}

		// desc stores the encrypted message that buildResponseXml and AdContent read back.
		String sql = "insert into CALL (" + "adid," + "title," + "message,"
				+ "special," + "url," + "thumnail," + "thumnailfile,"
				+ "call," + "callfile," + "end," + "endfile," + "wishid,"
				+ "version," + "date," + "uuid," + "desc"
				+ ") values ("
				+ data.getAdId()
				+ ","
				+ "'"
				+ escapeSql(data.getTitle())
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(data.getMessage())
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(data.getSpecialText())
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(data.getUrl())
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(data.getImageUrl())
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(data.getImageFile())
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(data.getCallNumber())
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(data.getCallFile())
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(data.getEndText())
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(data.getEndFile())
				+ "'"
				+ ","
				+ data.getWishId()
				+ ","
				+ "'"
				+ escapeSql(version)
				+ "'"
				+ ","
				+ "'"
				+ VersionUtil.currentDate()
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(uuid)
				+ "'"
				+ ","
				+ "'"
				+ escapeSql(msgxml)
				+ "'"
				+ ")";
		database.execSql(sql);
		database.close();
	}

	/**
	 * Returns the encrypted desc stored for a CALL row, or an empty string when no row matches or
	 * the database cannot be opened.
	 */
	public String AdContent(int id) {
		String result = "";
		try {
			database.openReadable();
		} catch (Exception e) {
			return result;
		}
		String sql = "SELECT desc FROM CALL WHERE id=" + id;
		Cursor cursor = database.rawQuery(sql);
		while (cursor.moveToNext()) {
			result = cursor.getString(0);
		}
		cursor.close();
		database.close();
		result = result.toString();
		return result;
	}

	/**
	 * buildResponseXml reads only issend=0 rows, so this row drops out of later responses.
	 */
	public void setSend(int id) {
		try {
			database.openWritable();
		} catch (Exception e) {
			return;
		}
		String sql = "UPDATE CALL SET issend=1 WHERE id=" + id;
		database.execSql(sql);
		database.close();
	}
}
