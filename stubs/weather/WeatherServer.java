// Stand-in for the weather service that NetService calls: a small HTTP server on this machine's
// loopback address. It answers GET /v2/weather/all.json?city=ID with the record that it keeps for
// that city, and GET /v2/weather/now.json?city=ip with the record of the caller's address's city,
// as {"status":"OK","weather":[record]}; a city it does not know gets an error status and 404.
// The records and addresses are in cities.tsv beside this file. Start it from the project's root:
//     java stubs/weather/WeatherServer.java PORT
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class WeatherServer implements HttpHandler {
    private static final String RECORDS = "stubs/weather/cities.tsv";
    private static final String NOT_FOUND = "{\"status\":\"The city you requested was not found.\",\"status_code\":\"AP010010\"}";

    private final Map<String, String> mRecords = new HashMap<>();
    private final Map<String, String> mAddressCities = new HashMap<>();
    private final HttpServer mServer;

    public WeatherServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get(RECORDS), StandardCharsets.UTF_8)) {
            String[] pair = line.split("\t", 2);
            if (pair.length == 2) {
                (pair[1].startsWith("{") ? mRecords : mAddressCities).put(pair[0], pair[1]);
            }
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/v2/weather/", this);
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String city = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("city=")) {
                city = URLDecoder.decode(parameter.substring(5), "UTF-8");
            }
        }
        if ("ip".equals(city)) {
            city = mAddressCities.get(exchange.getRemoteAddress().getAddress().getHostAddress());
        }
        String record = city == null ? null : mRecords.get(city);
        byte[] body = (record == null ? NOT_FOUND : "{\"status\":\"OK\",\"weather\":[" + record + "]}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(record == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new WeatherServer(Integer.parseInt(args[0])).start();
        System.out.println("Weather service stand-in on http://127.0.0.1:" + args[0]);
    }
}
