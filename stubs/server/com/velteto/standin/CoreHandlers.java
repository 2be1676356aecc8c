package com.velteto.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's start (area core): config.php, newitems.html, the login check, the upload of
 * lock-screen ad views, and the update pages. Settings come from data/core/*.properties and can
 * be changed at run time (CONFIG, SETTINGS); members are the shared registry (Members).
 */
public final class CoreHandlers {
	static final String DATA = "stubs/server/data/core/";
	/** config.php keys and values, in file order. */
	public static final Map<String, String> CONFIG = new LinkedHashMap<String, String>();
	/** newitems.html's latest notice/faq/alert ids, lockViewPoints, the update offer (start.properties). */
	public static final Map<String, String> SETTINGS = new LinkedHashMap<String, String>();
	/** uuids of lock-screen ad views already credited. */
	static final Set<String> viewUuids = new HashSet<String>();

	private CoreHandlers() {
	}

	static void register() {
		load("config.properties", CONFIG);
		load("start.properties", SETTINGS);
		StandInServer.on("service.example", "/mobile/app/config.php", CoreHandlers::config);
		StandInServer.on("server.example", "/mobile/app/isalive.php", r -> "1"); // PostTask's check before it posts
		StandInServer.on("service.example", "/mobile/app/newitems.html", r -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?><news>"
				+ el("notice", SETTINGS.get("notice")) + el("faq", SETTINGS.get("faq")) + el("alert", SETTINGS.get("alert"))
				+ el("version", CONFIG.get("ServerVersion")) + "</news>");
		StandInServer.on("api.example", "/mobile/service/check_login_new_xml.php", CoreHandlers::login);
		StandInServer.on("adserver.example", "/mobile/app/submit_pt_lkvd.php", CoreHandlers::lockViews);
		StandInServer.on("admin.adserver.example", "/index.php/app/get_info", CoreHandlers::info);
		StandInServer.on("service.example", "/mobile/app/update.html", r -> file("update.html"));
		StandInServer.on("service.example", "/mobile/app/alert.html", r -> file("alert.html"));
		StandInServer.on("service.example", "/mobile/app/vrking.apk", r -> apk());
		StandInServer.on("adserver.example", "/client/wall_update.do", r -> "{\"status\":\"success\",\"data\":{\"app_id\":1,"
				+ "\"app_dwn_url\":\"http://service.example/mobile/app/vrking.apk\",\"app_packagename\":\"com.velteto.vrking\","
				+ "\"app_name\":\"VR King \",\"app_vesion\":\"" + CONFIG.get("ServerVersion") + "\",\"app_desc\":\""
				+ CONFIG.get("UpdateComment") + "\",\"app_tip_interval\":" + SETTINGS.get("updateInterval")
				+ ",\"app_update_type\":" + SETTINGS.get("updateType") + "}}");
	}

	static void load(String name, Map<String, String> into) {
		Properties p = new Properties();
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(DATA + name), StandardCharsets.UTF_8)) {
			p.load(in);
			for (String key : p.stringPropertyNames()) {
				into.put(key, p.getProperty(key));
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String el(String name, Object value) {
		String v = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;");
		return "<" + name + ">" + v + "</" + name + ">";
	}

	/** config.php: every key of CONFIG, plus today's ServerDate and the member's recommender. */
	static Object config(StandInServer.Request r) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><config>");
		for (Map.Entry<String, String> e : CONFIG.entrySet()) {
			xml.append(el(e.getKey(), e.getValue()));
		}
		Members.Member m = Members.check(r.param("userid"), r.param("password"));
		xml.append(el("ServerDate", new SimpleDateFormat("yyyyMMdd").format(new Date())));
		xml.append(el("RecommenderName", m == null ? "" : m.sponsor));
		return xml.append("</config></root>").toString();
	}

	/** check_login_new_xml.php: desc = AES(userid=..&password=..&type=..); "1" when they match a member. */
	static Object login(StandInServer.Request r) throws Exception {
		Map<String, String> p = new LinkedHashMap<String, String>();
		StandInServer.parse(AccountHandlers.aes(r.param("desc")), p);
		return Members.check(p.get("userid"), p.get("password")) != null ? "1" : "0";
	}

	/**
	 * submit_pt_lkvd.php type 1: memid = B64(B64(userid) XOR the first adid's digits), data =
	 * B64(JSON [{adid, version, issuedate, uuid}]). Credits lockViewPoints once per new uuid.
	 */
	static Object lockViews(StandInServer.Request r) throws Exception {
		String data = AdlistsHandlers.base64Text(r.param("data"));
		Matcher ad = Pattern.compile("\"adid\"\\s*:\\s*(\\d+)").matcher(data);
		if (!"1".equals(r.param("type")) || !ad.find()) {
			return "0|数据错误";
		}
		String key = ad.group(1);
		byte[] mixed = java.util.Base64.getMimeDecoder().decode(r.param("memid").replace(' ', '+'));
		for (int i = 0; i < mixed.length; i++) {
			mixed[i] ^= key.charAt(i % key.length());
		}
		String member = AdlistsHandlers.base64Text(new String(mixed, StandardCharsets.UTF_8)).trim();
		if (Members.get(member) == null) {
			return "0|没有这个会员";
		}
		int views = 0;
		Matcher uuid = Pattern.compile("\"uuid\"\\s*:\\s*\"([^\"]*)\"").matcher(data);
		while (uuid.find()) {
			if (viewUuids.add(uuid.group(1))) {
				views++;
			}
		}
		int points = views * Integer.parseInt(SETTINGS.get("lockViewPoints"));
		if (points > 0) { // the lock ad's picture lock<adid>.png, stored under its md5
			MypageHandlers.book(member, points, MypageHandlers.md5("lock" + key + ".png"), "广告");
		}
		return "1|已上传" + views + "条浏览记录，获得" + points + "积分";
	}

	/**
	 * get_info: userid = B64(id), imei, a (time), sign = md5 of the three sorted and joined.
	 * "1|statusMessage" for a member while SETTINGS holds one, else "0|".
	 */
	static Object info(StandInServer.Request r) {
		String[] f = { r.param("userid").replace(' ', '+'), r.param("imei"), r.param("a") };
		java.util.Arrays.sort(f);
		if (!AccountHandlers.md5(f[0] + f[1] + f[2]).equals(r.param("sign"))) {
			return "0|签名错误";
		}
		String message = SETTINGS.get("statusMessage");
		boolean member = Members.get(AdlistsHandlers.base64Text(r.param("userid")).trim()) != null;
		return member && !message.isEmpty() ? "1|" + message : "0|";
	}

	static byte[] file(String name) throws java.io.IOException {
		return Files.readAllBytes(new File(DATA + name).toPath());
	}

	/** The update package: a small zip naming the server's version. */
	static byte[] apk() throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(CONFIG.get("ServerVersion").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}
}
