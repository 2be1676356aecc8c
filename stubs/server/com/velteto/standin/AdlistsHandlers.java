package com.velteto.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Ad screens, video ads, wish (call) ads, recommended apps and the app wall (area adlists).
 * The offers come from data/adlists/catalog.tsv; what each member earned, downloaded or has
 * pending is kept here, and points go to the member registry (Members).
 */
public final class AdlistsHandlers {
	static final String FILES = "http://assets.example/files/";
	/** kind -> id -> row (title, message, phone, web, points, extra). */
	static final Map<String, Map<Integer, String[]>> CATALOG = new HashMap<String, Map<Integer, String[]>>();
	/** "member|adid|date" of credited video views, uuids of credited wish calls, and so on. */
	static final Set<String> videoCredits = new HashSet<String>();
	static final Set<String> wishUuids = new HashSet<String>();
	static final Set<String> wishMembers = new HashSet<String>();
	/** uuids of the ad calls whose view was reported after the call. */
	static final Set<String> wishViews = new HashSet<String>();
	static final Map<Integer, Integer> appDownloads = new HashMap<Integer, Integer>();
	static final Set<String> appCredits = new HashSet<String>();
	static final Map<Integer, Integer> adDownloadClicks = new HashMap<Integer, Integer>();
	/** member -> wall offer ids requested and not yet credited; member -> credited offers. */
	static final Map<String, Set<Integer>> wallPending = new HashMap<String, Set<Integer>>();
	static final Map<String, Set<Integer>> wallCredited = new HashMap<String, Set<Integer>>();

	private AdlistsHandlers() {
	}

	static void register() {
		loadCatalog();
		StandInServer.on("adserver.example", "/mobile/app/get_adlist.php", AdlistsHandlers::adList);
		StandInServer.on("ads.example", "/mobile/app/get_adlist_wish.php", request -> known(request.param("userid")) ? adList(request)
				: "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response></response>");
		StandInServer.on("videoads.example", "/mobile/app/get_video_ads.php", AdlistsHandlers::videoList);
		StandInServer.on("ads.example", "/mobile/app/submit_pt_lkvd.php", AdlistsHandlers::videoPoints);
		StandInServer.on("ads.example", "/mobile/app/download_url.php", AdlistsHandlers::adDownload);
		StandInServer.on("ads.example", "/mobile/app/insert_point_wish_local2.php", AdlistsHandlers::wishPoints);
		StandInServer.on("api.example", "/mobile/app/insert_wish_new.php", AdlistsHandlers::wishView);
		StandInServer.on("appserver.example", "/mobile/appserver/get_applist.php", AdlistsHandlers::appList);
		StandInServer.on("service.example", "/mobile/app/download_applist.php", AdlistsHandlers::appDownloaded);
		StandInServer.on("points.example", "/mobile/wall/getWallApplist.php", AdlistsHandlers::wallList);
		StandInServer.on("points.example", "/mobile/wall/requestWallApk.php", AdlistsHandlers::wallRequest);
		StandInServer.on("points.example", "/mobile/wall/confirmWallPoint.php", AdlistsHandlers::wallConfirm);
		for (String kind : new String[] {"ad", "video", "app", "wall"}) {
			for (int id : CATALOG.get(kind).keySet()) {
				for (String name : files(kind, id)) {
					StandInServer.on("assets.example", "/files/" + name, request -> fileBytes(name));
				}
			}
		}
	}

	static void loadCatalog() {
		try {
			for (String line : Files.readAllLines(new File("stubs/server/data/adlists/catalog.tsv").toPath(), StandardCharsets.UTF_8)) {
				if (line.startsWith("#") || line.trim().isEmpty()) {
					continue;
				}
				String[] f = line.split("\t");
				String[] row = new String[6];
				for (int i = 0; i < 6; i++) {
					row[i] = f[i + 2].trim();
				}
				CATALOG.computeIfAbsent(f[0], k -> new LinkedHashMap<Integer, String[]>()).put(Integer.valueOf(f[1]), row);
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String[] files(String kind, int id) {
		if (kind.equals("ad")) {
			return new String[] {"ad" + id + "_image.png", "ad" + id + "_call.png", "ad" + id + "_end.png", "ad" + id + ".apk"};
		}
		if (kind.equals("video")) {
			return new String[] {"video" + id + ".mp4", "video" + id + "_icon.png"};
		}
		return new String[] {kind + id + "_icon.png", kind + id + "_call.png", kind + id + "_end.png", kind + id + ".apk"};
	}

	/** A small solid PNG for pictures, a fixed-length body for videos and APKs (sent with Content-Length). */
	static byte[] fileBytes(String name) throws java.io.IOException {
		if (name.endsWith(".png")) {
			BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 8; x++) {
				for (int y = 0; y < 8; y++) {
					image.setRGB(x, y, name.hashCode() & 0xffffff);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		}
		byte[] body = new byte[name.endsWith(".mp4") ? 20000 : 30000];
		byte[] head = name.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < body.length; i++) {
			body[i] = head[i % head.length];
		}
		return body;
	}

	static boolean known(String member) {
		return Members.get(member) != null;
	}

	static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	static String day(int offset) {
		return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
	}

	/** One element; an empty value is sent as " ", since the app's parsers keep the previous record's value when no text comes. */
	static String el(String name, Object value) {
		String text = String.valueOf(value).isEmpty() ? " " : String.valueOf(value);
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
	}

	/**
	 * get_adlist.php (also read by Splash at the start, userid possibly empty) and, for a known member, the wish
	 * list's get_adlist_wish.php: every ad running today, or the one ad asked for (id), with its files.
	 */
	static Object adList(StandInServer.Request request) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");
		String id = request.param("id");
		for (Map.Entry<Integer, String[]> ad : CATALOG.get("ad").entrySet()) {
			int adId = ad.getKey();
			if (id != null && !id.trim().equals(String.valueOf(adId))) {
				continue;
			}
			String[] r = ad.getValue();
			xml.append("<item>").append(el("id", adId)).append(el("title", r[0])).append(el("message", r[1]))
					.append(el("special", r[2])).append(el("url", r[3])).append(el("download_url", FILES + "ad" + adId + ".apk"))
					.append(el("image", FILES + "ad" + adId + "_image.png")).append(el("imagefile", "ad" + adId + "_image.png"))
					.append(el("call", FILES + "ad" + adId + "_call.png")).append(el("callfile", "ad" + adId + "_call.png"))
					.append(el("end", FILES + "ad" + adId + "_end.png")).append(el("endfile", "ad" + adId + "_end.png"))
					.append(el("wishid", adId)).append(el("commercial", 1)).append(el("maxcount", r[5]))
					.append(el("startdate", day(-1))).append(el("enddate", day(30))).append(el("weight", adId))
					.append(el("issuedate", today())).append(el("version", "1." + r[4])).append("</item>");
		}
		return xml.append("</response>").toString();
	}

	static String base64Text(String value) {
		return new String(Base64.getMimeDecoder().decode(value.replace(' ', '+')), StandardCharsets.UTF_8);
	}

	/** get_video_ads.php: the video ads this member has not been credited for today. */
	static Object videoList(StandInServer.Request request) {
		String member = base64Text(request.param("userid")).trim();
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");
		for (Map.Entry<Integer, String[]> video : CATALOG.get("video").entrySet()) {
			int id = video.getKey();
			if (!known(member) || videoCredits.contains(member + "|" + id + "|" + today())) {
				continue;
			}
			String[] r = video.getValue();
			xml.append("<ad>").append(el("ads_id", id)).append(el("ads_type", 2)).append(el("tel_num", r[2]))
					.append(el("net_addr", r[3])).append(el("video_url", FILES + "video" + id + ".mp4"))
					.append(el("icon_url", FILES + "video" + id + "_icon.png")).append(el("down_url", FILES + "video" + id + ".apk"))
					.append(el("time", r[0] + " (" + r[4] + "积分)")).append(el("landscape", r[5])).append(el("num", r[4])).append("</ad>");
		}
		return xml.append("</response>").toString();
	}

	/** submit_pt_lkvd.php: data is Base64 JSON [{"adid":..}], memid is Base64(Base64(member) XOR adid digits). */
	static Object videoPoints(StandInServer.Request request) throws Exception {
		String data = base64Text(request.param("data"));
		Matcher m = Pattern.compile("\"adid\"\\s*:\\s*(\\d+)").matcher(data);
		if (!m.find() || !"2".equals(request.param("type"))) {
			return "0|数据错误";
		}
		String adId = m.group(1);
		byte[] mixed = Base64.getMimeDecoder().decode(request.param("memid").replace(' ', '+'));
		for (int i = 0; i < mixed.length; i++) {
			mixed[i] ^= adId.charAt(i % adId.length());
		}
		String member = base64Text(new String(mixed, StandardCharsets.UTF_8)).trim();
		String[] video = CATALOG.get("video").get(Integer.valueOf(adId));
		if (video == null || !known(member)) {
			return "0|没有这个会员或视频";
		}
		if (!videoCredits.add(member + "|" + adId + "|" + today())) {
			return "0|今天已经领取过这个视频的积分";
		}
		int points = Integer.parseInt(video[4]);
		MypageHandlers.book(member, points, MypageHandlers.md5(FILES + "video" + adId + ".mp4"), "广告"); // the app's video file
		return "1|观看完成，获得" + points + "积分";
	}

	/** download_url.php: counts the click and sends the browser on to the ad's download link. */
	static Object adDownload(StandInServer.Request request) {
		int adId = Integer.parseInt(request.param("adid").trim());
		if (!CATALOG.get("ad").containsKey(adId)) {
			return "<html><body>no such ad</body></html>";
		}
		adDownloadClicks.merge(adId, 1, Integer::sum);
		String link = FILES + "ad" + adId + ".apk";
		return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + link + "\"></head><body><a href=\"" + link + "\">" + link + "</a></body></html>";
	}

	/** The app's own key (string resource private_encryptkey), as CryptoHelper uses it. */
	static String appKey() throws java.io.IOException {
		for (File f : new File("src/main/res/values").listFiles()) {
			Matcher m = Pattern.compile("<string name=\"private_encryptkey\">([^<]*)</string>").matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			if (m.find()) {
				return m.group(1);
			}
		}
		throw new IllegalStateException("private_encryptkey");
	}

	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1).trim() : "";
	}

	/** The AES message of one ad call in desc, or null when it can't be read. */
	static String callMessage(StandInServer.Request request) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(appKey().getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
		try {
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(request.param("desc").replace(' ', '+'))), StandardCharsets.UTF_8);
		} catch (java.security.GeneralSecurityException e) {
			return null;
		}
	}

	/** insert_wish_new.php: the ad shown after a call, reported once per call (uuid); the wish list credits it. */
	static Object wishView(StandInServer.Request request) throws Exception {
		String xml = callMessage(request);
		String reply;
		if (xml == null || !known(tag(xml, "memid")) || CATALOG.get("ad").get(Integer.valueOf(tag(xml, "adlistId"))) == null) {
			reply = "<typeid>0</typeid><message>没有这个会员或广告</message>";
		} else if (!wishViews.add(tag(xml, "uuid"))) {
			reply = "<typeid>0</typeid><message>这次通话已经提交过</message>";
		} else {
			reply = "<typeid>1</typeid><message>愿望已提交，可在愿望单领取积分</message>";
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + reply + "</response>";
	}

	/** insert_point_wish_local2.php: desc is the AES message of one recorded ad call; credits it once (by uuid). */
	static Object wishPoints(StandInServer.Request request) throws Exception {
		String xml = callMessage(request);
		if (xml == null) {
			return "0|数据无法识别";
		}
		String member = tag(xml, "memid");
		String uuid = tag(xml, "uuid");
		String[] ad = CATALOG.get("ad").get(Integer.valueOf(tag(xml, "adlistId")));
		if (ad == null || !known(member)) {
			return "0|没有这个会员或广告";
		}
		if (!wishUuids.add(uuid)) {
			return "0|这次通话的积分已经领取过";
		}
		int points = Integer.parseInt(ad[4]);
		MypageHandlers.book(member, points, "ad" + tag(xml, "adlistId") + "_call.png", "广告");
		// A member's first claim comes with the survey offer.
		return (wishMembers.add(member) ? "2|" : "1|") + "获得" + points + "积分";
	}

	/** get_applist.php: the recommended apps with their download counts. */
	static Object appList(StandInServer.Request request) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");
		if (!known(request.param("userid"))) {
			return xml.append("</response>").toString();
		}
		for (Map.Entry<Integer, String[]> app : CATALOG.get("app").entrySet()) {
			int id = app.getKey();
			String[] r = app.getValue();
			String n = "app" + id;
			xml.append("<app>").append(el("id", id)).append(el("title", r[0])).append(el("message", r[1])).append(el("special", r[4] + "积分"))
					.append(el("url", "")).append(el("download_url", FILES + n + ".apk"))
					.append(el("image", FILES + n + "_icon.png")).append(el("imagefile", n + "_icon.png"))
					.append(el("call", FILES + n + "_call.png")).append(el("callfile", n + "_call.png"))
					.append(el("end", FILES + n + "_end.png")).append(el("endfile", n + "_end.png"))
					.append(el("wishid", 0)).append(el("commercial", 0)).append(el("maxcount", 0))
					.append(el("startdate", day(-1))).append(el("enddate", day(30))).append(el("weight", 0)).append(el("issuedate", today()))
					.append(el("download_count", appDownloads.getOrDefault(id, 0))).append(el("apk_filesize", r[5]))
					.append(el("version", "1.0")).append("</app>");
		}
		return xml.append("</response>").toString();
	}

	/** download_applist.php: counts the download and credits the app's points once per member. */
	static Object appDownloaded(StandInServer.Request request) {
		String member = request.param("memid");
		int id = Integer.parseInt(request.param("appid").trim());
		String[] app = CATALOG.get("app").get(id);
		if (app == null || !known(member)) {
			return "0|没有这个会员或应用";
		}
		appDownloads.merge(id, 1, Integer::sum);
		if (!appCredits.add(member + "|" + id)) {
			return "0|已经领取过这个应用的积分";
		}
		MypageHandlers.book(member, Integer.parseInt(app[4]), "app" + id + "_call.png", "广告");
		return "1|获得" + app[4] + "积分";
	}

	static Set<Integer> of(Map<String, Set<Integer>> map, String member) {
		return map.computeIfAbsent(member, k -> new HashSet<Integer>());
	}

	/** getWallApplist.php: the wall offers; an offer already credited to the member has state 0. */
	static Object wallList(StandInServer.Request request) {
		String member = request.param("memid");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><apps>");
		if (!known(member)) {
			return xml.append("</apps>").toString();
		}
		for (Map.Entry<Integer, String[]> offer : CATALOG.get("wall").entrySet()) {
			int id = offer.getKey();
			String[] r = offer.getValue();
			boolean done = of(wallCredited, member).contains(id);
			String apk = "direct".equals(r[5]) ? FILES + "wall" + id + ".apk" : "http://points.example/mobile/wall/requestWallApk.php?offer=" + id;
			int hits = 0;
			for (Set<Integer> got : wallCredited.values()) {
				hits += got.contains(id) ? 1 : 0;
			}
			xml.append("<app>").append(el("appid", id)).append(el("title", r[0])).append(el("message", r[1])).append(el("hit", hits))
					.append(el("filesize", "1.0M")).append(el("point", r[4]))
					.append(el("msg", done ? "您已经获得过这个应用的积分" : "下载安装即得" + r[4] + "积分"))
					.append(el("image_url", FILES + "wall" + id + "_icon.png")).append(el("apk_url", apk))
					.append(el("state", done ? 0 : 1)).append("</app>");
		}
		return xml.append("</apps>").toString();
	}

	/** The wall's download request (apk_url with a query): pridata = member|appid|imsi|simulator|0. Records the pending offer. */
	static Object wallRequest(StandInServer.Request request) {
		String[] pri = String.valueOf(request.param("pridata")).split("\\|", -1);
		int offer = Integer.parseInt(request.param("offer").trim());
		if (pri.length < 2 || !known(pri[0]) || !pri[1].equals(String.valueOf(offer)) || !CATALOG.get("wall").containsKey(offer)) {
			return "{\"Code\":\"100001\",\"Content\":\"\"}";
		}
		if (!of(wallCredited, pri[0]).contains(offer)) {
			of(wallPending, pri[0]).add(offer);
		}
		return "{\"Code\":\"000000\",\"Content\":\"" + FILES + "wall" + offer + ".apk\"}";
	}

	/** confirmWallPoint.php: credits each pending offer of the member once. */
	static Object wallConfirm(StandInServer.Request request) {
		String member = request.param("memid");
		Set<Integer> pending = of(wallPending, member);
		if (!known(member) || pending.isEmpty()) {
			return "0|";
		}
		int points = 0;
		List<Integer> ids = new ArrayList<Integer>(pending);
		for (int id : ids) {
			int offerPoints = Integer.parseInt(CATALOG.get("wall").get(id)[4]);
			points += offerPoints;
			MypageHandlers.book(member, offerPoints, "wall" + id + "_icon.png", "广告");
			of(wallCredited, member).add(id);
		}
		pending.clear();
		return "1|恭喜您获得" + points + "积分";
	}
}
