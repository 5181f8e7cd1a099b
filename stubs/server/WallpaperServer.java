// Stand-in for the wallpaper feed host (wallpapers.example, a reserved placeholder domain): a loopback HTTP
// server that lists the image files of a folder as data.txt and serves those files.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class WallpaperServer {
    private final HttpServer server;
    private final File folder;

    private WallpaperServer(HttpServer server, File folder) {
        this.server = server;
        this.folder = folder;
    }

    /** Starts serving {@code folder} on 127.0.0.1 at a free port. */
    public static WallpaperServer start(File folder) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        WallpaperServer wallpaperServer = new WallpaperServer(http, folder);
        http.createContext("/", wallpaperServer::handle);
        http.start();
        return wallpaperServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 404, null, new byte[0]);
        } else if (name.equals("data.txt")) {
            // One {"url", "thumb"} entry per image, sorted by name; both point at the image itself.
            StringBuilder json = new StringBuilder("[");
            for (String image : images()) {
                String url = baseUrl() + "/" + image;
                json.append(json.length() > 1 ? "," : "").append("{\"url\":\"").append(url).append("\",\"thumb\":\"").append(url).append("\"}");
            }
            send(exchange, 200, "application/json", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
        } else if (Arrays.asList(images()).contains(name) && new File(folder, name).isFile()) {
            send(exchange, 200, contentType(name), Files.readAllBytes(new File(folder, name).toPath()));
        } else {
            send(exchange, 404, null, new byte[0]);
        }
    }

    private String[] images() {
        String[] names = folder.list((dir, name) -> contentType(name) != null);
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
