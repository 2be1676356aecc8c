package com.velteto.standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in's one member store, shared by every area's handlers: members registered
 * (AccountHandlers), their passwords, profile and points. In memory, per JVM.
 */
public final class Members {

	/** One member; fields not known at registration stay "". */
	public static final class Member {
		public final String id;
		public volatile String password;
		public volatile String name = "";
		public volatile String citizenNumber = "";
		public volatile String mobile = "";
		public volatile String email = "";
		public volatile String sponsor = "";
		/** Points balance; change it through Members.addPoints. */
		public volatile int points;
		/** Anything else an area keeps per member (key -> value). */
		public final Map<String, String> extra = new LinkedHashMap<String, String>();

		Member(String id, String password) {
			this.id = id;
			this.password = password;
		}
	}

	private static final Map<String, Member> MEMBERS = new LinkedHashMap<String, Member>();

	private Members() {
	}

	/** Registers a member; returns null when the id is taken. mobile/name may be "" or null. */
	public static synchronized Member add(String id, String password, String name, String mobile) {
		if (id == null || id.isEmpty() || MEMBERS.containsKey(id)) {
			return null;
		}
		Member m = new Member(id, password == null ? "" : password);
		m.name = name == null ? "" : name;
		m.mobile = mobile == null ? "" : mobile;
		MEMBERS.put(id, m);
		return m;
	}

	public static Member add(String id, String password) {
		return add(id, password, "", "");
	}

	/** The member whose id and password match, or null. */
	public static synchronized Member check(String id, String password) {
		Member m = MEMBERS.get(id);
		return m != null && m.password.equals(password) ? m : null;
	}

	public static synchronized Member get(String id) {
		return id == null ? null : MEMBERS.get(id);
	}

	/** The first member with this mobile number, or null. */
	public static synchronized Member byMobile(String mobile) {
		for (Member m : MEMBERS.values()) {
			if (!m.mobile.isEmpty() && m.mobile.equals(mobile)) {
				return m;
			}
		}
		return null;
	}

	/** Adds (or with a negative amount takes) points; false if the member is unknown or the balance would go below 0. */
	public static synchronized boolean addPoints(String id, int amount) {
		Member m = MEMBERS.get(id);
		if (m == null || m.points + amount < 0) {
			return false;
		}
		m.points += amount;
		return true;
	}

	/** Every member, in registration order (a copy). */
	public static synchronized java.util.List<Member> all() {
		return new java.util.ArrayList<Member>(MEMBERS.values());
	}

	/** Forgets every member (tests start clean). */
	public static synchronized void clear() {
		MEMBERS.clear();
	}
}
