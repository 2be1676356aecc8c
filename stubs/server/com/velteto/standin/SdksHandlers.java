package com.velteto.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The offer-wall modules' own servers. vk (offers.example, adwall.example, adserver.example): the
 * catalogue from data/sdks/vk_offers.txt; per user (point_user_id, else device_id) the clicks,
 * installs and points; an activation after an install pays the offer's points once. melvoTec
 * (api.adserver.example): the credit wall from data/sdks/credit_wall.txt, bodies ciphered with the
 * app key (XOR with its first 4 + last 4 characters, Base64); a download report pays once per
 * device and item. Icons, screenshots and APKs are served from assets.example.
 */
public final class SdksHandlers {

	/** App keys of the apps that carry the credit wall. */
	static final String[] CREDIT_APP_KEYS = { "YOUR_CREDIT_APP_KEY" };

	static final List<String[]> VK_OFFERS = load("vk_offers.txt");
	static final List<String[]> CREDIT_ITEMS = load("credit_wall.txt");
	/** vk: points per user; "user|appid" records of installs and paid activations. */
	public static final Map<String, Integer> vkPoints = new HashMap<String, Integer>();
	public static final Set<String> vkClicked = new HashSet<String>(), vkInstalled = new HashSet<String>(),
			vkPaid = new HashSet<String>();
	/** melvoTec: "devid|adentry_id" already paid. */
	public static final Set<String> creditPaid = new HashSet<String>();

	private SdksHandlers() {
	}

	static void register() {
		StandInServer.on("offers.example", "/api/client/wallboard.do", SdksHandlers::wallboard);
		StandInServer.on("offers.example", "/api/client/wall_status_clicked.do", r -> record(r, vkClicked));
		StandInServer.on("offers.example", "/api/client/wall_status_installed.do", r -> record(r, vkInstalled));
		StandInServer.on("adwall.example", "/client/wall_status_installed.do", r -> record(r, vkInstalled));
		StandInServer.on("adwall.example", "/adwall/client/wall_status_downloaded.do", r -> record(r, new HashSet<String>()));
		StandInServer.on("offers.example", "/api/client/wall_status_activied.do", SdksHandlers::activate);
		StandInServer.on("adwall.example", "/client/wall_status_activied.do", SdksHandlers::activate);
		StandInServer.on("adwall.example", "/adwall/client/get_points.do",
				r -> ok(new JSONObject().put("point", points(user(json(r))))));
		StandInServer.on("adwall.example", "/adwall/client/spend_point.do", SdksHandlers::spend);
		StandInServer.on("adserver.example", "/client/interpp_get.do", SdksHandlers::interstitials);
		for (String[] o : VK_OFFERS) {
			StandInServer.on("assets.example", "/vs/icon/" + o[0] + ".png", r -> png(0x3366cc));
			StandInServer.on("assets.example", "/vs/shot/" + o[0] + "_1.png", r -> png(0x99cc33));
			StandInServer.on("assets.example", "/vs/apk/" + o[1] + ".apk", r -> apk(o[1]));
		}
		StandInServer.on("assets.example", "/vs/close.png", r -> png(0x444444));
		StandInServer.on("api.adserver.example", "/getIntegralWall", SdksHandlers::creditWall);
		StandInServer.on("api.adserver.example", "/integralWallDown", SdksHandlers::creditDown);
		StandInServer.on("api.adserver.example", "/getIsCloseWall", r -> {
			Object[] in = decrypt(r);
			return in == null ? "" : encrypt(new JSONObject().put("isopenwall", true).toString(), (String) in[1]);
		});
		for (String[] c : CREDIT_ITEMS) {
			StandInServer.on("assets.example", "/ad/" + c[0] + "_icon.png", r -> png(0xcc6633));
			StandInServer.on("assets.example", "/ad/" + c[0] + "_image.png", r -> png(0x66cccc));
			StandInServer.on("assets.example", "/ad/apk/" + c[1] + ".apk", r -> apk(c[1]));
		}
	}

	// ---- vk ----

	static JSONObject json(StandInServer.Request r) throws Exception {
		return new JSONObject(r.param("json"));
	}

	static String user(JSONObject in) {
		String id = in.optString("point_user_id");
		return id.isEmpty() ? "dev:" + in.optString("device_id") : id;
	}

	static synchronized int points(String user) {
		Integer p = vkPoints.get(user);
		return p == null ? 0 : p;
	}

	static String ok(Object data) throws Exception {
		return new JSONObject().put("status", "success").put("data", data).toString();
	}

	static String error(String message) throws Exception {
		return new JSONObject().put("status", "error").put("data", message).toString();
	}

	static String[] offer(String appId) {
		for (String[] o : VK_OFFERS)
			if (o[0].equals(appId))
				return o;
		return null;
	}

	static Object wallboard(StandInServer.Request r) throws Exception {
		JSONObject in = json(r);
		String user = user(in);
		JSONArray data = new JSONArray();
		for (String[] o : VK_OFFERS) {
			boolean paid = vkPaid.contains(user + "|" + o[0]);
			data.put(new JSONObject().put("appid", Integer.parseInt(o[0])).put("package", o[1])
					.put("iconurl", "http://assets.example/vs/icon/" + o[0] + ".png").put("app_name", o[2])
					.put("app_desc", o[9]).put("app_size", o[3]).put("app_statues", paid ? 3 : Integer.parseInt(o[4]))
					.put("app_simpledesc", o[9]).put("app_picurl", "http://assets.example/vs/shot/" + o[0] + "_1.png")
					.put("app_isshow", "1").put("app_getpointdesc", "安装并试用可得" + o[5] + o[6]).put("app_isv", 1)
					.put("app_download_url", "1".equals(o[7]) ? "http://assets.example/vs/promo.html"
							: "http://assets.example/vs/apk/" + o[1] + ".apk")
					.put("app_detail_desc", o[2] + "：" + o[9]).put("app_version", o[8])
					.put("app_points", Integer.parseInt(o[5])).put("app_points_unit", o[6])
					.put("track_id", "t" + o[0] + "-" + user.hashCode()).put("type", Integer.parseInt(o[7])));
		}
		return new JSONObject().put("status", "success").put("showpoint", "1")
				.put("points", "我的积分：" + points(user)).put("title", "赚积分")
				.put("is_point_wall", in.optInt("is_point_wall")).put("data", data).toString();
	}

	static Object record(StandInServer.Request r, Set<String> into) throws Exception {
		JSONObject in = json(r);
		if (offer(in.optString("app_id")) == null)
			return error("无此应用");
		synchronized (SdksHandlers.class) {
			into.add(user(in) + "|" + in.optString("app_id"));
		}
		return ok("ok");
	}

	static synchronized Object activate(StandInServer.Request r) throws Exception {
		JSONObject in = json(r);
		String user = user(in);
		String[] o = offer(in.optString("app_id"));
		String key = user + "|" + in.optString("app_id");
		if (o == null)
			return error("无此应用");
		if (!vkInstalled.contains(key))
			return error("应用尚未安装");
		if (vkPaid.contains(key))
			return error("该任务已完成");
		vkPaid.add(key);
		int total = points(user) + Integer.parseInt(o[5]);
		vkPoints.put(user, total);
		return ok(new JSONObject().put("return_point", o[5]).put("point", total));
	}

	static synchronized Object spend(StandInServer.Request r) throws Exception {
		JSONObject in = json(r);
		String user = user(in);
		int amount = Integer.parseInt(in.optString("point", "0"));
		if (amount <= 0)
			return error("积分数无效");
		if (amount > points(user))
			return error("积分不足");
		vkPoints.put(user, points(user) - amount);
		return ok(new JSONObject().put("point", points(user)));
	}

	static Object interstitials(StandInServer.Request r) throws Exception {
		JSONObject in = json(r);
		if (in.optString("app_secretkey").isEmpty())
			return error("未初始化");
		JSONArray data = new JSONArray();
		for (String[] o : VK_OFFERS)
			if (!vkInstalled.contains(user(in) + "|" + o[0]))
				data.put(new JSONObject().put("app_packagename", o[1]).put("app_id", o[0])
						.put("app_pic_url", "http://assets.example/vs/icon/" + o[0] + ".png"));
		return new JSONObject().put("status", "success").put("data", data)
				.put("app_close_button", "http://assets.example/vs/close.png").toString();
	}

	// ---- melvoTec ----

	static String cipherKey(String appKey) {
		return appKey.substring(0, 4) + appKey.substring(appKey.length() - 4);
	}

	static byte[] xor(byte[] data, String key) {
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			out[i] = (byte) (data[i] ^ k[i % k.length]);
		return out;
	}

	static String encrypt(String text, String appKey) {
		return Base64.getEncoder().encodeToString(xor(text.getBytes(StandardCharsets.UTF_8), cipherKey(appKey)));
	}

	/** The body's JSON and the app key that opens it, or null when no known key does. */
	static Object[] decrypt(StandInServer.Request r) {
		for (String appKey : CREDIT_APP_KEYS) {
			try {
				String text = new String(xor(Base64.getDecoder().decode(r.bodyText().trim()), cipherKey(appKey)),
						StandardCharsets.UTF_8);
				JSONObject in = new JSONObject(text);
				if (appKey.equals(in.optString("appkey")))
					return new Object[] { in, appKey };
			} catch (Exception e) {
				// not this key
			}
		}
		return null;
	}

	static Object creditWall(StandInServer.Request r) throws Exception {
		Object[] in = decrypt(r);
		if (in == null)
			return "";
		JSONArray items = new JSONArray();
		for (String[] c : CREDIT_ITEMS) {
			boolean paid = creditPaid.contains(((JSONObject) in[0]).optString("devid") + "|" + c[0]);
			items.put(new JSONObject().put("adentry_id", Integer.parseInt(c[0])).put("package_name", c[1])
					.put("app_name", c[2]).put("count", paid ? 0 : Integer.parseInt(c[3]))
					.put("size", Double.parseDouble(c[4])).put("wall_type", c[5]).put("app_words", c[6])
					.put("app_icon", c[0] + "_icon.png").put("app_image", c[0] + "_image.png")
					.put("app_desc", c[2] + "，" + c[6]).put("appdetail", "安装后打开即可获得积分")
					.put("downloadurl", "http://assets.example/ad/apk/" + c[1] + ".apk"));
		}
		return encrypt(items.toString(), (String) in[1]);
	}

	static synchronized Object creditDown(StandInServer.Request r) throws Exception {
		Object[] in = decrypt(r);
		if (in == null)
			return "";
		JSONObject body = (JSONObject) in[0];
		int count = 0;
		for (String[] c : CREDIT_ITEMS)
			if (c[0].equals(body.optString("adentry_id")) && creditPaid.add(body.optString("devid") + "|" + c[0]))
				count = Integer.parseInt(c[3]);
		return encrypt(new JSONObject().put("count", count).toString(), (String) in[1]);
	}

	// ---- files ----

	static List<String[]> load(String name) {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(new File(new File(System.getProperty("standin.data", "stubs/server/data"), "sdks"), name).toPath(), StandardCharsets.UTF_8))
				if (!line.startsWith("#") && !line.trim().isEmpty())
					rows.add(line.split("\\|"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	static byte[] png(int rgb) throws Exception {
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 8; y++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** A stand-in package file: the package name repeated to 20 KB. */
	static byte[] apk(String packageName) {
		byte[] name = packageName.getBytes(StandardCharsets.UTF_8);
		byte[] data = new byte[20 * 1024];
		for (int i = 0; i < data.length; i++)
			data[i] = name[i % name.length];
		return data;
	}
}
