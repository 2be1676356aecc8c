package com.velteto.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The points shop, the VIP shop, the prize wheels, the lucky draw, prize claims, contact info and
 * the payment settings (shop.example, points.example, api.example/mobile/prize, prizes.example,
 * admin.*.example auth). The catalogue, wheels and draw odds come from stubs/server/data/shop/;
 * members and their V points are those of Members; stock, exchanges, contacts, spins and won
 * prizes are kept here in memory.
 */
public final class ShopHandlers {

	static final String NOT_CLAIMED = "待领奖", CLAIMED = "已领取", GIVEN_UP = "已放弃";

	/** One catalogue entry; stock and sales change with exchanges. */
	static final class Product {
		String type, id, title, desc, vPoint, fare, price, marketPrice, limitShow, prizeDesc, vPointDesc;
		int stock, sold;
	}

	/** One exchange (order) of a member. */
	static final class Exchange {
		Product product;
		int nums;
		String orderNo, date;
		String[] contact;
		boolean paid;
	}

	/** A won prize, from a spin to its claim. */
	static final class WonPrize {
		String tid, userId, name, info, state = NOT_CLAIMED, date, value, payType = "-", bank = "-";
		String[] contact = { "-", "-", "-", "-" };
	}

	static final Map<String, String[]> CONTACTS = new LinkedHashMap<String, String[]>();
	static final Map<String, Product> PRODUCTS = new LinkedHashMap<String, Product>();
	static final Map<String, List<Exchange>> BY_MEMBER = new LinkedHashMap<String, List<Exchange>>();
	static final Map<String, WonPrize> PRIZES = new LinkedHashMap<String, WonPrize>();
	/** Spins used per member+wheel (or "vrk") and day. */
	static final Map<String, Integer> USED = new LinkedHashMap<String, Integer>();
	static final Random RANDOM = new Random();
	/** When set (tests), the next wheel spin lands on this place instead of a random one. */
	public static volatile String rigged;
	static KeyPair keys;
	static int serial = 1000;

	private ShopHandlers() {
	}

	static void register() {
		for (String[] p : rows("goods.txt", 12)) {
			Product product = new Product();
			product.type = p[0]; product.id = p[1]; product.title = p[2]; product.desc = p[3]; product.vPoint = p[4];
			product.fare = p[5]; product.price = p[6]; product.marketPrice = p[7]; product.stock = Integer.parseInt(p[8]);
			product.limitShow = p[9]; product.prizeDesc = p[10]; product.vPointDesc = p[11];
			PRODUCTS.put(product.id, product);
			image("shop.example", "/images/goods_" + product.id + ".png");
			image("shop.example", "/images/goods_" + product.id + "_b.png");
		}
		image("shop.example", "/images/more.png");
		for (String host : new String[] { "shop.example", "points.example" }) {
			StandInServer.on(host, "/mobile/shop/get_product_exchange_list.php", ShopHandlers::goodsList);
			StandInServer.on(host, "/mobile/shop/checkProductExchange.php", ShopHandlers::check);
			StandInServer.on(host, "/mobile/shop/do_product_exchange.php", ShopHandlers::exchange);
			StandInServer.on(host, "/mobile/shop/get_product_exchange_history_list.php", ShopHandlers::history);
			StandInServer.on(host, "/mobile/shop/get_user_contact_info.php", ShopHandlers::contact);
		}
		StandInServer.on("api.example", "/mobile/prize/get_user_contact_info.php", ShopHandlers::contact);
		StandInServer.on("api.example", "/mobile/prize/update_user_contact_info.php", ShopHandlers::saveContact);
		StandInServer.on("admin.shop.example", "/index.php/shop/auth", ShopHandlers::auth);
		StandInServer.on("admin.points.example", "/index.php/shop/auth", ShopHandlers::auth);
		StandInServer.on("admin.appserver.example", "/index.php/appserver/auth", ShopHandlers::auth);
		for (String host : new String[] { "api.example/mobile/prize", "prizes.example/mobile/app" }) {
			String h = host.substring(0, host.indexOf('/')), dir = host.substring(host.indexOf('/'));
			StandInServer.on(h, dir + "/get_prize_info_url.php", ShopHandlers::wheelInfo);
			StandInServer.on(h, dir + "/get_prize.php", ShopHandlers::spin);
		}
		for (int type = 1; type <= 4; type++) {
			image("prizes.example", "/images/wheel_" + type + ".png");
		}
		image("shop.example", "/images/vrk_wheel.png");
		image("prizes.example", "/images/prize.png");
		StandInServer.on("service.example", "/mobile/app/get_prize_info.php", ShopHandlers::prizePage);
		StandInServer.on("app.example", "/mobile/shop/get_prize_info.php", ShopHandlers::prizePage);
		StandInServer.on("shop.example", "/mobile/shop/get_prize_list.php", ShopHandlers::prizeList);
		StandInServer.on("prizes.example", "/mobile/app/get_order_info.php", ShopHandlers::orderInfo);
		StandInServer.on("shop.example", "/mobile/shop/update_prize_status.php", ShopHandlers::prizeStatus);
		StandInServer.on("prizes.example", "/mobile/app/update_prize_status.php", ShopHandlers::prizeStatus);
		StandInServer.on("shop.example", "/mobile/shop/get_vrk_prize_xml.php", ShopHandlers::drawInfo);
		StandInServer.on("shop.example", "/mobile/shop/get_vrk_prize.php", ShopHandlers::draw);
	}

	// ---- members (V points in Members) and their contact info ----

	static int points(String member) {
		Members.Member m = Members.get(member);
		return m == null ? 0 : m.points;
	}

	public static synchronized String[] contactOf(String member) {
		String[] c = CONTACTS.get(member);
		return c == null ? new String[] { "", "", "", "" } : c;
	}

	static Object contact(StandInServer.Request r) {
		String[] c = contactOf(r.param("userid"));
		// a lone space keeps an unset field from taking its neighbour's text in the app's parser
		return "<contact>\n<name>" + blank(c[0]) + "</name>\n<address>" + blank(c[1]) + "</address>\n<postcode>"
				+ blank(c[2]) + "</postcode>\n<phone>" + blank(c[3]) + "</phone>\n</contact>";
	}

	static synchronized Object saveContact(StandInServer.Request r) {
		String id = r.param("userid");
		if (Members.get(id) == null || r.param("name") == null) {
			return "0";
		}
		CONTACTS.put(id, new String[] { r.param("name").trim(), v(r, "address"), v(r, "postcode"), v(r, "phone") });
		return "1";
	}

	// ---- the two shops ----

	static String type(StandInServer.Request r) {
		return "1".equals(r.param("type")) ? "1" : "0";
	}

	static synchronized Object goodsList(StandInServer.Request r) {
		String type = type(r), member = r.param("memid");
		StringBuilder xml = new StringBuilder("<list>\n");
		for (Product p : PRODUCTS.values()) {
			if (p.type.equals(type)) {
				goods(xml, member, p.id, p.title, p.desc, p.vPoint, p.fare, p.vPointDesc, p.sold, p.marketPrice,
						p.stock, p.limitShow, p.prizeDesc, p.price);
			}
		}
		// the grid's last cell is the "more to come" placeholder
		goods(xml, member, "0", "更多商品", "敬请期待", "0", "0", "敬请期待", 0, "0", 0, "0", "敬请期待", "0");
		return xml.append("</list>").toString();
	}

	static void goods(StringBuilder xml, String member, String id, String title, String desc, String vPoint, String fare,
			String vPointDesc, int sold, String marketPrice, int stock, String limitShow, String prizeDesc, String price) {
		String img = "http://shop.example/images/" + (id.equals("0") ? "more" : "goods_" + id);
		xml.append("<goods>\n").append(el("point", points(member))).append(el("productid", id)).append(el("title", title))
				.append(el("product_desc", desc)).append(el("v_point", vPoint)).append(el("fare", fare))
				.append(el("v_point_desc", vPointDesc)).append(el("exchange_num", sold)).append(el("icon", img + ".png"))
				.append(el("market_price", marketPrice)).append(el("limit_nums", stock)).append(el("limit_show", limitShow))
				.append(el("is_lack", stock > 0 ? "0" : "1")).append(el("prize_desc", prizeDesc)).append(el("price_unit", price))
				.append(el("image_url", id.equals("0") ? img + ".png" : img + ".png," + img + "_b.png")).append("</goods>\n");
	}

	/** Why member may not exchange nums of p, or null. */
	static String refusal(String member, Product p, int nums) {
		if (Members.get(member) == null) {
			return "会员不存在";
		}
		if (p == null || nums < 1) {
			return "商品不存在";
		}
		if (p.stock < nums) {
			return "库存不足";
		}
		if (points(member) < Integer.parseInt(p.vPoint) * nums) {
			return "V分不足";
		}
		if ("1".equals(p.limitShow)) {
			for (Exchange e : exchanges(member)) {
				if (e.product == p) {
					return "每人限兑一件";
				}
			}
		}
		return null;
	}

	static synchronized Object check(StandInServer.Request r) {
		String why = refusal(r.param("memid"), product(r), 1);
		return why == null ? "1|可以兑换" : "0|" + why;
	}

	static synchronized Object exchange(StandInServer.Request r) {
		String member = r.param("memid");
		Product p = product(r);
		int nums = Integer.parseInt(v(r, "nums").isEmpty() ? "0" : v(r, "nums"));
		String why = refusal(member, p, nums);
		if (why == null && (v(r, "name").isEmpty() || v(r, "address").isEmpty() || v(r, "phone").isEmpty())) {
			why = "请先填写联系信息";
		}
		if (why != null) {
			return "0," + why;
		}
		Members.addPoints(member, -Integer.parseInt(p.vPoint) * nums);
		p.stock -= nums;
		p.sold += nums;
		Exchange e = new Exchange();
		e.product = p;
		e.nums = nums;
		e.orderNo = "SO" + (++serial);
		e.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		e.contact = new String[] { v(r, "name"), v(r, "address"), v(r, "postcode"), v(r, "phone") };
		exchanges(member).add(e);
		return "1," + e.orderNo;
	}

	static synchronized Object history(StandInServer.Request r) {
		String member = r.param("memid"), type = type(r);
		StringBuilder xml = new StringBuilder("<list>\n");
		for (Exchange e : exchanges(member)) {
			Product p = e.product;
			if (!p.type.equals(type)) {
				continue;
			}
			xml.append("<item>\n").append(el("memid", member)).append(el("productid", p.id)).append(el("product_title", p.title))
					.append(el("Product_desc", p.desc)).append(el("v_point", p.vPoint)).append(el("nums", e.nums))
					.append(el("name", e.contact[0])).append(el("address", e.contact[1])).append(el("postcode", dash(e.contact[2])))
					.append(el("phone", e.contact[3])).append(el("market_price", p.marketPrice)).append(el("fare", p.fare))
					.append(el("v_point_desc", p.vPointDesc)).append(el("exchange_num", e.orderNo))
					.append(el("icon", "http://shop.example/images/goods_" + p.id + ".png"))
					.append(el("image_url", "http://shop.example/images/goods_" + p.id + "_b.png"))
					.append(el("prize_desc", p.prizeDesc)).append(el("createdate", e.date)).append("</item>\n");
		}
		return xml.append("</list>").toString();
	}

	public static synchronized List<Exchange> exchanges(String member) {
		List<Exchange> list = BY_MEMBER.get(member);
		if (list == null) {
			BY_MEMBER.put(member, list = new ArrayList<Exchange>());
		}
		return list;
	}

	static Product product(StandInServer.Request r) {
		Product p = PRODUCTS.get(r.param("productid"));
		return p != null && p.type.equals(type(r)) ? p : null;
	}

	// ---- payment settings: x,F1,F2,F3 with Fi = Base64(XOR(md5hex(ordernum), value)) ----

	static synchronized Object auth(StandInServer.Request r) throws Exception {
		String key = r.param("ordernum");
		if (key == null || key.isEmpty()) {
			return "0";
		}
		if (keys == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			keys = generator.generateKeyPair();
		}
		Base64.Encoder b64 = Base64.getEncoder();
		return "1," + b64.encodeToString(xor(b64.encodeToString(keys.getPrivate().getEncoded()).getBytes(), key)) + ","
				+ b64.encodeToString(xor(b64.encodeToString(keys.getPublic().getEncoded()).getBytes(), key)) + ","
				+ b64.encodeToString(xor(PARTNER.getBytes(), key));
	}

	static final String PARTNER = "2088000000000001";

	/** The app's XOR: key bytes of md5hex(key), index 0..31 then 1..31 over and over. */
	static byte[] xor(byte[] input, String key) throws Exception {
		byte[] secret = md5(key).getBytes(StandardCharsets.US_ASCII), out = new byte[input.length];
		for (int pos = 0, s = 0; pos < input.length; pos++) {
			out[pos] = (byte) (input[pos] ^ secret[s]);
			if (s >= secret.length - 1) {
				s = 0;
			}
			s++;
		}
		return out;
	}

	static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	// ---- prize wheels (types 1-4) ----

	static String wheelType(StandInServer.Request r) {
		String t = r.param("type");
		return t == null || t.isEmpty() ? "1" : t;
	}

	static String[] wheel(String type) {
		for (String[] w : rows("wheels.txt", 5)) {
			if (w[0].equals("wheel") && w[1].equals(type)) {
				return w;
			}
		}
		return null;
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	static synchronized int used(String key) {
		Integer n = USED.get(key + "@" + today());
		return n == null ? 0 : n;
	}

	static synchronized Object wheelInfo(StandInServer.Request r) {
		String member = r.param("userid"), type = wheelType(r);
		String[] w = wheel(type);
		if (Members.get(member) == null || w == null) {
			return "";
		}
		int left = Math.max(0, Integer.parseInt(w[3]) - used(member + "/" + type));
		return "<prize>\n" + el("point", points(member)) + el("prize_type", "0") + el("prize_point", w[2])
				+ el("prize_cost", w[4]) + el("times", left) + el("t", "0")
				+ el("image", "http://prizes.example/images/wheel_" + type + ".png") + el("open", "1") + "</prize>";
	}

	static synchronized Object spin(StandInServer.Request r) {
		String member = r.param("userid"), type = wheelType(r);
		String[] w = wheel(type);
		if (Members.get(member) == null || w == null) {
			return "";
		}
		int cost = Integer.parseInt(w[2]), left = Integer.parseInt(w[3]) - used(member + "/" + type);
		String place, desc, isDetail = "0", prizeId = "0", tid = "0";
		if (left < 1) {
			place = "-1";
			desc = "今日转奖次数已用完";
		} else if (points(member) < cost) {
			place = "-2";
			desc = "双币不足";
		} else {
			Members.addPoints(member, -cost);
			USED.put(member + "/" + type + "@" + today(), used(member + "/" + type) + 1);
			left--;
			List<String[]> slots = new ArrayList<String[]>();
			for (String[] s : rows("wheels.txt", 6)) {
				if (s[0].equals("slot") && s[1].equals(type)) {
					slots.add(s);
				}
			}
			String[] s = slots.get(RANDOM.nextInt(slots.size()));
			for (String[] t : slots) {
				if (t[2].equals(rigged)) {
					s = t;
				}
			}
			rigged = null;
			place = s[2];
			desc = s[5];
			if (s[3].equals("points")) {
				Members.addPoints(member, Integer.parseInt(s[4]));
			} else if (s[3].equals("real")) {
				WonPrize won = new WonPrize();
				won.tid = "T" + (++serial);
				won.userId = member;
				won.name = s[5].substring(s[5].indexOf('：') + 1);
				won.info = s[5];
				won.value = s[4];
				won.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				PRIZES.put(won.tid, won);
				isDetail = "1";
				prizeId = type + "-" + place;
				tid = won.tid;
			}
		}
		return "<prize>\n" + el("place", place) + el("desc", desc) + el("point", points(member)) + el("times", Math.max(0, left))
				+ el("isdetail", isDetail) + el("prizeid", prizeId) + el("tid", tid) + "</prize>";
	}

	/** The HTML page of a prize (by prizeid "type-place", by place of wheel 1, or by tid). */
	static synchronized Object prizePage(StandInServer.Request r) {
		String id = r.param("prizeid"), text = null;
		if (r.param("tid") != null && PRIZES.containsKey(r.param("tid"))) {
			text = PRIZES.get(r.param("tid")).info;
		}
		if (id == null && r.param("place") != null) {
			id = "1-" + r.param("place");
		}
		for (String[] s : rows("wheels.txt", 6)) {
			if (s[0].equals("slot") && (s[1] + "-" + s[2]).equals(id)) {
				text = s[5];
			}
		}
		return text == null ? "<html><body>奖品不存在</body></html>" : "<html><body><h3>" + text + "</h3></body></html>";
	}

	static String prizeXml(WonPrize p) {
		return "<prize>\n" + el("icon", "http://prizes.example/images/prize.png") + el("name", p.name) + el("info", p.info)
				+ el("state", p.state) + el("url", "http://prizes.example/mobile/app/get_order_info.php?tid=" + p.tid)
				+ el("tid", p.tid) + el("freight", "10") + el("price", p.value) + el("bank", p.bank)
				+ el("username", p.contact[0]) + el("address", p.contact[1]) + el("postcode", p.contact[2])
				+ el("phone", p.contact[3]) + el("pay_type", p.payType) + el("date", p.date) + "</prize>\n";
	}

	static synchronized Object prizeList(StandInServer.Request r) {
		StringBuilder xml = new StringBuilder("<list>\n");
		for (WonPrize p : PRIZES.values()) {
			if (p.userId.equals(r.param("userid"))) {
				xml.append(prizeXml(p));
			}
		}
		return xml.append("</list>").toString();
	}

	static synchronized Object orderInfo(StandInServer.Request r) {
		WonPrize p = PRIZES.get(r.param("tid"));
		return p == null ? "<list>\n</list>" : "<list>\n" + prizeXml(p) + "</list>";
	}

	/** status=1 claims a won prize with the contact details and payment type; status=6 gives it up. */
	static synchronized Object prizeStatus(StandInServer.Request r) {
		WonPrize p = PRIZES.get(r.param("tid"));
		if (p == null || !p.state.equals(NOT_CLAIMED)) {
			return "0";
		}
		if ("6".equals(r.param("status"))) {
			p.state = GIVEN_UP;
			return "1";
		}
		if (!"1".equals(r.param("status")) || !p.userId.equals(r.param("userid")) || v(r, "username").isEmpty()
				|| v(r, "address").isEmpty() || v(r, "phone").isEmpty()) {
			return "0";
		}
		p.contact = new String[] { v(r, "username"), v(r, "address"), dash(v(r, "postcode")), v(r, "phone") };
		p.payType = "2".equals(r.param("pay_type")) ? "支付宝" : "银行转帐";
		p.bank = dash(v(r, "bank"));
		p.state = CLAIMED;
		return "1";
	}

	// ---- lucky draw (ui.prize): id = Base64(XOR(md5hex(".shopnet.example"), token)) ----

	static final Map<String, String> TOKENS = new LinkedHashMap<String, String>();

	static synchronized Object drawInfo(StandInServer.Request r) {
		String member = r.param("userid");
		if (Members.get(member) == null) {
			return "";
		}
		String[] vrk = rows("wheels.txt", 3).stream().filter(x -> x[0].equals("vrk")).findFirst().get();
		String token = "draw" + (++serial);
		TOKENS.put(token, member);
		return "<prize>\n" + el("point", points(member)) + el("prize_point", "200") + el("prize_type", "0")
				+ el("prize_cost", vrk[1]) + el("times", vrk[2]) + el("used", used(member + "/vrk"))
				+ el("image", "http://shop.example/images/vrk_wheel.png") + el("id", token) + el("open", "1") + "</prize>";
	}

	static synchronized Object draw(StandInServer.Request r) throws Exception {
		String member = r.param("userid");
		String id = r.param("id") == null ? "" : r.param("id").replace(' ', '+').trim();
		String token = new String(xor(Base64.getMimeDecoder().decode(id), ".shopnet.example"), StandardCharsets.UTF_8);
		if (member == null || !member.equals(TOKENS.get(token))) {
			return "";
		}
		String[] vrk = rows("wheels.txt", 3).stream().filter(x -> x[0].equals("vrk")).findFirst().get();
		int cost = Integer.parseInt(vrk[1]);
		String place, desc;
		if (used(member + "/vrk") >= Integer.parseInt(vrk[2])) {
			place = "-1";
			desc = "今日抽奖次数已用完";
		} else if (points(member) < cost) {
			place = "-2";
			desc = "V分不足";
		} else {
			USED.put(member + "/vrk@" + today(), used(member + "/vrk") + 1);
			List<String[]> results = new ArrayList<String[]>();
			for (String[] d : rows("wheels.txt", 4)) {
				if (d[0].equals("draw")) {
					results.add(d);
				}
			}
			String[] d = results.get(RANDOM.nextInt(results.size()));
			Members.addPoints(member, Integer.parseInt(d[2]) - cost);
			place = d[1];
			desc = d[3];
		}
		return "<prize>\n" + el("place", place) + el("desc", desc) + el("point", points(member)) + "</prize>";
	}

	// ---- helpers ----

	static String v(StandInServer.Request r, String name) {
		return r.param(name) == null ? "" : r.param(name).trim();
	}

	static String blank(String s) {
		return s == null || s.isEmpty() ? " " : s;
	}

	/** The list parsers skip blank text, so an unset field is sent as "-". */
	static String dash(String s) {
		return s == null || s.isEmpty() ? "-" : s;
	}

	static String el(String tag, Object text) {
		return "<" + tag + ">" + text + "</" + tag + ">\n";
	}

	static List<String[]> rows(String file, int fields) {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(new File(new File(System.getProperty("standin.data", "stubs/server/data"), "shop"), file).toPath(), StandardCharsets.UTF_8)) {
				String[] row = line.split("\\|");
				if (!line.startsWith("#") && row.length >= fields) {
					rows.add(row);
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	/** A small solid PNG whose colour follows from its path. */
	static void image(String host, String path) {
		StandInServer.on(host, path, r -> {
			BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 32; x++) {
				for (int y = 0; y < 32; y++) {
					img.setRGB(x, y, path.hashCode() | 0x404040);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		});
	}
}
