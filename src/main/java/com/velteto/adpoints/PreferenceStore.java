/*
 * Stores each setting as one serialized String in its own private file named after the key, and
 * returns values trimmed. Construction has side effects: it records the app's version name and
 * writes "1" to three flag files. Each flag file is written only when it is missing, so existing
 * values survive a new instance. On reads, a missing, unreadable or non-String file yields an
 * empty string.
 */
package com.velteto.adpoints;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores string values in private files, one file per key.
 * 
 */
public class PreferenceStore {

	String myPrefix;
	Context context;
	String pointPrefix;
	String listPrefix;

	public PreferenceStore(Context context) {
		this.myPrefix = "My";
		this.pointPrefix = "Point";
		this.listPrefix = "List";
		this.context = context;
		// Runs on every construction, so ClientVersion is refreshed to the installed version name
		// whenever that name is not null.
		storeAppVersion();
		ensureAfterAdFlag();
		ensureYcFlag("1");
		ensureYbFlag("1");
	}

	/**
	 * Only the file's existence is checked, so a value written earlier, even an empty one, is
	 * kept.
	 */
	private void ensureYbFlag(String value) {
		File yb = new File(this.context.getFilesDir().getAbsoluteFile() + "/"
				+ "YbInProc136");
		if (!yb.exists()) {
			setYbFlag(value);
		}
	}

	private void ensureYcFlag(String value) {
		File yc = new File(this.context.getFilesDir().getAbsoluteFile() + "/"
				+ "YcInProc136");
		if (!yc.exists()) {
			setYcFlag(value);
		}
	}

	/**
	 * If the package lookup fails, the stored version stays as it was.
	 */
	private void storeAppVersion() {
		try {
			String pkgName = this.context.getPackageManager().getPackageInfo(
					this.context.getPackageName(), 0).versionName;
			if (pkgName != null) {
				setClientVersion(pkgName);
			}
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
		}
	}

	private void ensureAfterAdFlag() {
		File afterAd = new File(this.context.getFilesDir().getAbsoluteFile()
				+ "/" + "isAfterAdvertisement");
		if (!afterAd.exists()) {
			setAfterAdvertisement("1");
		}
	}

	public String getSupporterEmail() {
		return readString("SupporterEmalAddress");
	}

	public void setClientVersion(String value) {
		writeValue("ClientVersion", value);
	}

	/**
	 * Any key becomes a file name in the app's files directory; openFileOutput rejects a key
	 * containing a path separator, so such a write yields 0.
	 */
	public void saveValue(String key, String value) {
		writeValue(key, value);
	}

	/**
	 * Returns 1 on success and 0 on any failure. MODE_PRIVATE replaces the whole file, so each
	 * file holds only the latest value. The public setters ignore this result.
	 */
	protected int writeValue(String key, String value) {
		int result = 0;
		try {
			FileOutputStream fOut = this.context.openFileOutput(key,
					Context.MODE_PRIVATE);
			// Serialization adds a stream header, so these files can only be read back through
			// ObjectInputStream, as readString does.
			ObjectOutputStream objOut = new ObjectOutputStream(fOut);
			objOut.writeObject(value);
			// Closing flushes the buffered object data to the file before success is recorded.
			objOut.close();
			result = 1;
		} catch (Exception localException) {
		}
		return result;
	}

	public String getServerVersion() {
		return readString("ServerVersion");
	}

	public void setUserId(String value) {
		writeValue("Userid", value);
	}

	public String getClientVersion() {
		return readString("ClientVersion");
	}

	public void setPassword(String value) {
		writeValue("Password", value);
	}

	public String getRecommenderName() {
		return readString("RecommenderName");
	}

	/**
	 * The constructor writes "1" here when the file does not exist yet.
	 */
	public void setAfterAdvertisement(String value) {
		writeValue("isAfterAdvertisement", value);
	}

	public String getUserId() {
		return readString("Userid");
	}

	public void setMyAdvertisementId(String value) {
		writeValue("MyAdvertisementId", value);
	}

	public String getPassword() {
		return readString("Password");
	}

	public void setMyAdvertisementCall(String value) {
		writeValue("MyAdvertisementCall", value);
	}

	public String getTotalPointView() {
		return readString("isTotalPointView");
	}

	public void setMyAdvertisementEnd(String value) {
		writeValue("MyAdvertisementEnd", value);
	}

	public String getTotalPointUrl() {
		return readString("TotalPointURL");
	}

	public String readValue(String key) {
		return readString(key);
	}

	public String getMyInformation() {
		return readString("isMyinformation");
	}

	public void setMyPrefix(String prefix) {
		this.myPrefix = prefix;
	}

	public String getWithdraw() {
		return readString("isWithdraw");
	}

	public void setPointPrefix(String prefix) {
		this.pointPrefix = prefix;
	}

	public String getResearch() {
		return readString("isResearch");
	}

	public void setListPrefix(String prefix) {
		this.listPrefix = prefix;
	}

	public String getPasswordChange() {
		return readString("isPasswordChange");
	}

	/**
	 * The constructor seeds this with "1" when the file is absent.
	 */
	public void setYbFlag(String value) {
		writeValue("YbInProc136", value);
	}

	public String getLogOut() {
		return readString("isLogOut");
	}

	public void setYcFlag(String value) {
		writeValue("YcInProc136", value);
	}

	public String getMemberDraw() {
		return readString("isMemberDraw");
	}

	/**
	 * The key parameter is reused to hold the result. For example, a file holding " 12 " returns
	 * "12", and a missing file returns "" after the open fails.
	 */
	protected String readString(String key) {
		try {
			FileInputStream fIn = this.context.openFileInput(key);
			ObjectInputStream objOut = new ObjectInputStream(fIn);
			key = (String) objOut.readObject();
			objOut.close();
		} catch (Exception localException) {
			key = "";
		}
		// Trimming is outside the try, so only failures while opening and reading become an empty
		// string.
		return key.trim();
	}

	public String getIssueAdDelayTime() {
		return readString("IssueAdvertisementDelayTime");
	}

	public String getAfterAdvertisement() {
		return readString("isAfterAdvertisement");
	}

	public String getMyAdvertisementEnd() {
		return readString("MyAdvertisementEnd");
	}

	public String getRequireCallTime() {
		return readString("RequireCallTime");
	}

}
