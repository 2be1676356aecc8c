/*
 * Data holder for one app offer, filled through package-private setters and read by callers
 * through public getters. Several setters trim their input and ignore null or blank values, which
 * keeps the earlier value. setNextActionStartTime_s converts seconds to milliseconds. isValid
 * requires packageName, z and y to be set, and k additionally requires v and u.
 */
package net.youmi.android.appoffers;

public final class AppObject {

	/**
	 * Values for actionType; ACTION_INSTALL (0) is also its default.
	 */
	public static final int		ACTION_INSTALL = 0;
	
	public static final int		ACTION_START = 1;
	
	public static final int		ACTION_UPDATE = 2;
	
	public static final int		ACTION_REINSTALL = 3;
	
	private int state = 0;
	
	private int count = 0;
	
	private int actionType = ACTION_INSTALL;
	
	private String appName;
	
	private String iconUrl;
	
	private String describe;
	
	private String author;
	
	private String y;
	
	private String z;
	
	private String price;
	
	private String cat;
	
	private String earnPointTips;
	
	private int versionCode = 0;
	
	private String versionName;
	
	private String size;
	
	private String packageName;
	
	private String screenshotUrl;
	
	private String adText;
	
	private int points = 0;
	
	private long time = 0;
	
	private String url;
	
	private String v;
	
	private String u;

	private boolean started = false;
	
	private int progress = 0;
	
	/**
	 * Held in milliseconds and written only by setNextActionStartTime_s.
	 */
	private long nextActionStartTime_ms = 0;
	
	private boolean reward = false;
	
	
	
	AppObject() {

	}

	
	int getState() {
		return this.state;
	}
	
	
	void setState(int state) {
		this.state = state;
	}
	
	void setTime(long time) {
		this.time = time;
	}
	
	
	
	void setAppName(String appName) {
		this.appName = appName;
	}
	
	void setStarted(boolean started) {
		this.started = started;
	}
	
	
	int getCount() {
		return this.count;
	}
	
	void setCount(int count) {
		this.count = count;
	}
	
	/**
	 * Multiplies by 1000, so 90 seconds is stored as 90000 ms.
	 */
	void setNextActionStartTime_s(long nextActionStartTime_s) {
		this.nextActionStartTime_ms = nextActionStartTime_s*1000;
	}
	
	/**
	 * Stores the trimmed name only when it is non-empty: "  com.app  " becomes "com.app", while
	 * null, "" or "   " leave the previous value.
	 */
	void setPackageName(String packageName) {
	try {
		if (packageName != null) {
			String trimmed = packageName.trim();
			if (trimmed.length()>0) {
				this.packageName = trimmed;
			}
		}
	}
	catch (Throwable t) {}
	}
	
	void setReward(boolean isReward) {
		this.reward = isReward;
	}
	
	String getUrl() {
		return this.url;
	}
	
	void setActionType(int actionType) {
		this.actionType = actionType;
	}
	
	void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	
	
	void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	
	void setIconUrl(String url) {
		this.iconUrl = url;
	}
	
	boolean isStarted() {
		return this.started;
	}
	
	String e() {
		return this.u;
	}
	
	
	void setPoints(int point) {
		this.points = point;
	}
	
	
	void setScreenshotUrl(String url) {
		this.screenshotUrl = url;
	}
	
	String f() {
		return this.v;
	}
	
	void setProgress(int progress) {
		this.progress = progress;
	}
	
	
	void setPrice(String price) {
		this.price = price;
	}
	
	
	int getProgress() {
		return this.progress;
	}
	
	
	void setDescribe(String describe) {
		this.describe = describe;
	}
	
	
	public int getActionType() {
		return this.actionType;
	}
	
	
	
	public String getAdText() {
		return this.adText;
	}
	
	
	public String getAppName() {
		return this.appName;
	}
	
	public String getAuthor() {
		return this.author;
	}
	
	public String getCat() {
		return this.cat;
	}
	
	
	public String getDescribe() {
		return this.describe;
	}
	
	public String getEarnPointTips() {
		return this.earnPointTips;
	}
	public String getIconUrl() {
		return this.iconUrl;
	}
	
	
	public long getNextActionStartTime_ms() {
		return this.nextActionStartTime_ms;
	}
	
	
	public String getPackageName() {
		return this.packageName;
	}
	
	public int getPoints() {
		return this.points;
	}
	
	public String getPrice() {
		return this.price;
	}
		
	public String getScreenshotUrl() {
		return this.screenshotUrl;
	}
	
	
	
	
	public String getSize() {
		return this.size;
	}
	
	
	public int getVersionCode() {
		return this.versionCode;
	}
	
	
	public String getVersionName() {
		return this.versionName;
	}
	
	
	String h() {
		return this.y;
	}
	
	
	void setEarnPointTips(String tips) {
		this.earnPointTips = tips;
	}
	
	
	String i() {
		return this.z;
	}
	
	
	void setUrl(String url) {
		this.url = url;
	}
	
	
	
	public boolean isReward() {
		return this.reward;
	}
	
	
	
	void setSize(String size) {
		this.size = size;
	}
	
	/**
	 * Returns true only when packageName, z and y are all non-null; setPackageName, o and p set
	 * these only for non-blank input.
	 */
	boolean isValid() {
		boolean isValid = false;
		try {
			if (this.packageName != null && this.z != null && this.y != null) {
				isValid = true;
			}
		}
		catch (Throwable t) {}
		return isValid;
	}
	
	
	void setCat(String cat) {
		this.cat = cat;
	}
	
	
	/**
	 * True only when v and u are non-null and isValid also holds.
	 */
	boolean k() {
		try {
			if (this.v != null  && this.u != null) {
				return isValid();
			}
		}
		catch (Throwable t) {}
		
		return false;
	}
	
	
	
	void setAuthor(String author) {
		this.author = author;
	}
	
	
	/**
	 * Stores value as is, including null or blank, unlike o and p.
	 */
	void m(String value) {
		this.u = value;
	}
	
	
	
	void n(String value) {
		this.v = value;
	}
	
	
	/**
	 * Trims value and stores it in y only when non-empty; null or blank input leaves y unchanged.
	 */
	void o(String value) {
		if (value != null) {
			try {
				String trimmed = value.trim();
				if (trimmed.length() > 0) {
					this.y = trimmed;
				}
			}
			catch (Throwable t) {}
		}
	}
	
	
	/**
	 * Same trimming rule as o, applied to z, without a catch.
	 */
	void p(String value) {
		if (value != null) {
			String trimmed = value.trim();
			if (trimmed.length() > 0) {
				this.z = trimmed;
			}
		}
	}
	
	
	
	public void setAdText(String adText) {
		this.adText = adText;
	}
}
