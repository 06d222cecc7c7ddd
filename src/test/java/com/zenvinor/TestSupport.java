/*
 * Gives the tests a throwaway HTTP server that maps each request path onto a file under
 * stubs/server, relative to the working directory. It also offers a polling wait that pumps
 * Robolectric's main looper, and a builder for jokes. Each instance binds its own free loopback
 * port, so call stop when done.
 */
package com.zenvinor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenvinor.info.AshamedInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Serves stubs/server's files on a free loopback port, and waits on the app's worker threads. */
public class TestSupport {
	private final HttpServer server;

	public TestSupport() throws IOException {
		// Port 0 picks a free port; a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// The path is joined under stubs/server, so /img/joke.png reads
			// stubs/server/img/joke.png.
			File file = new File("stubs/server", exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				// -1 sends a 404 with no body.
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}

	/** Runs the main looper's posted work until the condition holds, for ten seconds at most. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 50 ms make the ten seconds; idle runs work that worker threads posted to
		// the main looper, which Robolectric holds until then.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so a condition met in the last round still passes.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	public static AshamedInfo joke(int id, String content, long publishTime, String imageUrl) {
		AshamedInfo info = new AshamedInfo();
		info.setId(id);
		info.setContent(content);
		info.setPublishTime(publishTime);
		info.setImageUrl(imageUrl);
		return info;
	}
}
