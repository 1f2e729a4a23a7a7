// Stand-in for the game's server, which can't be had here: it serves the /mons/ calls that the
// app makes, on loopback, from players held in memory. Run alone: java stubs/GameServer.java [port]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves HTTP on loopback under /mons/ from an in-memory map of players, keyed by name and parsed
 * from pipe-separated lines. Each request's user query value, or else name, picks the player.
 * Chest, trophy, gem and deck reads answer with a 302 redirect to /mons/ plus the value. Other
 * calls answer with an HTML page whose title holds the card list or the password check. Both
 * handle and player() lock on the server.
 */
public class GameServer {

	/** One player; a line of players.txt is name|password|trophies|gems|chest|cards|deck. */
	public static class Player {
		public String name, password, chest, deck;
		public long trophies, gems;
		public final List<String> cards = new ArrayList<>();

		Player(String line) {
			String[] f = line.split("\\|", -1);
			name = f[0];
			password = f[1];
			trophies = Long.parseLong(f[2]);
			gems = Long.parseLong(f[3]);
			chest = f[4];
			setCards(f[5]);
			deck = f[6];
		}

		void setCards(String list) {
			cards.clear();
			for (String card : list.split(";")) {
				if (!card.isEmpty()) {
					cards.add(card);
				}
			}
		}
	}

	private final Map<String, Player> players = new HashMap<>();
	private final HttpServer http;

	public GameServer(int port, List<String> lines) throws IOException {
		for (String line : lines) {
			if (!line.isBlank()) {
				Player p = new Player(line.trim());
				players.put(p.name, p);
			}
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/mons/", this::handle);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		new GameServer(port, Files.readAllLines(Paths.get("stubs/players.txt")));
		System.out.println("Game server on http://127.0.0.1:" + port + "/mons/");
	}

	/** The app's "domain" for this server. */
	public String domain() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/mons/";
	}

	public synchronized Player player(String name) {
		return players.get(name);
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String call = ex.getRequestURI().getPath().substring("/mons/".length());
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String redirect = null, title = null;
		synchronized (this) {
			Player p = players.get(q.containsKey("user") ? q.get("user") : q.get("name"));
			if (p != null) {
				switch (call) {
					case "getchest.php": redirect = p.chest; break;
					case "gettrophy.php": redirect = String.valueOf(p.trophies); break;
					case "getgems.php": redirect = String.valueOf(p.gems); break;
					case "getdeck.php": redirect = p.deck; break;
					case "getcard.php": title = String.join(";", p.cards); break;
					case "checkpass.php": title = String.valueOf(p.password.equals(q.get("pass"))); break;
					case "wintrophy.php": p.trophies = Long.parseLong(q.get("cnt")); break;
					case "editgems.php": p.gems = Long.parseLong(q.get("gems")); break;
					case "editdeck.php": p.deck = q.get("deck"); break;
					case "editnew.php": p.setCards(q.get("card")); break;
					case "addnew.php": p.cards.add(q.get("card")); break;
					default: break;
				}
			}
		}
		if (redirect != null) {
			ex.getResponseHeaders().set("Location", "http://" + ex.getRequestHeaders().getFirst("Host") + "/mons/" + redirect);
			ex.sendResponseHeaders(302, -1);
		}
		else {
			byte[] page = ("<html><head><title>" + (title == null ? "" : title) + "</title></head><body></body></html>").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			ex.sendResponseHeaders(200, page.length);
			ex.getResponseBody().write(page);
		}
		ex.close();
	}
}
