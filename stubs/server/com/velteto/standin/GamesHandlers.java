package com.velteto.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The quiz server (quizserver.example: topics, member info, V-point spending, scores, top list),
 * the game center's catalogue (api.example) and its per-game top list (server.example).
 * Also the member rankings (service.example getTopMonth/getTopPromotion/getTopNew), from Members.
 * Topics, the catalogue and the scores of the games' own apps come from stubs/server/data/games/.
 * V points are the member's points in Members (game_pay.php spends them); quiz scores are kept
 * here per member and game.
 */
public final class GamesHandlers {

	/** Prices and the time limit that get_user_info.php hands out. */
	static final int TIME_PAY = 3, CHALLENGE_PAY = 2, LOOK_PAY = 1, TIME_LIMIT = 60;
	/** One member's scores. */
	public static final class Player {
		public final String id;
		public String area = "广东";
		/** Score per game id. */
		public final Map<String, Double> scores = new LinkedHashMap<String, Double>();

		Player(String id) {
			this.id = id;
		}

		/** The member's name, or the masked phone number. */
		String name() {
			Members.Member m = Members.get(id);
			return m != null && !m.name.isEmpty() ? m.name : id.length() == 11 ? id.substring(0, 3) + "****" + id.substring(7) : id;
		}

		double score(String gameId) {
			Double s = scores.get(gameId);
			return s == null ? 0 : s;
		}
	}

	private static final Map<String, Player> PLAYERS = new LinkedHashMap<String, Player>();

	private GamesHandlers() {
	}

	/** The player of a member id (phone number), made on first sight. */
	public static synchronized Player player(String id) {
		Player p = PLAYERS.get(id);
		if (p == null) {
			p = new Player(id);
			PLAYERS.put(id, p);
		}
		return p;
	}

	/** Forgets every score (tests start clean). */
	public static synchronized void clear() {
		PLAYERS.clear();
	}

	static void register() {
		StandInServer.on("quizserver.example", "/mobile/quiz/get_topics.php", GamesHandlers::topics);
		StandInServer.on("quizserver.example", "/mobile/quiz/get_user_info.php", GamesHandlers::userInfo);
		StandInServer.on("quizserver.example", "/mobile/game/get_user_info.php", GamesHandlers::userInfo);
		StandInServer.on("quizserver.example", "/mobile/quiz/game_pay.php", GamesHandlers::pay);
		StandInServer.on("quizserver.example", "/mobile/quiz/submit_score.php", GamesHandlers::submitScore);
		StandInServer.on("quizserver.example", "/mobile/game/get_game_top_list.php", GamesHandlers::topList);
		StandInServer.on("server.example", "/mobile/app/get_game_top_list.php", GamesHandlers::topList);
		StandInServer.on("api.example", "/mobile/app/get_play_game_list.php", GamesHandlers::gameList);
		StandInServer.on("service.example", "/mobile/app/getTopMonth.php", r -> topMembers("month"));
		StandInServer.on("service.example", "/mobile/app/getTopPromotion.php", r -> topMembers("promotion"));
		StandInServer.on("service.example", "/mobile/app/getTopNew.php", r -> topMembers("new"));
		for (String[] game : catalog()) {
			final String id = game[0];
			StandInServer.on("api.example", "/games/" + id + "/icon.png", r -> png(0xFF3366CC + Integer.parseInt(id) * 0x101010));
			StandInServer.on("api.example", "/games/" + id + "/ad.png", r -> png(0xFFCC6633));
			for (int i = 1; i <= Integer.parseInt(game[7]); i++) {
				final int shot = i;
				StandInServer.on("api.example", "/games/" + id + "/shot" + i + ".png", r -> png(0xFF339966 + shot * 0x202020));
			}
			StandInServer.on("api.example", "/games/" + id + "/game.apk", r -> apk(game));
		}
	}

	// ---- quizserver.example ----

	/** userid=&version=&sign=md5(sort[userid,version]): the topics newer than version. */
	static Object topics(StandInServer.Request r) throws Exception {
		String userid = b64(r.param("userid"));
		String version = r.param("version");
		if (!signed(r, userid, version)) {
			return "0|sign error";
		}
		int have = Integer.parseInt(version.trim());
		int newest = have;
		StringBuilder sb = new StringBuilder();
		for (String[] t : rows("topics.txt", 8)) {
			int v = Integer.parseInt(t[0]);
			if (v > have) {
				newest = Math.max(newest, v);
				sb.append("<topic>\n").append(el("id", t[1])).append(el("title", t[2])).append(el("answer1", t[3]))
						.append(el("answer2", t[4])).append(el("answer3", t[5])).append(el("answer4", t[6]))
						.append(el("right_code", t[7])).append("</topic>\n");
			}
		}
		return "<topics>\n" + el("version", String.valueOf(newest)) + sb + "</topics>\n";
	}

	/** userid=&time=&sign=md5(sort[userid,time]): balance, quiz score, prices, rank, name, title. */
	static Object userInfo(StandInServer.Request r) throws Exception {
		String userid = b64(r.param("userid"));
		if (!signed(r, userid, r.param("time"))) {
			return "0|sign error";
		}
		Members.Member m = Members.get(member(userid));
		if (m == null) {
			return "0|unknown member";
		}
		Player p = player(m.id);
		synchronized (GamesHandlers.class) {
			double score = p.score("1");
			return "<user>\n" + el("v_point", String.valueOf((double) m.points)) + el("score", String.valueOf(Math.round(score)))
					+ el("time_pay", "" + TIME_PAY) + el("challenge_pay", "" + CHALLENGE_PAY) + el("look_pay", "" + LOOK_PAY)
					+ el("rank", String.valueOf(rankOf(p, "1"))) + el("gender", "1") + el("name", p.name())
					+ el("time", "" + TIME_LIMIT) + el("difficulty", grade(score))
					+ el("instruction", "普通模式每局消耗" + CHALLENGE_PAY + "V分，每答对一题得2积分；限时模式每局消耗" + TIME_PAY
							+ "V分，" + TIME_LIMIT + "秒内答对得2分、答错扣1分；无尽模式免费；每次提示消耗" + LOOK_PAY + "V分。")
					+ "</user>\n";
		}
	}

	/** userid=&type=1&sign=md5(sort[userid,"1",point])&point=: spends V points. */
	static Object pay(StandInServer.Request r) throws Exception {
		String userid = b64(r.param("userid"));
		String point = r.param("point");
		if (!signed(r, userid, r.param("type"), point)) {
			return "0|sign error";
		}
		String id = member(userid);
		if (!Members.addPoints(id, -(int) Math.round(Double.parseDouble(point.trim())))) {
			return "0|V分不足";
		}
		return "1|" + Members.get(id).points;
	}

	/** userid=&game_id=&point=&sign=md5(sort[userid,point]): adds the (maybe negative) points. */
	static Object submitScore(StandInServer.Request r) throws Exception {
		String userid = b64(r.param("userid"));
		String point = r.param("point");
		if (!signed(r, userid, point)) {
			return "0|sign error";
		}
		if (Members.get(member(userid)) == null) {
			return "0|unknown member";
		}
		Player p = player(member(userid));
		synchronized (GamesHandlers.class) {
			String game = r.param("game_id");
			p.scores.put(game, p.score(game) + Double.parseDouble(point.trim()));
			return "1|" + Math.round(p.score(game));
		}
	}

	/** memid=&game_id=: players of the game ordered by score; no rows when nobody played it. */
	static synchronized Object topList(StandInServer.Request r) {
		String game = r.param("game_id").trim();
		StringBuilder sb = new StringBuilder("<list>\n");
		int rank = 0;
		for (Player p : ranked(game)) {
			double s = p.score(game);
			sb.append("<row>\n").append(el("ranking", "" + ++rank)).append(el("score", "" + Math.round(s)))
					.append(el("name", p.name())).append(el("area", p.area)).append(el("grade", grade(s))).append("</row>\n");
		}
		return sb.append("</list>\n").toString();
	}

	// ---- api.example: the game center ----

	/** memid=: the catalogue; the play count adds the members who played each game. */
	static synchronized Object gameList(StandInServer.Request r) throws Exception {
		StringBuilder sb = new StringBuilder("<games>\n");
		for (String[] g : catalog()) {
			String base = "http://api.example/games/" + g[0] + "/";
			StringBuilder shots = new StringBuilder();
			for (int i = 1; i <= Integer.parseInt(g[7]); i++) {
				shots.append(i > 1 ? "," : "").append(base).append("shot").append(i).append(".png");
			}
			sb.append("<game>\n").append(el("game_id", g[0])).append(el("game_icon", base + "icon.png"))
					.append(el("game_title", g[1])).append(el("game_play_num", "" + (Integer.parseInt(g[2]) + ranked(g[0]).size())))
					.append(el("game_pic_url", shots.toString())).append(el("game_detail", g[3]))
					.append(el("game_down_url", base + "game.apk")).append(el("is_recomment", g[4]))
					.append(el("recomment_url", base + "ad.png")).append(el("top_num", "" + ranked(g[0]).size()))
					.append(el("is_inner", g[5])).append(el("game_packagename", g[6])).append("</game>\n");
		}
		return sb.append("</games>\n").toString();
	}

	/** The download: a stand-in package file naming the game. */
	static byte[] apk(String[] game) {
		return ("stand-in apk of " + game[6] + "\n").getBytes(StandardCharsets.UTF_8);
	}

	// ---- service.example: member rankings ----

	/**
	 * month: members by points balance; promotion: by members they recommended (only those who
	 * did, count as class); new: the latest registered first. At most 20 rows.
	 */
	static Object topMembers(String kind) {
		List<Members.Member> all = Members.all();
		final Map<String, Integer> recommended = new LinkedHashMap<String, Integer>();
		for (Members.Member m : all) {
			recommended.merge(m.sponsor, 1, Integer::sum);
		}
		List<Members.Member> rows = new ArrayList<Members.Member>(all);
		if (kind.equals("month")) {
			Collections.sort(rows, (a, b) -> b.points - a.points);
		} else if (kind.equals("promotion")) {
			rows.removeIf(m -> !recommended.containsKey(m.id));
			Collections.sort(rows, (a, b) -> recommended.get(b.id) - recommended.get(a.id));
		} else {
			Collections.reverse(rows);
		}
		StringBuilder sb = new StringBuilder("<list>\n");
		for (int i = 0; i < rows.size() && i < 20; i++) {
			Members.Member m = rows.get(i);
			sb.append("<row>\n").append(el("memid", m.id)).append(el("mname", m.name.isEmpty() ? m.id : m.name))
					.append(kind.equals("promotion") ? el("class", "" + recommended.get(m.id)) : el("money", "" + m.points))
					.append(el("top_no", "" + (i + 1))).append("</row>\n");
		}
		return sb.append("</list>\n").toString();
	}

	// ---- helpers ----

	/** Players who played the game (members here, and those of data/games/scores.txt), best score first. */
	static List<Player> ranked(String game) {
		List<Player> list = new ArrayList<Player>();
		for (Player p : PLAYERS.values()) {
			if (p.scores.containsKey(game)) {
				list.add(p);
			}
		}
		for (String[] row : rows("scores.txt", 4)) {
			if (row[0].equals(game)) {
				Player p = new Player(row[1]);
				p.area = row[2];
				p.scores.put(game, Double.parseDouble(row[3]));
				list.add(p);
			}
		}
		Collections.sort(list, (a, b) -> Double.compare(b.score(game), a.score(game)));
		return list;
	}

	static int rankOf(Player p, String game) {
		int i = ranked(game).indexOf(p);
		return i < 0 ? 0 : i + 1;
	}

	/** Title by score. */
	static String grade(double score) {
		return score >= 100 ? "大师" : score >= 20 ? "达人" : "新手";
	}

	/** A Base64 value as sent in a body that is not URL-encoded ('+' arrives as ' '). */
	static String b64(String value) {
		return value == null ? "" : value.replace(' ', '+').trim();
	}

	static String member(String b64) {
		return new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8).trim();
	}

	/** The app's sign: md5 of the trimmed values sorted and joined. */
	static boolean signed(StandInServer.Request r, String... values) throws Exception {
		List<String> list = new ArrayList<String>();
		for (String v : values) {
			if (v == null) {
				return false;
			}
			list.add(v.trim());
		}
		Collections.sort(list);
		byte[] d = MessageDigest.getInstance("MD5").digest(String.join("", list).getBytes(StandardCharsets.ISO_8859_1));
		StringBuilder hex = new StringBuilder();
		for (byte b : d) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString().equals(r.param("sign"));
	}

	static String el(String tag, String text) {
		return "<" + tag + ">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</" + tag + ">\n";
	}

	static List<String[]> catalog() {
		return rows("catalog.txt", 8);
	}

	static List<String[]> rows(String file, int fields) {
		List<String[]> out = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(new File(new File(System.getProperty("standin.data", "stubs/server/data"), "games"), file).toPath(), StandardCharsets.UTF_8)) {
				if (!line.startsWith("#") && line.split("\\|").length == fields) {
					out.add(line.split("\\|"));
				}
			}
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	static byte[] png(int argb) throws java.io.IOException {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				image.setRGB(x, y, argb | 0xFF000000);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
