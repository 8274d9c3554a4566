/*
 * Stand-in for the app's server and for the sites whose feeds it reads (compiled for tests and
 * the start only). On 127.0.0.1 it serves HTTP on port 80 and HTTPS on port 443, with the
 * keystore named by javax.net.ssl.trustStore. Each request path is answered from the file under
 * the data folder (a path ending in "/" from that folder's "index" file); "version" compares the
 * app's versionCode with the newest one kept in the data folder's "version" file.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
	private final Path data;
	private final HttpServer http;
	private final HttpsServer https;

	private StubServer(Path data) throws Exception {
		this.data = data;
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		http.createContext("/", this::answer);
		https.createContext("/", this::answer);
		http.start();
		https.start();
	}

	/** Serves stubs/data. */
	public static StubServer start() throws Exception {
		return start(Paths.get("stubs", "data"));
	}

	public static StubServer start(Path data) throws Exception {
		return new StubServer(data);
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
	}

	private static SSLContext sslContext() throws Exception {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Path file = data.resolve(path.substring(1) + (path.endsWith("/") ? "index" : "")).normalize();
		byte[] body = null;
		if (file.startsWith(data) && Files.isRegularFile(file)) {
			body = Files.readAllBytes(file);
			if (path.equals("/version")) {
				body = version(exchange.getRequestURI().getQuery(), new String(body, StandardCharsets.UTF_8));
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString(), body));
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	/** "1" when the newest versionCode is above the asking app's "code", else "0". */
	private static byte[] version(String query, String newest) {
		int code = 0;
		if (query != null && query.startsWith("code=")) {
			code = Integer.parseInt(query.substring(5));
		}
		return (Integer.parseInt(newest.trim()) > code ? "1" : "0").getBytes(StandardCharsets.UTF_8);
	}

	private static String contentType(String name, byte[] body) {
		if (name.endsWith(".png")) {
			return "image/png";
		}
		if (name.endsWith(".html")) {
			return "text/html; charset=utf-8";
		}
		String start = new String(body, 0, Math.min(body.length, 64), StandardCharsets.UTF_8).trim();
		if (start.startsWith("{")) {
			return "application/json; charset=utf-8";
		}
		return start.startsWith("<") ? "text/xml; charset=utf-8" : "text/plain; charset=utf-8";
	}
}
