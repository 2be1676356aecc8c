package net.youmi.android.appoffers;

public final class AppObject {

	public static final int		ACTION_INSTALL = 0;
	
	public static final int		ACTION_START = 1;
	
	public static final int		ACTION_UPDATE = 2;
	
	public static final int		ACTION_REINSTALL = 3;
	
	private int a = 0;
	
	private int b = 0;
	
	private int c = ACTION_INSTALL;
	
	private String d;
	
	private String h;
	
	private String m;
	
	private String o;
	
	private String y;
	
	private String z;
	
	private String j;
	
	private String s;
	
	private String n;
	
	private int f = 0;
	
	private String g;
	
	private String r;
	
	private String e;
	
	private String i;
	
	private String l;
	
	private int k = 0;
	
	private long w = 0;
	
	private String p;
	
	private String v;
	
	private String u;

	private boolean t = false;
	
	private int x = 0;
	
	private long q = 0;
	
	private boolean A = false;
	
	
	
	AppObject() {

	}

	
	int a() {
		return this.a;
	}
	
	
	void a(int state) {
		this.a = state;
	}
	
	void a(long time) {
		this.w = time;
	}
	
	
	
	void a(String appName) {
		this.d = appName;
	}
	
	void a(boolean started) {
		this.t = started;
	}
	
	
	int b() {
		return this.b;
	}
	
	void b(int count) {
		this.b = count;
	}
	
	void b(long nextActionStartTime_s) {
		this.q = nextActionStartTime_s*1000;
	}
	
	void b(String packageName) {
	try {
		if (packageName != null) {
			String trimmed = packageName.trim();
			if (trimmed.length()>0) {
				this.e = trimmed;
			}
		}
	}
	catch (Throwable t) {}
	}
	
	void b(boolean isReward) {
		this.A = isReward;
	}
	
	String c() {
		return this.p;
	}
	
	void c(int actionType) {
		this.c = actionType;
	}
	
	void c(String versionName) {
		this.g = versionName;
	}
	
	
	void d(int versionCode) {
		this.f = versionCode;
	}
	
	void d(String url) {
		this.h = url;
	}
	
	boolean d() {
		return this.t;
	}
	
	String e() {
		return this.u;
	}
	
	
	void e(int point) {
		this.k = point;
	}
	
	
	void e(String url) {
		this.i = url;
	}
	
	String f() {
		return this.v;
	}
	
	void f(int progress) {
		this.x = progress;
	}
	
	
	void f(String price) {
		this.j = price;
	}
	
	
	int g() {
		return this.x;
	}
	
	
	void g(String describe) {
		this.m = describe;
	}
	
	
	public int getActionType() {
		return this.c;
	}
	
	
	
	public String getAdText() {
		return this.l;
	}
	
	
	public String getAppName() {
		return this.d;
	}
	
	public String getAuthor() {
		return this.o;
	}
	
	public String getCat() {
		return this.s;
	}
	
	
	public String getDescribe() {
		return this.m;
	}
	
	public String getEarnPointTips() {
		return this.n;
	}
	public String getIconUrl() {
		return this.h;
	}
	
	
	public long getNextActionStartTime_ms() {
		return this.q;
	}
	
	
	public String getPackageName() {
		return this.e;
	}
	
	public int getPoints() {
		return this.k;
	}
	
	public String getPrice() {
		return this.j;
	}
		
	public String getScreenshotUrl() {
		return this.i;
	}
	
	
	
	
	public String getSize() {
		return this.r;
	}
	
	
	public int getVersionCode() {
		return this.f;
	}
	
	
	public String getVersionName() {
		return this.g;
	}
	
	
	String h() {
		return this.y;
	}
	
	
	void h(String tips) {
		this.n = tips;
	}
	
	
	String i() {
		return this.z;
	}
	
	
	void i(String url) {
		this.p = url;
	}
	
	
	
	public boolean isReward() {
		return this.A;
	}
	
	
	
	void j(String size) {
		this.r = size;
	}
	
	boolean j() {
		boolean isValid = false;
		try {
			if (this.e != null && this.z != null && this.y != null) {
				isValid = true;
			}
		}
		catch (Throwable t) {}
		return isValid;
	}
	
	
	void k(String cat) {
		this.s = cat;
	}
	
	
	boolean k() {
		try {
			if (this.v != null  && this.u != null) {
				return j();
			}
		}
		catch (Throwable t) {}
		
		return false;
	}
	
	
	
	void l(String author) {
		this.o = author;
	}
	
	
	void m(String value) {
		this.u = value;
	}
	
	
	
	void n(String value) {
		this.v = value;
	}
	
	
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
	
	
	void p(String value) {
		if (value != null) {
			String trimmed = value.trim();
			if (trimmed.length() > 0) {
				this.z = trimmed;
			}
		}
	}
	
	
	
	public void setAdText(String adText) {
		this.l = adText;
	}
}
