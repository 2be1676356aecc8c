package com.velteto.standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The EVTALIA score wall's server (p.scoreserver.example, https). init.php issues a session token
 * per request and remembers its device (imei + package); v.php answers only known sessions (else
 * "ERR:8"): t=3 pages of the catalogue in data/evtalia/scores.txt per channel c from offset l,
 * t=2 / t=6 the next web ad that the device has not clicked yet; stat.php records a click. Icons,
 * ad pages and APKs (with Range) are served from the same host.
 */
public final class EvtaliaHandlers {

	static final String HOST = "p.scoreserver.example";
	static final String BASE = "https://" + HOST;
	static final int PAGE = 5;
	static final List<String[]> SCORES = SdksHandlers.load("../evtalia/scores.txt");
	/** token -> device ("imei|package"). */
	static final Map<String, String> sessions = new HashMap<String, String>();
	/** "device|package" of the ads clicked. */
	static final Set<String> clicks = new HashSet<String>();

	private EvtaliaHandlers() {
	}

	static void register() {
		StandInServer.on(HOST, "/sys/init.php", EvtaliaHandlers::init);
		StandInServer.on(HOST, "/sys/v.php", EvtaliaHandlers::query);
		StandInServer.on(HOST, "/sys/stat.php", EvtaliaHandlers::stat);
		for (String[] s : SCORES) {
			StandInServer.on(HOST, "/icon/" + s[1] + ".png", r -> SdksHandlers.png(s[1].hashCode() & 0xffffff));
			StandInServer.on(HOST, "/ad/" + s[1] + ".html", r -> "<html><body>" + s[2] + "：" + s[4] + "</body></html>");
			StandInServer.on(HOST, "/apk/" + s[1] + ".apk", r -> range(r, SdksHandlers.apk(s[1])));
		}
	}

	/** A refused init (no device or package) answers 500, so the app keeps no token. */
	static synchronized Object init(StandInServer.Request r) {
		if (r.param("imei") == null || r.param("p") == null)
			throw new IllegalArgumentException("imei and p required");
		String token = "S" + Integer.toHexString(r.param("imei").hashCode()) + "-" + (sessions.size() + 1);
		sessions.put(token, r.param("imei") + "|" + r.param("p"));
		return token;
	}

	static synchronized String device(StandInServer.Request r) {
		return r.param("s") == null ? null : sessions.get(r.param("s"));
	}

	static Object query(StandInServer.Request r) throws Exception {
		String device = device(r);
		if (device == null)
			return "ERR:8";
		int type = Integer.parseInt(r.param("t"));
		if (type == 3) {
			String channel = r.param("c");
			int offset = Integer.parseInt(r.param("l")), n = 0;
			JSONArray list = new JSONArray();
			for (String[] s : SCORES)
				if (s[0].equals(channel) && n++ >= offset && list.length() < PAGE)
					list.put(new JSONObject().put("title", s[2]).put("img", BASE + "/icon/" + s[1] + ".png")
							.put("url", BASE + "/apk/" + s[1] + ".apk").put("appname", s[1]).put("score", s[5])
							.put("desc1", s[3]).put("desc2", s[4]).put("desc3", s[1] + ".apk").put("key", s[6]));
			return "\uFEFF" + new JSONObject().put("scorelist", list);
		}
		for (String[] s : SCORES)
			if ("1".equals(s[7]) && !isClicked(device + "|" + s[1]))
				return new JSONObject().put(type == 6 ? "img" : "vurl", type == 6 ? BASE + "/icon/" + s[1] + ".png" : BASE + "/ad/" + s[1] + ".html")
						.put("url", BASE + "/apk/" + s[1] + ".apk").put("appname", s[1]).put("key", s[6]).toString();
		return "ERR:8";
	}

	static synchronized boolean isClicked(String key) {
		return clicks.contains(key);
	}

	static synchronized Object stat(StandInServer.Request r) {
		String device = device(r);
		if (device == null)
			return "ERR:8";
		clicks.add(device + "|" + r.param("appname"));
		return "OK";
	}

	/** The bytes a "Range: bytes=a-b" header asks for, else all of them. */
	static byte[] range(StandInServer.Request r, byte[] data) {
		String range = r.headers.getFirst("Range");
		if (range == null || !range.startsWith("bytes="))
			return data;
		String[] ab = range.substring(6).split("-");
		int from = Integer.parseInt(ab[0].trim());
		int to = ab.length > 1 && !ab[1].trim().isEmpty() ? Math.min(Integer.parseInt(ab[1].trim()), data.length - 1) : data.length - 1;
		return Arrays.copyOfRange(data, from, to + 1);
	}
}
