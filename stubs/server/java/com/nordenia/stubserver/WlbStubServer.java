package com.nordenia.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server: one HTTP server on loopback that answers the web service
 * (/wlbservice) by FuncType, from and to its in-memory state, which is seeded from a data file.
 * Answers are JSON compressed as the app compresses it (GZIP, then Base64); a failure is status 500
 * with a compressed {code, message}.
 *
 * Start it alone: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=com.nordenia.stubserver.WlbStubServer -Dexec.args="8090 stubs/server/data.json"
 */
public class WlbStubServer {

	/** A FuncType's work: takes the request, answers a JSON object or array, or a Download. */
	public interface Func {
		Object call(Request request) throws Failure, JSONException;
	}

	/** A business failure, answered as status 500 {code: -1, message}. */
	public static class Failure extends Exception {
		public Failure(String message) {
			super(message);
		}
	}

	/** A file answered as it is, with its name in the "filename" header. */
	public static class Download {
		final String name;
		final byte[] bytes;

		public Download(String name, byte[] bytes) {
			this.name = name;
			this.bytes = bytes;
		}
	}

	/** One request: its parameters, and the account set and user they name. */
	public static class Request {
		public final Map<String, String> params;
		public final byte[] body;
		public final State state;
		private final com.sun.net.httpserver.Headers headers;

		Request(Map<String, String> params, byte[] body, State state, com.sun.net.httpserver.Headers headers) {
			this.params = params;
			this.body = body;
			this.state = state;
			this.headers = headers;
		}

		/** A request header, URL-decoded ("" when absent). */
		public String header(String name) {
			String value = headers.getFirst(name);
			try {
				return value == null ? "" : URLDecoder.decode(value, "UTF-8");
			} catch (IOException e) {
				return value;
			}
		}

		/** The bytes of the multipart/form-data part of that name, or null. */
		public byte[] part(String name) {
			String type = headers.getFirst("Content-Type");
			int at = type == null ? -1 : type.indexOf("boundary=");
			if (at < 0) {
				return null;
			}
			String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
				int end = part.indexOf("\r\n\r\n");
				if (end > 0 && part.substring(0, end).contains("name=\"" + name + "\"")) {
					String content = part.substring(end + 4);
					content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
					return content.getBytes(StandardCharsets.ISO_8859_1);
				}
			}
			return null;
		}

		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		/** A JSON parameter, sent plain or compressed. */
		public String json(String name) throws Failure {
			String value = get(name).trim();
			if (value.startsWith("{") || value.startsWith("[")) {
				return value;
			}
			try {
				return decompress(value);
			} catch (IOException | IllegalArgumentException e) {
				throw new Failure("参数" + name + "格式错误");
			}
		}

		/** The account set named by the guid parameter. */
		public JSONObject account() throws Failure {
			JSONObject account = state.account(get("guid"));
			if (account == null) {
				throw new Failure("帐套不存在");
			}
			return account;
		}

		/** The user named by the loginid parameter. */
		public JSONObject user() throws Failure, JSONException {
			JSONObject user = state.user(account(), get("loginid"));
			if (user == null) {
				throw new Failure("用户不存在");
			}
			return user;
		}
	}

	private final HttpServer http;
	private final State state;
	private final Map<String, Func> funcs = new HashMap<String, Func>();

	public WlbStubServer(int port, File dataFile) throws IOException, JSONException {
		state = new State(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		LoginFuncs.register(funcs);
		ScheduleFuncs.register(funcs);
		TaskFuncs.register(funcs);
		ContactFuncs.register(funcs);
		ActivityFuncs.register(funcs);
		MessageFuncs.register(funcs);
		SignFuncs.register(funcs);
		UploadFuncs.register(funcs);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/wlbservice", this::handle);
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public State getState() {
		return state;
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] answer;
		try {
			byte[] body = readAll(exchange.getRequestBody());
			Map<String, String> params = new HashMap<String, String>();
			parseQuery(exchange.getRequestURI().getRawQuery(), params);
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parseQuery(new String(body, StandardCharsets.UTF_8), params);
			}
			Func func = funcs.get(params.get("FuncType"));
			if (func == null) {
				throw new Failure("不支持的功能: " + params.get("FuncType"));
			}
			Object result;
			synchronized (state) {
				result = func.call(new Request(params, body, state, exchange.getRequestHeaders()));
			}
			if (result instanceof Download) {
				Download download = (Download) result;
				exchange.getResponseHeaders().add("filename", download.name);
				answer = download.bytes;
			} else {
				answer = compress(result.toString()).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Failure | JSONException | RuntimeException e) {
			if (e instanceof RuntimeException) {
				e.printStackTrace();
			}
			status = 500;
			Map<String, Object> failure = new HashMap<String, Object>();
			failure.put("code", -1);
			failure.put("message", String.valueOf(e.getMessage()));
			answer = compress(new JSONObject(failure).toString()).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static void parseQuery(String query, Map<String, String> params) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static String compress(String text) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(bytes);
			gzip.write(text.getBytes(StandardCharsets.UTF_8));
			gzip.close();
			return Base64.getEncoder().encodeToString(bytes.toByteArray());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decompress(String text) throws IOException {
		byte[] packed = Base64.getMimeDecoder().decode(text);
		return new String(readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(packed))), StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
		WlbStubServer server = new WlbStubServer(port, data);
		System.out.println("stand-in server on http://localhost:" + server.getPort() + "/wlbservice");
	}
}
