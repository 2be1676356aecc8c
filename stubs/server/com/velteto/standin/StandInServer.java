package com.velteto.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the app's servers (service.example, api.example, ... listed in stubs/hosts).
 * One in-process HTTP server on 127.0.0.1:80 (and HTTPS on 443, with the self-signed key in
 * stubs/standin-keys.p12 that the tests trust through stubs/standin-trust.p12) answers every host; it picks the handler by the
 * request's Host and path. Each area registers its own handlers (see the *Handlers classes);
 * they keep their state in memory, so what a reply says follows from the requests before it.
 */
public final class StandInServer {

	/** One URL's logic: reads the request, returns the reply body. */
	public interface Handler {
		Object handle(Request request) throws Exception;
	}

	/** What a handler sees of a request. */
	public static final class Request {
		public final String method;
		public final String host;
		public final String path;
		public final byte[] body;
		/** The request's headers (e.g. Range). */
		public com.sun.net.httpserver.Headers headers;
		/** Query and form parameters together (form values win). */
		public final Map<String, String> params = new LinkedHashMap<String, String>();

		Request(String method, String host, String path, byte[] body) {
			this.method = method;
			this.host = host;
			this.path = path;
			this.body = body;
		}

		public String param(String name) {
			return params.get(name);
		}

		public String bodyText() {
			return new String(body, StandardCharsets.UTF_8);
		}
	}

	public static final int PORT = Integer.getInteger("standin.port", 80);
	private static final Map<String, Handler> HANDLERS = new HashMap<String, Handler>();
	public static final int TLS_PORT = Integer.getInteger("standin.tlsPort", 443);
	private static HttpServer server;
	private static HttpsServer tls;

	private StandInServer() {
	}

	/** Registers the handler of one URL, e.g. on("service.example", "/mobile/app/config.php", h). */
	public static synchronized void on(String host, String path, Handler handler) {
		HANDLERS.put(host + path, handler);
	}

	/** Starts the server once per JVM, with every area's handlers. */
	public static synchronized void start() throws IOException {
		if (server != null || System.getProperty("standin.started") != null) {
			return;
		}
		registerAll();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
		server.createContext("/", StandInServer::serve);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", TLS_PORT), 50);
		tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
		tls.createContext("/", StandInServer::serve);
		tls.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		tls.start();
		System.setProperty("standin.started", "true");
	}

	/** Stops what start() started here, so that a test class run in a sandbox of its own
	 * (ScoreWallTest) leaves the next class a server with that class's handlers and state. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			tls.stop(0);
			server = null;
			System.clearProperty("standin.started");
		}
	}

	private static SSLContext tlsContext() throws IOException {
		try {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			char[] password = "standin".toCharArray();
			try (InputStream in = new FileInputStream(new File(System.getProperty("standin.dir", "stubs"), "standin-keys.p12"))) {
				keys.load(in, password);
			}
			KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			factory.init(keys, password);
			SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
			context.init(factory.getKeyManagers(), null, null);
			return context;
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	private static void registerAll() {
		SdksHandlers.register();
		ShopHandlers.register();
		AccountHandlers.register();
		GamesHandlers.register();
		AdlistsHandlers.register();
		CoreHandlers.register();
		MypageHandlers.register();
		ServicesHandlers.register();
		EvtaliaHandlers.register();
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceFirst(":\\d+$", "");
		String path = exchange.getRequestURI().getRawPath();
		Request request = new Request(exchange.getRequestMethod(), host, path, readAll(exchange.getRequestBody()));
		request.headers = exchange.getRequestHeaders();
		parse(exchange.getRequestURI().getRawQuery(), request.params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type == null || type.contains("x-www-form-urlencoded")) {
			parse(request.bodyText(), request.params);
		}
		Handler handler;
		synchronized (StandInServer.class) {
			handler = HANDLERS.get(host + path);
		}
		int status = 200;
		byte[] reply;
		try {
			if (handler == null) {
				status = 404;
				reply = ("no stand-in for " + host + path).getBytes(StandardCharsets.UTF_8);
			} else {
				Object out = handler.handle(request);
				reply = out instanceof byte[] ? (byte[]) out : String.valueOf(out).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	/** Splits a=b&c=d; a space may come as '+', Base64 values may hold raw newlines. */
	static void parse(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			try {
				into.put(pair.substring(0, eq).trim(), URLDecoder.decode(pair.substring(eq + 1).replace("\n", "").replace("\r", ""), "UTF-8"));
			} catch (IllegalArgumentException e) {
				into.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
			} catch (java.io.UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0;) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}
}
