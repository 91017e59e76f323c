/*
 * Stand-in for the game's box server (BoxConst.HOST = <box.host>api/, BoxConst.HOST_PRE =
 * <box.host>res/), which can't be had: a plain HTTP server on 127.0.0.1 and a free port. It answers
 * GET /<path> with the file root/<path> (only inside root; 404 when missing), so /api/checkNoAd.php,
 * /api/checkUpdate.php and /res/<image> come from plain files; /api/collect.php answers "ok" and
 * appends its query to root/api/collected.txt. Every request's path and query is kept, in order.
 */
package boxserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

public class BoxServer {
	private final HttpServer server;
	private final File root;
	private final List<String> requests = new ArrayList<String>();

	private BoxServer(File root) throws IOException {
		this.root = root.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
	}

	public static BoxServer start(File root) throws IOException {
		BoxServer box = new BoxServer(root);
		box.server.start();
		return box;
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** Each request's path and query, in order. */
	public synchronized List<String> getRequests() {
		return new ArrayList<String>(requests);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getRawQuery();
		synchronized (this) {
			requests.add(query == null ? path : path + "?" + query);
		}
		File file = new File(root, path).getCanonicalFile();
		if (!ex.getRequestMethod().equals("GET")) {
			send(ex, 405, "method not allowed".getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/api/collect.php")) {
			synchronized (this) {
				File collected = new File(root, "api/collected.txt");
				collected.getParentFile().mkdirs();
				Files.write(collected.toPath(), ((query == null ? "" : query) + "\n").getBytes(StandardCharsets.UTF_8),
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}
			send(ex, 200, "ok".getBytes(StandardCharsets.UTF_8));
		} else if (file.toPath().startsWith(root.toPath()) && file.isFile()) {
			send(ex, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
