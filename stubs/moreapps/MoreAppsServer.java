// Stand-in for the more-apps server, which can't be had here. It answers the app's request
// (app_id and category, form-encoded) with the JSON array that loadMoreApps reads (app_name, url,
// app_img), taken from apps.tsv beside it, and serves the icons under icons/ that app_img points at.
// Run on its own: java stubs/moreapps/MoreAppsServer.java [port]
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class MoreAppsServer {
    public final File dir;
    public final HttpServer server;

    public MoreAppsServer(File dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (path.startsWith("/icons/")) {
                    File icon = new File(new File(MoreAppsServer.this.dir, "icons"), new File(path).getName());
                    if (icon.isFile()) {
                        send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
                    } else {
                        send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
                    }
                } else {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    send(exchange, 200, "application/json", apps(params(body)).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static Map<String, String> params(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The apps of the request's app_id and category; an unknown one gets []. */
    public String apps(Map<String, String> params) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String line : Files.readAllLines(new File(dir, "apps.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 5
                    || !f[0].equals(params.get("app_id")) || !f[1].equals(params.get("category"))) {
                continue;
            }
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"app_name\":").append(quote(f[2]))
                    .append(",\"url\":").append(quote(f[3]))
                    .append(",\"app_img\":").append(quote(url() + "icons/" + f[4])).append("}");
        }
        return json.append("]").toString();
    }

    public static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MoreAppsServer server = new MoreAppsServer(new File("stubs/moreapps"), port);
        System.out.println("More-apps stand-in serving on " + server.url());
    }
}
