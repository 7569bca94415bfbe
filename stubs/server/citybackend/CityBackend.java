// Stand-in for the city backend, a server that can't be had here. It serves registercitydevice:
// a POST of city_name, device_type and device_token registers the device for that city (a token
// registered twice is kept once) and the JSON reply says how many devices the city has.
// Start it with: java stubs/server/citybackend/CityBackend.java <port>
package citybackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CityBackend {

	// City name -> device token -> device type.
	public static final Map<String, Map<String, String>> devices = new ConcurrentHashMap<String, Map<String, String>>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/backend.php/cgws/registercitydevice", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				int code = 200;
				String reply;
				Map<String, String> form = parseForm(exchange.getRequestBody());
				String city = form.get("city_name");
				String token = form.get("device_token");
				if (!"POST".equals(exchange.getRequestMethod())) {
					code = 405;
					reply = "{\"status\":\"0\",\"message\":\"POST only\"}";
				} else if (city == null || city.isEmpty() || token == null || token.isEmpty()) {
					code = 400;
					reply = "{\"status\":\"0\",\"message\":\"city_name and device_token are required\"}";
				} else {
					Map<String, String> cityDevices = devices.computeIfAbsent(city,
							k -> new ConcurrentHashMap<String, String>());
					cityDevices.put(token, String.valueOf(form.get("device_type")));
					reply = "{\"status\":\"1\",\"message\":\"" + quote(city) + " has "
							+ cityDevices.size() + " registered devices\"}";
				}
				System.out.println("registercitydevice " + form + " -> " + reply);
				byte[] body = reply.getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(code, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	static Map<String, String> parseForm(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	static String quote(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		start(port);
		System.out.println("City backend on 127.0.0.1:" + port);
	}
}
