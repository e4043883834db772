/*
 * Stand-in for the more-apps web service, which can't be had here. GET /moreapps?categoryName=NAME
 * answers {"frontlink": [...]} with the apps listed below for that category (none for one it
 * doesn't know); /logos/ serves their logos from stubs/logos. On localhost only.
 * Start it from the project's root: java stubs/MoreAppsService.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class MoreAppsService
{
	static final int PORT = 8765;
	static final String LOGOS = "http://localhost:" + PORT + "/logos/";
	static final Map<String, String[][]> APPS = Map.of(
			"games", new String[][] {
					{"red.png", "Red Racer", "market://details?id=com.example.racer"},
					{"blue.png", "Blue Puzzle", "market://details?id=com.example.puzzle"},
					{"yellow.png", "Yellow Quiz", ""}},
			"tools", new String[][] {{"green.png", "Green Torch", "market://details?id=com.example.torch"}});

	public static HttpServer start() throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		server.createContext("/moreapps", ex -> {
			String list = "", query = String.valueOf(ex.getRequestURI().getQuery());
			String category = query.replaceAll("(^|.*&)categoryName=([^&]*).*", "$2");
			for (String[] app : APPS.getOrDefault(category, new String[0][]))
				list += String.format("%s{\"logo\":\"%s%s\",\"app_name\":\"%s\",\"link_path\":\"%s\"}",
						list.isEmpty() ? "" : ",", LOGOS, app[0], app[1], app[2]);
			send(ex, ("{\"frontlink\":[" + list + "]}").getBytes("UTF-8"));
		});
		server.createContext("/logos/", ex -> send(ex,
				Files.readAllBytes(Path.of("stubs/logos").resolve(Path.of(ex.getRequestURI().getPath()).getFileName()))));
		server.start();
		return server;
	}

	static void send(HttpExchange ex, byte[] body) throws IOException
	{
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	public static void main(String[] args) throws IOException
	{
		start();
	}
}
