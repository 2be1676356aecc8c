package com.velteto.standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Feedback board (feedback-app.example and app-server.example share one store): posts, praise
 * once per member, comments. Every call carries the Base64 member id and an md5 sign of its
 * sorted values (services.md section 4). Also the push notice's promoted apps and their packages.
 */
final class ServicesHandlers {

	static final class Post {
		int id;
		String author, time, content;
		final Set<String> praisedBy = new HashSet<String>();
		final List<String[]> comments = new ArrayList<String[]>(); // {id, content, time, author}
	}

	static final List<Post> POSTS = new ArrayList<Post>();
	static int nextId = 1;

	private ServicesHandlers() {
	}

	static void register() {
		StandInServer.on("feedback-app.example", "/mobile/app/get_feedback.php", r -> {
			String uid = member(r);
			if (!signed(r, "userid", "pagenum", "pagesize", "min_sort")) return "0|sign error";
			synchronized (POSTS) {
				int page = Integer.parseInt(r.param("pagenum").trim()), size = Integer.parseInt(r.param("pagesize").trim());
				int anchor = Integer.parseInt(r.param("min_sort").trim());
				if (anchor == 0) anchor = nextId - 1;
				List<Post> seen = new ArrayList<Post>();
				for (int i = POSTS.size() - 1; i >= 0; i--) if (POSTS.get(i).id <= anchor) seen.add(POSTS.get(i));
				StringBuilder x = new StringBuilder("<feedbacks>");
				for (int i = page * size; i < Math.min(seen.size(), (page + 1) * size); i++) {
					Post p = seen.get(i);
					x.append("<item><total>").append(seen.size()).append("</total><min_sort>").append(anchor)
						.append("</min_sort><msg_id>").append(p.id).append("</msg_id><msg_source>").append(esc(p.author))
						.append("</msg_source><msg_time>").append(p.time).append("</msg_time><msg_content>").append(esc(p.content))
						.append("</msg_content><comment_num>").append(p.comments.size()).append("</comment_num><praise_num>")
						.append(p.praisedBy.size()).append("</praise_num><is_praise>").append(p.praisedBy.contains(uid) ? 1 : 0)
						.append("</is_praise></item>");
				}
				return x.append("</feedbacks>").toString();
			}
		});
		StandInServer.on("feedback-app.example", "/mobile/app/sub_feedback.php", r -> {
			String uid = member(r);
			String msg = r.param("msg");
			if (!signed(r, "userid", "a")) return "0|签名错误";
			if (uid == null || msg == null || msg.trim().isEmpty()) return "0|内容不能为空";
			synchronized (POSTS) {
				Post p = new Post();
				p.id = nextId++;
				p.author = name(uid);
				p.time = now();
				p.content = msg.trim();
				POSTS.add(p);
			}
			return "1|发表成功";
		});
		StandInServer.on("feedback-app.example", "/mobile/app/sub_feedback_praise.php", r -> {
			String uid = member(r);
			if (!signed(r, "userid", "feedback_id")) return "0|签名错误";
			Post p = find(r.param("feedback_id"));
			if (p == null || uid == null) return "0|没有这条反馈";
			synchronized (POSTS) {
				return p.praisedBy.add(uid) ? "1|点赞成功" : "2|已经赞过了";
			}
		});
		StandInServer.on("app-server.example", "/mobile/app/get_feedback_comment.php", r -> {
			if (!signed(r, "userid", "pagenum", "pagesize", "cmin_sort", "feedback_id")) return "0|sign error";
			Post p = find(r.param("feedback_id"));
			StringBuilder x = new StringBuilder("<comments>");
			if (p != null) synchronized (POSTS) {
				int page = Integer.parseInt(r.param("pagenum").trim()), size = Integer.parseInt(r.param("pagesize").trim());
				int anchor = Integer.parseInt(r.param("cmin_sort").trim());
				if (anchor == 0) anchor = p.comments.size();
				for (int i = anchor - 1 - page * size; i >= Math.max(0, anchor - (page + 1) * size); i--) {
					String[] c = p.comments.get(i);
					x.append("<item><total>").append(anchor).append("</total><cmin_sort>").append(anchor)
						.append("</cmin_sort><comment_id>").append(c[0]).append("</comment_id><comment_content>").append(esc(c[1]))
						.append("</comment_content><comment_time>").append(c[2]).append("</comment_time><comment_source>")
						.append(esc(c[3])).append("</comment_source></item>");
				}
			}
			return x.append("</comments>").toString();
		});
		StandInServer.on("app-server.example", "/mobile/app/sub_feedback_comment.php", r -> {
			String uid = member(r);
			String msg = r.param("msg");
			if (!signed(r, "userid", "feedback_id")) return "0|签名错误";
			Post p = find(r.param("feedback_id"));
			if (p == null || uid == null || msg == null || msg.trim().isEmpty()) return "0|评论失败";
			synchronized (POSTS) {
				p.comments.add(new String[] { String.valueOf(p.comments.size() + 1), msg.trim(), now(), name(uid) });
			}
			return "1|评论成功";
		});
		// push notice: the promoted apps of data/services/push_apps.txt, all of them (the app skips installed ones)
		List<String[]> apps = new ArrayList<String[]>();
		try {
			for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/server/data/services/push_apps.txt"), StandardCharsets.UTF_8))
				if (!line.startsWith("#") && line.contains("|")) apps.add(line.split("\\|"));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		for (String[] a : apps) StandInServer.on("service.example", "/mobile/app/push/" + a[0] + ".apk", r -> SdksHandlers.apk(a[0]));
		StandInServer.on("service.example", "/mobile/app/get_push_app.php", r -> {
			if (r.param("userid") == null) return "<apps></apps>";
			StringBuilder x = new StringBuilder("<apps>");
			for (String[] a : apps)
				x.append("<app><appname>").append(esc(a[1])).append("</appname><appdesc>").append(esc(a[2])).append("</appdesc><url>http://service.example/mobile/app/push/")
					.append(a[0]).append(".apk</url><packagename>").append(a[0]).append("</packagename></app>");
			return x.append("</apps>").toString();
		});
	}

	/** The member id: Base64 sent raw, so '+' arrives as ' ' and a trailing newline may be left. */
	static String member(StandInServer.Request r) {
		String v = r.param("userid");
		if (v == null || v.trim().isEmpty()) return null;
		try {
			return new String(Base64.getMimeDecoder().decode(v.trim().replace(' ', '+')), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** md5 of the named values, sorted as sent and joined trimmed, as the app signs them. */
	static boolean signed(StandInServer.Request r, String... names) throws Exception {
		String[] v = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			String s = r.param(names[i]);
			if (s == null) return false;
			v[i] = s.replace(' ', '+');
		}
		Arrays.sort(v);
		StringBuilder joined = new StringBuilder();
		for (String s : v) joined.append(s.trim());
		byte[] d = MessageDigest.getInstance("MD5").digest(joined.toString().trim().getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : d) hex.append(String.format("%02x", b));
		return hex.toString().equals(String.valueOf(r.param("sign")).trim());
	}

	static Post find(String id) {
		synchronized (POSTS) {
			for (Post p : POSTS) if (id != null && String.valueOf(p.id).equals(id.trim())) return p;
		}
		return null;
	}

	static String name(String uid) {
		Members.Member m = Members.get(uid);
		return m != null && m.name != null && !m.name.isEmpty() ? m.name : uid;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
