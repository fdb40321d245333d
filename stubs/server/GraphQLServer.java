/*
 * Stand-in for the maker's GraphQL server, as far as the app's recommendations query goes. It answers
 * POST /graphql_www: for the persisted query id of the app's asset
 * airwave-android_client_persist_ids.json, {"data": {"airwave_tv_discovery_recommendations": CATALOG}}
 * with CATALOG the JSON object in the catalog file (read on each request); for any other id,
 * {"errors": [...]}. Run: GraphQLServer PORT CATALOG_FILE [ASSET_FILE], on 127.0.0.1.
 */
package server;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class GraphQLServer {
    public static final String ASSET = "src/main/assets/airwave-android_client_persist_ids.json";

    private GraphQLServer() {
    }

    public static void main(String[] args) throws Exception {
        HttpContext context = start(Integer.parseInt(args[0]), Paths.get(args[1]),
                Paths.get(args.length > 2 ? args[2] : ASSET));
        System.out.println("GraphQL server stand-in on http://127.0.0.1:"
                + context.getServer().getAddress().getPort() + context.getPath());
    }

    /** Starts the server on the port (0: any free one) and returns its /graphql_www context. */
    public static HttpContext start(int port, Path catalog, Path asset) throws IOException, JSONException {
        String docId = new JSONObject(Files.readString(asset))
                .getJSONObject("AirwaveTvDiscoveryRecommendationsQuery").getString("client_doc_id");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HttpContext context = server.createContext("/graphql_www", exchange -> answer(exchange, docId, catalog));
        server.start();
        return context;
    }

    private static void answer(HttpExchange exchange, String docId, Path catalog) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                    pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject answer = new JSONObject();
        try {
            if (docId.equals(form.get("client_doc_id"))) {
                answer.put("data", new JSONObject().put("airwave_tv_discovery_recommendations",
                        new JSONObject(Files.readString(catalog))));
            } else {
                answer.put("errors", new JSONArray().put(new JSONObject()
                        .put("message", "Unknown persisted query id: " + form.get("client_doc_id"))));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
