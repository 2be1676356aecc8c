/*
 * Keeps advertisements in the AD SQLite table and picks the next one to show. Each instance method
 * opens the shared DbHandler, runs SQL built by string concatenation, and closes it again. Every
 * inserted row is tagged with Splash.sessionId, so deleteStale can drop rows from earlier
 * sessions, while insertAd replaces any row with the same id. selectNextAd picks one ad that is
 * eligible today by checking call counts in the CALL table, then passes it to storeAdInfo, which
 * writes the choice to preferences.
 */
package com.velteto.device.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velteto.Advertisement.AdListData;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.ui.Splash;
import com.velteto.util.DbHandler;
import com.velteto.util.VersionUtil;

/**
 * A repository of AD in the sqLite.
 */
public class AdRepository {

    private DbHandler dbHelper;
    private Context context;

    public AdRepository(Context contextParam)
    {
        context = contextParam;
        this.dbHelper = DbHandler.getInstance(contextParam);;
    }

    /**
     * Removes every single quote rather than escaping it, so "it's" is stored as "its"; text must
     * be non-null because replace is called on it directly.
     */
    private String stripQuotes(String text)
    {
        return text.replace("'", "");
    }

    /**
     * Doubles single quotes so the value can be placed inside an SQL string literal.
     */
    private String escapeQuotes(Object value)
    {
        // String.valueOf turns a null value into the text "null", so null fields are stored as
        // that word rather than as SQL NULL; for example, "it's" becomes "it''s".
        return String.valueOf(value).replace("'", "''");
    }


    /**
     * テーブル作成
     */
    public final static void createTable(SQLiteDatabase db){
        // Takes the database directly instead of going through dbHelper, and drops any existing AD
        // table first, so all stored ads are lost each time it runs.
        db.execSQL("drop table if exists AD");
        db.execSQL("create table AD("
                + "  id INTEGER, "
                + "  title TEXT, "
                + "  message TEXT, "
                + "  special TEXT, "
                + "  url TEXT, "
                + "  thumnail TEXT, "
                + "  thumnailfile TEXT, "
                + "  call TEXT, "
                + "  callfile TEXT, "
                + "  end TEXT, "
                + "  endfile TEXT, "
                + "  wishid INTEGER, "
                + "  version TEXT, "
                + "  commercial INTEGER, "
                + "  maxcount INTEGER, "
                + "  startdate TEXT, "
                + "  enddate TEXT, "
                + "  weight INTEGER, "
                + "  uuid TEXT "
                + ")");
    }

    /**
     * Check AD was already stored.
     * @param id ad id
     * @return number of stored rows with that id
     */
    public int countById(int id)
    {
        // Stays 0 when the database cannot be opened or the query throws, so a failure reads the
        // same as "not stored".
        int cnt = 0;
        try {
            dbHelper.openReadable();
        }
        catch(Exception exp)
        {
            return cnt;
        }
        String sql = "SELECT id FROM AD where id=" + id;
        try {
            Cursor cursor = dbHelper.query(sql);
            cnt = cursor.getCount();
            cursor.close();
        }
        catch(Exception exp)
        {
            return cnt;
        }
        finally {
            // Runs after a successful query and also after a failed one; it is skipped only when
            // opening the database failed.
            dbHelper.close();
        }

        return cnt;
    }

    /**
     * Delete AD which is not use in this run time.
     */
    public void deleteStale() {
        try {
            dbHelper.openWritable();
        }
        catch(Exception exp)
        {
            return;
        }
        // Keeps only the rows inserted during the current session; every row written under any
        // other session id is removed.
        String sql =
                "delete from AD where uuid<>'" + Splash.sessionId + "'";
        dbHelper.execute(sql);
        dbHelper.close();
    }

    /**
     * Store an AD in the AD table
     * @param param AdListData
     */
    public void insertAd(AdListData param) {
        // These three fields are changed on the caller's object itself and lose their quotes,
        // while the other text fields below keep theirs through doubling.
        param.setTitle(stripQuotes(param.getTitle()));
        param.setMessage(stripQuotes(param.getMessage()));
        param.setSpecialText(stripQuotes(param.getSpecialText()));

        // delete the row with the same id
        try {
            dbHelper.openWritable();
        }
        catch(Exception exp)
        {
            return;
        }
        // Deleting first keeps at most one row per ad id, so inserting the same ad again replaces
        // its earlier row.
        String sql = "delete from AD where id=" + param.getAdId();
        dbHelper.execute(sql);
        // insert
        sql =
                "insert into AD (" +
                        "id," +
                        "title," +
                        "message," +
                        "special," +
                        "url," +
                        "thumnail," +
                        "thumnailfile," +
                        "call," +
                        "callfile," +
                        "end," +
                        "endfile," +
                        "wishid," +
                        "version," +
                        "commercial," +
                        "maxcount," +
                        "startdate," +
                        "enddate," +
                        "weight," +
                        "uuid" +
                        ") values (" +
                        param.getAdId() + ",'" +
                        param.getTitle() + "','" +
                        param.getMessage() + "','" +
                        param.getSpecialText() + "','" +
                        escapeQuotes(param.getUrl()) + "','" +
                        escapeQuotes(param.getImageUrl()) + "','" +
                        escapeQuotes(param.getImageFile()) + "','" +
                        escapeQuotes(param.getCallNumber()) + "','" +
                        escapeQuotes(param.getCallFile()) + "','" +
                        escapeQuotes(param.getEndText()) + "','" +
                        escapeQuotes(param.getEndFile()) + "'," +

                        param.getWishId() + ",'" +
                        escapeQuotes(param.getVersion()) + "','" +
                        escapeQuotes(param.getCommercial()) + "','" +
                        escapeQuotes(param.getMaxCount()) + "','" +
                        escapeQuotes(param.getStartDate()) + "','" +
                        escapeQuotes(param.getEndDate()) + "'," +
                        param.getWeight() + "," +

                        "'" + Splash.sessionId + "'" +
                        ")";
        dbHelper.execute(sql);
        dbHelper.close();
    }

    public AdListData selectNextAd()
    {
        AdListData ad = new AdListData();

        // Today's value is compared as text with CALL.date and with the startdate and enddate
        // columns, so all of them must share its format.
        String version = VersionUtil.getToday();
        try {
            dbHelper.openReadable();
        }
        catch(Exception exp)
        {
            return null;
        }
        // query
        String sql = " ";
        sql += "select" + " ";
        sql += "a.id as adid," + " ";
        sql += "a.thumnailfile," + " ";
        sql += "a.callfile," + " ";
        sql += "a.endfile" + " ";
        sql += "from " + "AD" + " as A" + " ";
        sql += "left join (" + " ";
        sql += "select" + " ";
        sql += "a.adid as adid," + " ";
        sql += "count(*) as cnt" + " ";
        sql += "from " + "CALL" + " as A" + " ";
        sql += "where a.date='" + version + "'" + " ";
        sql += "group by a.adid" + " ";
        sql += ") as B on b.adid=a.id" + " ";
        sql += "WHERE a.maxcount>ifnull(b.cnt,0)" + " ";
        sql += "AND (a.startdate<='" + version + "' AND a.enddate>='" + version + "') ";
        sql += "ORDER BY a.commercial DESC, random() " + " ";
        sql += "LIMIT 1";

        // Builds a union of two single-row candidates; SQLite treats identifiers
        // case-insensitively, so the alias "A" also matches the "a." prefixes. Both halves keep
        // only ads inside their date window whose maxcount is still above today's CALL row count
        // for that ad, using 0 when there are no calls. For example, maxcount 3 with 3 calls today
        // excludes the ad, while 1 call today keeps it.
        String sa = "\r\n";
        sa += "\r\n";
        sa += "select" + "\r\n";
        sa += "\t" + "a.adid," + "\r\n";
        sa += "\t" + "a.thumnailfile," + "\r\n";
        sa += "\t" + "a.callfile," + "\r\n";
        sa += "\t" + "a.endfile" + "\r\n";
        sa += "from (" + "\r\n";
        sa += "\r\n";
        sa += "\t" + "select" + "\r\n";
        sa += "\t" + "\t" + "a.adid," + "\r\n";
        sa += "\t" + "\t" + "a.thumnailfile," + "\r\n";
        sa += "\t" + "\t" + "a.callfile," + "\r\n";
        sa += "\t" + "\t" + "a.endfile," + "\r\n";
        // Candidates with weight above 1 get ordertype 0 and are ordered by commercial, then by
        // weight, with no random element, so the same top ad wins every time until it reaches its
        // cap.
        sa += "\t" + "\t" + "0 as ordertype" + "\r\n";
        sa += "\t" + "from (" + "\r\n";
        sa += "\t" + "\t" + "select   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "a.id as adid,   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "a.thumnailfile,   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "a.callfile,   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "a.endfile   " + "\r\n";
        sa += "\t" + "\t" + "from " + "AD" + " as A   " + "\r\n";
        sa += "\t" + "\t" + "left join (   " + "\r\n";

        sa += "\t" + "\t" + "\t" + "select   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "a.adid as adid,   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "count(*) as cnt   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "from " + "CALL" + " as A   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "where a.date='" + version + "'   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "group by a.adid   " + "\r\n";

        sa += "\t" + "\t" + ") as B on b.adid=a.id   " + "\r\n";
        sa += "\t" + "\t" + "WHERE a.maxcount>ifnull(b.cnt,0)   " + "\r\n";
        sa += "\t" + "\t" + "AND (a.startdate<='" + version + "' AND a.enddate>='" + version + "')" + "\r\n";
        sa += "\t" + "\t" + "AND a.weight>1" + "\r\n";
        sa += "\t" + "\t" + "ORDER BY a.commercial DESC, a.weight DESC" + "\r\n";
        sa += "\t" + "\t" + "LIMIT 1" + "\r\n";

        sa += "\t" + ") as A" + "\r\n";
        sa += "\t" + "\r\n";
        sa += "\t" + "\r\n";
        sa += "\t" + "union all" + "\r\n";
        sa += "\t" + "\r\n";
        sa += "\t" + "\r\n";
        sa += "\t" + "select" + "\r\n";
        sa += "\t" + "\t" + "a.adid," + "\r\n";
        sa += "\t" + "\t" + "a.thumnailfile," + "\r\n";
        sa += "\t" + "\t" + "a.callfile," + "\r\n";
        sa += "\t" + "\t" + "a.endfile," + "\r\n";
        // Candidates with weight 1 or less get ordertype 1, and ties on commercial and weight are
        // broken at random.
        sa += "\t" + "\t" + "1 as ordertype" + "\r\n";
        sa += "\t" + "from (" + "\r\n";
        sa += "\t" + "\t" + "select   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "a.id as adid,   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "a.thumnailfile,   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "a.callfile,   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "a.endfile   " + "\r\n";
        sa += "\t" + "\t" + "from " + "AD" + " as A   " + "\r\n";
        sa += "\t" + "\t" + "left join (   " + "\r\n";

        sa += "\t" + "\t" + "\t" + "select   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "a.adid as adid,   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "count(*) as cnt   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "from " + "CALL" + " as A   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "where a.date='" + version + "'   " + "\r\n";
        sa += "\t" + "\t" + "\t" + "group by a.adid   " + "\r\n";

        sa += "\t" + "\t" + ") as B on b.adid=a.id   " + "\r\n";
        sa += "\t" + "\t" + "WHERE a.maxcount>ifnull(b.cnt,0)   " + "\r\n";
        sa += "\t" + "\t" + "AND (a.startdate<='" + version + "' AND a.enddate>='" + version + "')" + "\r\n";
        sa += "\t" + "\t" + "AND a.weight<=1" + "\r\n";
        sa += "\t" + "\t" + "ORDER BY a.commercial DESC, a.weight DESC, random()" + "\r\n";
        sa += "\t" + "\t" + "LIMIT 1" + "\r\n";
        sa += "\t" + ") as A" + "\r\n";
        sa += ") as A" + "\r\n";

        // Sorting by ordertype means a weighted candidate always beats an unweighted one; the
        // unweighted pick is used only when no weighted ad qualifies.
        sa += "order by a.ordertype" + "\r\n";
        sa += "LIMIT 1" + "\r\n";

        sa += "\t" + "\r\n";
        sa += "\t" + "\r\n";

        sa += "\r\n";

        int cnt = 0;
        try {
            // Only the first row is read; if the query throws, the exception is swallowed and cnt
            // stays 0, which the step below treats as "no ad".
            Cursor cursor = dbHelper.query(sa);
            cnt = cursor.getCount();
            if (cursor.moveToNext()) {
                ad.setAdId(cursor.getInt(0));
                ad.setImageFile(cursor.getString(1));
                ad.setCallFile(cursor.getString(2));
                ad.setEndFile(cursor.getString(3));
            }
            cursor.close();
        }
        catch(Exception exp)
        {
            // ignore
        }

        // Reached whether or not the query succeeded, so the database opened above is closed on
        // both paths.
        dbHelper.close();


        // An id of 0 is the marker for "no eligible ad"; callers get a non-null object in this
        // case, and null only when the database could not be opened.
        if(cnt == 0)
        {
            ad.setAdId(0);
        }

        // store ad values to preference
        storeAdInfo(ad);

        return ad;
    }

    /**
     * Stores the selected ad's id, call file and end file in the preferences,
     * or clears the id when no ad was selected.
     * @param ad the selected ad
     */
    public void storeAdInfo(AdListData ad)
    {
        // When the id is 0, only the stored id is cleared to an empty string; the call and end
        // file values from an earlier ad stay in preferences.
        PreferenceStore store = new PreferenceStore(context);
        if(ad.getAdId() == 0)
        {
            store.setMyAdvertisementId("");
        }
        else {
            Log.d("TAG", "next AD Write:" + ad.getAdId());
            // The id is stored as its decimal text, for example 42 becomes "42", together with the
            // call and end file names read by selectNextAd.
            store.setMyAdvertisementId(ad.getAdId() + "");
            store.setMyAdvertisementCall(ad.getCallFile());
            store.setMyAdvertisementEnd(ad.getEndFile());
        }
    }
}
