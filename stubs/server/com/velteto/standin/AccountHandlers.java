package com.velteto.standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Account part of members.example and service.example: the sign-up (verification code, id check,
 * registration), find ID / password, the member survey, member details and their change, the
 * password change, the boards and the total points page, the shake award, the WeChat share
 * reward (share.example) and the feedback form. Members live in
 * {@link Members}; the survey, the mails "sent", the feedback and the shakes are kept here.
 */
public final class AccountHandlers {

	/** Points a member gets for the first shake of a day. */
	public static final int SHAKE_POINTS = 10;
	/** Points a member gets for a completed WeChat share (get_share.php). */
	public static final int SHARE_POINTS = 5;
	/** Survey answers per member id (gender, year, month, day, marry, vehicle, job, interest, mname). */
	public static final Map<String, Map<String, String>> SURVEYS = new LinkedHashMap<String, Map<String, String>>();
	/** Mails the server "sent": e-mail address, then the text. */
	public static final List<String[]> OUTBOX = new ArrayList<String[]>();
	/** Feedback received: member id, e-mail, message. */
	public static final List<String[]> FEEDBACK = new ArrayList<String[]>();
	/** Day of the last shake award per member id. */
	static final Map<String, String> SHAKES = new LinkedHashMap<String, String>();

	static final String[][] BOARDS = {
			{ "公告", "新会员注册送积分", "积分商城上新" },
			{ "常见问题", "如何赚取积分？浏览广告、安装应用、玩答题游戏。", "忘记密码怎么办？在登录页找回密码。" },
			{ "使用指南", "第一步：注册并登录", "第二步：在首页选择任务赚积分" } };
	static final String[] AGREEMENTS = { "服务条款", "法律声明（中国大陆）", "法律声明（香港）" };

	private AccountHandlers() {
	}

	static void register() {
		StandInServer.on("members.example", "/mobile/app/send_verification_code.php", r -> {
			String phone = new String(b64(r.param("userid")), StandardCharsets.UTF_8).trim();
			if (Members.get(phone) != null)
				return "-2";
			if (Members.byMobile(phone) != null)
				return "-1";
			String code = String.valueOf(100000 + Math.abs(phone.hashCode() % 900000));
			String key = "CRYPTO_KEY_PLACEHOLDER";
			return b64(xor(phone.getBytes(StandardCharsets.UTF_8), key)) + "," + b64(xor(code.getBytes(StandardCharsets.UTF_8), key));
		});
		StandInServer.on("members.example", "/mobile/app/check_userid.php",
				r -> Members.get(val(r, "userid")) == null ? "1" : "0");
		StandInServer.on("members.example", "/mobile/app/insert_member_xml2.php", r -> {
			String[] f = (new String(b64(r.param("data")), StandardCharsets.UTF_8) + ",,,").split(",", -1);
			if (!md5(f[0] + f[1] + f[2]).equals(val(r, "sign")))
				return "-2";
			if (f[0].trim().isEmpty() || f[0].contains(" "))
				return "-1";
			Members.Member m = Members.add(f[0], f[1], "", f[0]);
			if (m == null)
				return "0";
			m.sponsor = f[2];
			m.email = f[3];
			return "1";
		});
		StandInServer.on("members.example", "/mobile/app/search_useridnpassword.php", AccountHandlers::search);
		StandInServer.on("members.example", "/mobile/app/send_password.php", r -> {
			Members.Member m = Members.get(val(r, "userid"));
			if (m == null || m.email.isEmpty() || !m.email.equals(val(r, "email")))
				return "0|账号与邮箱不符";
			OUTBOX.add(new String[] { m.email, "您的密码是：" + m.password });
			return "1|密码已发送到 " + m.email;
		});
		StandInServer.on("members.example", "/mobile/app/getMemberInfo2.php", r -> {
			String id = new String(xor(b64(r.param("memid")), "KEY_PLACEHOLDER"), StandardCharsets.UTF_8);
			Members.Member m = Members.get(id);
			Map<String, String> s = SURVEYS.get(id);
			if (m == null)
				return "<r></r>";
			StringBuilder x = new StringBuilder("<r><memid>").append(id).append("</memid><mname>")
					.append(s != null ? s.get("mname") : m.name).append("</mname>");
			for (String k : new String[] { "gender", "year", "month", "day", "marry", "telecome", "vehicle", "job" })
				x.append('<').append(k).append('>').append(s != null && s.get(k) != null ? s.get(k) : "0").append("</").append(k).append('>');
			return x.append("<address1></address1><address2>").append(m.mobile).append("</address2><interest>")
					.append(s != null ? s.get("interest") : "").append("</interest><type>").append(s != null ? 1 : 0).append("</type></r>").toString();
		});
		StandInServer.on("members.example", "/mobile/app/insert_research_xml2.php", r -> {
			String id = val(r, "memid");
			if (Members.get(id) == null || val(r, "mname").isEmpty())
				return "0";
			Map<String, String> s = new LinkedHashMap<String, String>();
			for (String k : new String[] { "mname", "gender", "year", "month", "day", "marry", "vehicle", "job", "interest" })
				s.put(k, val(r, k));
			SURVEYS.put(id, s);
			return "1";
		});
		for (int i = 1; i <= 3; i++) {
			final String title = AGREEMENTS[i - 1];
			StandInServer.on("members.example", "/mobile/app/resource/agree" + i + ".html",
					r -> "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body lang=\"" + val(r, "language")
							+ "\"><h1>" + title + "</h1><p>使用本应用即表示您同意" + title + "。</p></body></html>");
		}
		StandInServer.on("service.example", "/mobile/app/get_memberinfo2.php", r -> {
			Members.Member m = Members.get(new String(xor(b64(r.param("userid")), "KEY_PLACEHOLDER"), StandardCharsets.UTF_8));
			if (m == null)
				return "<r></r>";
			return "<r><member><memid>" + m.id + "</memid><password>" + m.password + "</password><name>" + m.name
					+ "</name><citizennumber>" + m.citizenNumber + "</citizennumber><mobile>" + m.mobile
					+ "</mobile><dealer_mname></dealer_mname><sponsor>" + m.sponsor + "</sponsor><email>" + m.email
					+ "</email></member></r>";
		});
		StandInServer.on("service.example", "/mobile/app/insert_memberinfo.php", r -> {
			Map<String, String> p = new LinkedHashMap<String, String>();
			StandInServer.parse(aes(r.param("desc")), p);
			Members.Member m = Members.check(p.get("userid"), p.get("password"));
			if (m == null)
				return "-1|账号或密码不正确";
			m.name = p.get("name") == null ? "" : p.get("name");
			m.citizenNumber = p.get("citizennumber") == null ? "" : p.get("citizennumber");
			return "1|会员资料已保存";
		});
		StandInServer.on("service.example", "/mobile/app/insert_passwordchange.php", r -> {
			Members.Member m = Members.get(val(r, "userid"));
			String pw = val(r, "new_password");
			if (m == null || !m.password.equals(val(r, "old_password")) || pw.isEmpty())
				return "0";
			m.password = pw;
			return "1";
		});
		StandInServer.on("service.example", "/board/", r -> {
			int n = Integer.parseInt(val(r, "bbs_id").isEmpty() ? "1" : val(r, "bbs_id"));
			String[] b = BOARDS[(n - 1) % 3];
			StringBuilder x = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>").append(b[0]).append("</h1><ul>");
			for (int i = 1; i < b.length; i++)
				x.append("<li>").append(b[i]).append("</li>");
			return x.append("</ul></body></html>").toString();
		});
		StandInServer.on("service.example", "/mobile/service/get_reg_points.php", r -> {
			boolean done = today().equals(SHAKES.get(val(r, "userid")));
			return "摇一摇赚积分|" + (done ? "今天已经摇过了，明天再来" : "每天第一次摇一摇送 " + SHAKE_POINTS + " 积分");
		});
		StandInServer.on("service.example", "/mobile/service/create_reg_points.php", r -> {
			Members.Member m = Members.get(val(r, "userid"));
			if (m == null)
				return "|请先登录";
			if (today().equals(SHAKES.put(m.id, today())))
				return "http://service.example/images/shake.png|今天已经摇过了，当前积分 " + m.points;
			Members.addPoints(m.id, SHAKE_POINTS);
			return "http://service.example/images/shake.png|恭喜获得 " + SHAKE_POINTS + " 积分，当前积分 " + m.points;
		});
		StandInServer.on("share.example", "/mobile/app/get_share.php", r -> {
			Members.Member m = Members.get(val(r, "userid"));
			if (m == null || !Members.addPoints(m.id, SHARE_POINTS))
				return "0|请先登录";
			return "1|分享成功，获得 " + SHARE_POINTS + " 积分，当前积分 " + m.points;
		});
		// config.php's TotalPointURL; the app appends /userid/password
		StandInServer.on("service.example", "/mobile/app/total_point.php", r -> {
			String[] p = (val(r, "member") + "/ / ").split("/");
			Members.Member m = Members.check(p[1], p[2]);
			return "<html><head><meta charset=\"utf-8\"></head><body>"
					+ (m == null ? "会员信息有误，请重新登录" : "<h1>" + m.id + "</h1>总积分：" + m.points) + "</body></html>";
		});
		StandInServer.on("service.example", "/mobile/service/sub_feedback.php", r -> {
			String id = new String(b64(r.param("userid")), StandardCharsets.UTF_8);
			if (Members.get(id) == null || val(r, "email").isEmpty() || val(r, "msg").isEmpty())
				return "{\"success\":0}";
			FEEDBACK.add(new String[] { id, val(r, "email"), val(r, "msg") });
			return "{\"success\":1}";
		});
	}

	/** Find ID (issearch_password=0): name, phone and citizen number; find password: id, phone, then name or e-mail. */
	static Object search(StandInServer.Request r) {
		String name = val(r, "name"), phone = val(r, "phone"), email = val(r, "email");
		if ("1".equals(val(r, "issearch_password"))) {
			Members.Member m = Members.get(val(r, "memid"));
			if (m != null && (phone.isEmpty() || phone.equals(m.mobile))
					&& (!name.isEmpty() && name.equals(m.name) || !email.isEmpty() && email.equals(m.email)))
				return "1|" + m.email;
			return "0|输入的资料与会员信息不符";
		}
		Members.Member m = Members.byMobile(phone);
		if (m != null && !name.isEmpty() && name.equals(m.name) && val(r, "citizennumber").equals(m.citizenNumber))
			return "1|您的账号是：" + m.id;
		return "0|没有找到符合条件的会员";
	}

	static String val(StandInServer.Request r, String name) {
		String v = r.param(name);
		return v == null ? "" : v.trim();
	}

	/** Base64 as android.util.Base64.DEFAULT writes it, sent without URL encoding. */
	static byte[] b64(String s) {
		return Base64.getMimeDecoder().decode(s == null ? "" : s.replace(' ', '+'));
	}

	static String b64(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	/** The app's AesUtil XOR: md5 hex of the key, positions 0..31 then 1..31 again and again. */
	static byte[] xor(byte[] in, String key) {
		byte[] k = md5(key).getBytes(StandardCharsets.US_ASCII);
		byte[] out = new byte[in.length];
		for (int i = 0, p = 0; i < in.length; i++) {
			out[i] = (byte) (in[i] ^ k[p]);
			p = p >= k.length - 1 ? 1 : p + 1;
		}
		return out;
	}

	/** md5 hex of the low byte of each char, as the app's Md5Helper does. */
	/**
	 * Decrypts what the app's CryptoHelper sent: AES/CBC/PKCS5, zero IV, the key being the app's
	 * string resource private_encryptkey (read from src/main/res). The plain text is a query
	 * string (userid=..&password=..&name=..&citizennumber=..).
	 */
	static String aes(String base64) throws Exception {
		String res = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
		java.util.regex.Matcher k = java.util.regex.Pattern.compile("name=\"private_encryptkey\">([^<]*)<").matcher(res);
		k.find();
		javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(k.group(1).getBytes(StandardCharsets.UTF_8), "AES"),
				new javax.crypto.spec.IvParameterSpec(new byte[16]));
		return new String(c.doFinal(b64(base64)), StandardCharsets.UTF_8);
	}

	static String md5(String s) {
		try {
			byte[] in = new byte[s.length()];
			for (int i = 0; i < in.length; i++)
				in[i] = (byte) s.charAt(i);
			StringBuilder x = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(in))
				x.append(String.format("%02x", b & 0xff));
			return x.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String today() {
		return java.time.LocalDate.now().toString();
	}
}
