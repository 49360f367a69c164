// Stand-in for the offers server (host offers.example), which cannot be had here.
// It answers GET /api/super_offer_api.php?action=super_offer and ?action=appgiftbonus with
// {"STATUS","DETAIL","DATA":[{app_name, app_icon, app_package, app_point, app_keyword, status}]},
// built from the offers file that it reads at start (STATUS "0" when no offer names that action),
// and serves the icons that app_icon names from the icons folder.
// Start: java stubs/offers/java/stubs/OffersServer.java [port] [offers file] [icons folder]
// The app reaches it through the JVM's proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class OffersServer {

    private static final String[] FIELDS = {"app_name", "app_icon", "app_package", "app_point", "app_keyword", "status"};

    /** Each offer: its action, then the FIELDS in their order. */
    private final List<String[]> offers = new ArrayList<>();

    private String detail = "";

    private final Path icons;

    /**
     * The offers file has a line a tab-separated record, "#" lines are comments:
     * "DETAIL", the text; or the action that lists the offer, then the FIELDS, app_icon being a
     * file of the icons folder.
     */
    private OffersServer(Path offersFile, Path icons) throws IOException {
        this.icons = icons;
        for (String line : Files.readAllLines(offersFile, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] record = line.split("\t", -1);
            if (record[0].equals("DETAIL")) {
                detail = record[1];
            } else if (record.length == FIELDS.length + 1) {
                offers.add(record);
            } else {
                throw new IOException("An offer needs an action and " + FIELDS.length + " fields: " + line);
            }
        }
    }

    /** Starts the server on the loopback address; port 0 takes a free one: see getAddress(). */
    public static HttpServer start(int port, Path offersFile, Path icons) throws IOException {
        OffersServer offersServer = new OffersServer(offersFile, icons);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/super_offer_api.php", offersServer::answerOffers);
        server.createContext("/icons/", offersServer::answerIcon);
        server.start();
        return server;
    }

    private void answerOffers(HttpExchange exchange) throws IOException {
        String action = "";
        String query = exchange.getRequestURI().getQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("action=")) {
                action = parameter.substring("action=".length());
            }
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        StringBuilder data = new StringBuilder();
        for (String[] offer : offers) {
            if (!offer[0].equals(action)) {
                continue;
            }
            data.append(data.length() == 0 ? "{" : ",{");
            for (int i = 0; i < FIELDS.length; i++) {
                String value = FIELDS[i].equals("app_icon") ? "http://" + host + "/icons/" + offer[i + 1] : offer[i + 1];
                data.append(i == 0 ? "" : ",").append(quote(FIELDS[i])).append(':').append(quote(value));
            }
            data.append('}');
        }
        String json = "{\"STATUS\":" + quote(data.length() == 0 ? "0" : "1") + ",\"DETAIL\":" + quote(detail)
                + ",\"DATA\":[" + data + "]}";
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void answerIcon(HttpExchange exchange) throws IOException {
        Path icon = icons.resolve(exchange.getRequestURI().getPath().substring("/icons/".length()));
        if (Files.isRegularFile(icon)) {
            send(exchange, 200, "image/png", Files.readAllBytes(icon));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path offersFile = Paths.get(args.length > 1 ? args[1] : "stubs/offers/offers.tsv");
        Path icons = Paths.get(args.length > 2 ? args[2] : "stubs/offers/icons");
        HttpServer server = start(port, offersFile, icons);
        System.out.println("Offers server on " + server.getAddress());
    }
}
