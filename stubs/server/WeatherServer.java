// Stand-in for the weather web API (OpenWeatherMap onecall): a loopback HTTP server that answers with the lat
// and lon of the query, the only fields the app reads.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class WeatherServer {
    /** Serves /onecall on 127.0.0.1 at a free port and points the app's weather.api.url at it. */
    public static HttpServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/onecall", WeatherServer::handle);
            http.start();
            System.setProperty("weather.api.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/onecall");
            return http;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Double lat = null;
        Double lon = null;
        String query = exchange.getRequestURI().getRawQuery();
        // No appid is checked, where the real API answers 401 without a valid key.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            try {
                if (parts[0].equals("lat")) {
                    lat = Double.parseDouble(parts[1]);
                } else if (parts[0].equals("lon")) {
                    lon = Double.parseDouble(parts[1]);
                }
            } catch (RuntimeException notNumeric) {
                // leaves the value missing
            }
        }
        // Only lat and lon come back, where onecall also sends timezone, current, hourly and daily
        // data.
        byte[] body = lat == null || lon == null ? new byte[0]
                : ("{\"lat\":" + lat + ",\"lon\":" + lon + "}").getBytes(StandardCharsets.UTF_8);
        if (body.length > 0) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 400, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
