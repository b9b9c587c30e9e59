// Stand-in for the app's backend API (the real one can't be had here), on the port of base_url.
// Run from the project's root: java stubs/ApiServer.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ApiServer {
    static final List<String> adReports = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8087), 0);
        server.createContext("/user/token", ex -> send(ex, "{\"data\":\"" + UUID.randomUUID() + "\"}"));
        server.createContext("/system/info", ex -> send(ex, Files.readString(Path.of("stubs/system_info.json"))));
        server.createContext("/game/list", ex -> send(ex, Files.readString(Path.of("stubs/games.json"))));
        server.createContext("/icon.png", ex -> send(ex, Files.readAllBytes(Path.of("stubs/icon.png"))));
        server.createContext("/ad/info", ex -> {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int count;
            synchronized (adReports) {
                adReports.add(form);
                count = adReports.size();
            }
            System.out.println("ad report " + count + ":");
            for (String field : form.split("&")) {
                System.out.println("  " + URLDecoder.decode(field, StandardCharsets.UTF_8));
            }
            send(ex, "{\"data\":\"" + count + "\"}");
        });
        server.start();
        System.out.println("API stand-in on http://127.0.0.1:8087/");
    }

    static void send(HttpExchange ex, String json) throws IOException {
        send(ex, json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
