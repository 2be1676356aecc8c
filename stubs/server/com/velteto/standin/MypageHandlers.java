package com.velteto.standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * My page's servers: point exchanges from the offer walls, the points summary and history, banner
 * and wall-point confirmation, recommended members, the member's name, withdrawals and the
 * withdraw pickers. Points live in Members (1 point = 1 yuan when withdrawn); each member's
 * history and withdrawals are kept here. The wall config and the pickers' options come from
 * stubs/server/data/mypage/.
 */
public final class MypageHandlers {

	/** One history row: date, signed amount, balance after it, ad file, kind. */
	static final class Entry {
		final String date, callfile, kind;
		final int money, remainder;

		Entry(String date, int money, int remainder, String callfile, String kind) {
			this.date = date;
			this.money = money;
			this.remainder = remainder;
			this.callfile = callfile;
			this.kind = kind;
		}
	}

	static final Map<Members.Member, List<Entry>> HISTORY = new HashMap<Members.Member, List<Entry>>();
	/** Withdrawals per member: createdate, bankname, accountnumber, accountname, money, state. Both maps are
	 * keyed by the member object, so a member registered anew starts clean. */
	static final Map<Members.Member, List<String[]>> WITHDRAWALS = new HashMap<Members.Member, List<String[]>>();
	/** member + day of a banner reward already paid. */
	static final Set<String> BANNER_PAID = new HashSet<String>();
	static final int PAGE_SIZE = 10;

	private MypageHandlers() {
	}

	static void register() {
		StandInServer.on("api.example", "/mobile/points/get_point_exchange_new.php", MypageHandlers::exchange);
		StandInServer.on("service.example", "/mobile/app/get_point_exchange_new.php", MypageHandlers::exchange);
		StandInServer.on("api.example", "/mobile/app/get_point_exchange_new.php", MypageHandlers::exchange);
		StandInServer.on("api.example", "/mobile/points/get_adbann_point.php", MypageHandlers::banner);
		StandInServer.on("api.example", "/mobile/app/get_adbann_point.php", MypageHandlers::banner);
		StandInServer.on("service.example", "/mobile/app/confirmWallPoint.php", MypageHandlers::confirmWall);
		StandInServer.on("api.example", "/mobile/points/get_point_wall.php", r -> pointWall());
		StandInServer.on("api.example", "/mobile/points/get_point_xml.php", MypageHandlers::summary);
		StandInServer.on("service.example", "/mobile/app/get_point_xml.php", MypageHandlers::summary);
		StandInServer.on("api.example", "/mobile/points/get_mypointlist_new_limitcomment.php", MypageHandlers::historyComment);
		StandInServer.on("api.example", "/mobile/points/get_mypointlist_new.php", MypageHandlers::historyPage);
		StandInServer.on("app.example", "/mobile/service/get_recommenderpointlist_new_limitcomment.php", MypageHandlers::referralComment);
		StandInServer.on("app.example", "/mobile/service/get_recommenderpoint.php", r -> money(referralTotal(r.param("userid"))));
		StandInServer.on("app.example", "/mobile/service/get_recommenderpointlist_page.php", MypageHandlers::referralPage);
		StandInServer.on("service.example", "/mobile/app/get_withdrawlist.php", MypageHandlers::withdrawList);
		StandInServer.on("service.example", "/mobile/app/insert_withdraw2.php", MypageHandlers::insertWithdraw);
		StandInServer.on("service.example", "/mobile/app/get_banktypes2.php", r -> options("banktypes.txt", true));
		StandInServer.on("service.example", "/mobile/app/get_withdrawmoneytypes.php", r -> options("moneytypes.txt", false));
		StandInServer.on("service.example", "/mobile/app/get_point_type.php", r -> options("pointtypes.txt", false));
	}

	// ---- helpers

	static String b64(String value) {
		if (value == null) {
			return null;
		}
		try {
			return new String(Base64.getMimeDecoder().decode(value.replace(' ', '+').trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	static String md5(String text) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, d));
	}

	/** md5 of the values sorted and joined, each trimmed: the app's sign. */
	static boolean signed(String sign, String... values) throws Exception {
		List<String> list = new ArrayList<String>();
		for (String v : values) {
			if (v == null) {
				return false;
			}
			list.add(v);
		}
		Collections.sort(list);
		StringBuilder joined = new StringBuilder();
		for (String v : list) {
			joined.append(v.trim());
		}
		return md5(joined.toString().trim()).equals(sign);
	}

	static String today(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	static String money(double value) {
		return String.format("%,.2f", value);
	}

	static synchronized List<Entry> history(String id) {
		List<Entry> list = HISTORY.get(Members.get(id));
		if (list == null) {
			HISTORY.put(Members.get(id), list = new ArrayList<Entry>());
		}
		return list;
	}

	/** Moves points and writes the history row; false when the member is unknown or too poor. */
	static synchronized boolean book(String id, int amount, String callfile, String kind) {
		if (!Members.addPoints(id, amount)) {
			return false;
		}
		history(id).add(0, new Entry(today("yyyy-MM-dd HH:mm:ss"), amount, Members.get(id).points, callfile, kind));
		return true;
	}

	static int sum(String id, boolean credits) {
		int total = 0;
		for (Entry e : history(id)) {
			if (credits ? e.money > 0 : e.money < 0) {
				total += e.money;
			}
		}
		return Math.abs(total);
	}

	static String data(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get("stubs/server/data/mypage", file)), StandardCharsets.UTF_8);
	}

	// ---- handlers

	/** userid, point, code in Base64: credits the member with the points a wall paid. */
	static Object exchange(StandInServer.Request r) {
		String id = b64(r.param("userid"));
		String code = b64(r.param("code"));
		int point;
		try {
			point = Integer.parseInt(b64(r.param("point")).trim());
		} catch (Exception e) {
			return "0,积分数值无效";
		}
		if (Members.get(id) == null) {
			return "0,会员不存在";
		}
		if (point <= 0 || code == null || !code.matches("0(0[5-9]|1[0-5])")) {
			return "0,积分数值无效";
		}
		book(id, point, "exchange_" + code, "兑换");
		return "1,成功兑换" + point + "积分，当前积分" + Members.get(id).points;
	}

	/** Banner reward: 1 point a day per member, for a request signed as the app signs it. */
	static Object banner(StandInServer.Request r) throws Exception {
		String userid = r.param("userid") == null ? null : r.param("userid").replace(' ', '+');
		if (!signed(r.param("sign"), userid, r.param("imei"), r.param("a"), r.param("b"))) {
			return "0|签名错误";
		}
		String id = b64(userid);
		if (Members.get(id) == null) {
			return "0|会员不存在";
		}
		if (!BANNER_PAID.add(id + "@" + today("yyyyMMdd"))) {
			return "0|今天已领取过广告积分";
		}
		book(id, 1, "banner", "广告");
		return "1|获得1积分";
	}

	static Object confirmWall(StandInServer.Request r) {
		Members.Member m = Members.get(r.param("memid"));
		if (m == null) {
			return "0|会员不存在";
		}
		if ("1".equals(r.param("simulator"))) {
			return "0|模拟器上不能获得积分";
		}
		return "1|积分已确认，当前积分" + m.points;
	}

	/** The operator's wall config, one line "ddNN sort is_use" per menu entry; null: point_wall.txt. */
	public static String wallConfig;

	static Object pointWall() throws Exception {
		StringBuilder xml = new StringBuilder("<walls>");
		for (String line : (wallConfig != null ? wallConfig : data("point_wall.txt")).split("\n")) {
			String[] f = line.trim().split("\\s+");
			if (f.length == 3) {
				xml.append("<wall><code>").append(f[0]).append("</code><sort>").append(f[1])
						.append("</sort><is_use>").append(f[2]).append("</is_use></wall>");
			}
		}
		return xml.append("</walls>").toString();
	}

	static Object summary(StandInServer.Request r) {
		String id = r.param("userid");
		Members.Member m = Members.get(id);
		if (m == null) {
			return "";
		}
		int earned = sum(id, true), withdrawn = 0;
		List<String[]> rows = WITHDRAWALS.get(m);
		if (rows != null) {
			for (String[] w : rows) {
				withdrawn += Integer.parseInt(w[4]);
			}
		}
		return "<point><auth>" + (m.name.isEmpty() ? "0" : "1") + "</auth><group_no>" + (earned >= 10000 ? "2" : "1")
				+ "</group_no><classid>" + Math.min(9, earned / 1000) + "</classid><totalpoint>" + earned
				+ "</totalpoint><enablepoint>" + m.points + "</enablepoint><withdrawpoint>" + withdrawn
				+ "</withdrawpoint><emptypoint>" + (sum(id, false) - withdrawn) + "</emptypoint><mypoint>" + m.points
				+ "</mypoint><taskpoint>" + earned + "</taskpoint><busPoint>" + money(referralTotal(id))
				+ "</busPoint><chargepoint>" + money(m.points) + "</chargepoint></point>";
	}

	static Object historyComment(StandInServer.Request r) {
		String id = r.param("userid");
		if (Members.get(id) == null) {
			return "";
		}
		return "共" + history(id).size() + "条记录，累计获得" + sum(id, true) + "积分";
	}

	/** userid, pagenum (from 1), type 1 all / 2 this month / 3 credits. */
	static Object historyPage(StandInServer.Request r) {
		String id = r.param("userid");
		String type = r.param("type");
		String month = today("yyyy-MM");
		List<Entry> picked = new ArrayList<Entry>();
		if (Members.get(id) != null) {
			for (Entry e : history(id)) {
				if ("1".equals(type) || ("2".equals(type) && e.date.startsWith(month)) || ("3".equals(type) && e.money > 0)) {
					picked.add(e);
				}
			}
		}
		int page = Math.max(1, Integer.parseInt(r.param("pagenum") == null ? "1" : r.param("pagenum")));
		StringBuilder xml = new StringBuilder("<list>");
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(picked.size(), page * PAGE_SIZE); i++) {
			Entry e = picked.get(i);
			xml.append("<item><issuedate>").append(e.date).append("</issuedate><money>").append(e.money)
					.append("</money><remainder>").append(e.remainder).append("</remainder><callfile>").append(e.callfile)
					.append("</callfile><type>").append(e.kind).append("</type></item>");
		}
		return xml.append("</list>").toString();
	}

	/** Members whose sponsor is this member. */
	static List<Members.Member> referrals(String id) {
		List<Members.Member> list = new ArrayList<Members.Member>();
		for (Members.Member m : Members.all()) {
			if (id != null && id.equals(m.sponsor)) {
				list.add(m);
			}
		}
		return list;
	}

	/** A recommender earns a tenth of what the members they recommended earned. */
	static double referralTotal(String id) {
		double total = 0;
		for (Members.Member m : referrals(id)) {
			total += sum(m.id, true) / 10.0;
		}
		return total;
	}

	static Object referralComment(StandInServer.Request r) {
		return "您共推荐了" + referrals(r.param("userid")).size() + "位会员";
	}

	static Object referralPage(StandInServer.Request r) {
		List<Members.Member> list = referrals(r.param("userid"));
		int page = Math.max(1, Integer.parseInt(r.param("pagenum") == null ? "1" : r.param("pagenum")));
		StringBuilder xml = new StringBuilder("<list>");
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
			Members.Member m = list.get(i);
			String joined = m.extra.containsKey("joined") ? m.extra.get("joined") : today("yyyy-MM-dd");
			xml.append("<item><auth>").append(m.name.isEmpty() ? "0" : "1").append("</auth><userid>").append(m.id)
					.append("</userid><money>").append(String.format("%.2f", sum(m.id, true) / 10.0)).append("</money><name>")
					.append(m.name.isEmpty() ? m.id : m.name).append("</name><nodes>").append(referrals(m.id).size())
					.append("</nodes><entryday>").append(joined).append("</entryday></item>");
		}
		return xml.append("</list>").toString();
	}

	static synchronized Object withdrawList(StandInServer.Request r) {
		List<String[]> rows = WITHDRAWALS.get(Members.get(r.param("userid")));
		StringBuilder xml = new StringBuilder("<list>");
		if (rows != null) {
			for (String[] w : rows) {
				xml.append("<item><createdate>").append(w[0]).append("</createdate><bankname>").append(w[1])
						.append("</bankname><accountnumber>").append(w[2]).append("</accountnumber><accountname>").append(w[3])
						.append("</accountname><money>").append(w[4]).append("</money><state>").append(w[5]).append("</state></item>");
			}
		}
		return xml.append("</list>").toString();
	}

	/** memid (Base64), type 1 Alipay / 2 phone / else bank, withdraw amount, account fields, sign. */
	static synchronized Object insertWithdraw(StandInServer.Request r) throws Exception {
		String memid = r.param("memid") == null ? null : r.param("memid").replace(' ', '+');
		String type = r.param("type"), amount = r.param("withdraw");
		if (!signed(r.param("sign"), memid, type, amount)) {
			return "0|签名错误";
		}
		String id = b64(memid);
		Members.Member m = Members.get(id);
		if (m == null) {
			return "0|会员不存在";
		}
		String bank, account, owner;
		if ("1".equals(type)) {
			bank = "支付宝";
			account = r.param("alipayaccount");
			owner = r.param("alipayname");
		} else if ("2".equals(type)) {
			bank = "手机充值";
			account = r.param("phonenumber");
			owner = account;
		} else {
			bank = r.param("bankname");
			account = r.param("accountnumber");
			owner = r.param("accountowner");
		}
		if (bank == null || bank.trim().isEmpty() || account == null || account.trim().isEmpty() || owner == null
				|| owner.trim().isEmpty()) {
			return "0|请填写完整的收款信息";
		}
		int value;
		try {
			value = Integer.parseInt(amount.trim());
		} catch (NumberFormatException e) {
			return "0|提现金额无效";
		}
		if (value < 100 || value % 100 != 0) {
			return "0|提现金额须为100的整数倍";
		}
		if (!book(id, -value, "withdraw", "提现")) {
			return "0|余额不足，当前可提现" + m.points;
		}
		List<String[]> rows = WITHDRAWALS.get(m);
		if (rows == null) {
			WITHDRAWALS.put(m, rows = new ArrayList<String[]>());
		}
		rows.add(0, new String[] { today("yyyy-MM-dd"), bank.trim(), account.trim(), owner.trim(), "" + value, "1" });
		return "1|提现申请已提交，剩余" + m.points;
	}

	/** One option a line: "name" or "name|type". */
	static Object options(String file, boolean typed) throws Exception {
		StringBuilder xml = new StringBuilder("<list>");
		for (String line : data(file).split("\n")) {
			String[] f = line.trim().split("\\|");
			if (!f[0].isEmpty()) {
				xml.append("<item><name>").append(f[0]).append("</name>");
				if (typed) {
					xml.append("<type>").append(f[1]).append("</type>");
				}
				xml.append("</item>");
			}
		}
		return xml.append("</list>").toString();
	}
}
