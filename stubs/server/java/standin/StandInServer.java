/*
 * Stand-in for the app's server, which can't be had: a small working replacement on a loopback
 * port, for the start harness and the tests. It answers the JSON endpoints of
 * crack.request.ServerClient, the page endpoint of RequestJsonLoader, the protobuf endpoints of
 * crack.operation and the files its catalogue names, each answer computed from the request and
 * the catalogue (catalogue.json). The app is pointed at it by the system property crack.server.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {

    /** One endpoint: the path after the host, its query and its multipart parts (empty for a GET). */
    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    public static class Request {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, byte[]> parts;
        public final Map<String, String> headers;

        Request(String path, Map<String, String> query, Map<String, byte[]> parts,
                Map<String, String> headers) {
            this.path = path;
            this.query = query;
            this.parts = parts;
            this.headers = headers;
        }

        public String text(String part) {
            byte[] b = parts.get(part);
            return b == null ? null : new String(b, StandardCharsets.UTF_8);
        }
    }

    public static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(Object json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(byte[] body) {
            return new Reply(200, "application/octet-stream", body);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    public final Catalogue catalogue;
    /** Every request received, in order, for the tests to read. */
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(int port) throws IOException {
        catalogue = Catalogue.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        JsonEndpoints.register(this);
        Pages.register(this);
        ProtoEndpoints.register(this);
        Files.register(this);
    }

    /** Starts a server on a free loopback port (or on the port of the system property standin.port). */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(Integer.getInteger("standin.port", 0));
        server.http.start();
        return server;
    }

    /** Starts a server and points the app at it (system property crack.server). */
    public static StandInServer startForApp() throws IOException {
        StandInServer server = start();
        System.setProperty("crack.server", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route for every path that starts with prefix. */
    public void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    /** The requests received on path, oldest first. */
    public List<Request> receivedOn(String path) {
        List<Request> list = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.equals(path)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = headers.get("content-type");
            Map<String, byte[]> parts = type != null && type.startsWith("multipart/form-data")
                    ? multipart(body, type) : new HashMap<>();
            if (parts.isEmpty() && body.length > 0) {
                parts.put("", body);
            }
            Request request = new Request(path,
                    query(exchange.getRequestURI().getRawQuery()), parts, headers);
            received.add(request);
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            reply = route == null ? new Reply(404, "text/plain", ("no route " + path).getBytes())
                    : route.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return map;
    }

    /** The parts of a multipart/form-data body, by their name. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headerStart = pos + delimiter.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0) {
                break;
            }
            String header = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            int end = next - 2; // the CRLF before the delimiter
            byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            int n = header.indexOf("name=\"");
            if (n >= 0) {
                parts.put(header.substring(n + 6, header.indexOf('"', n + 6)), content);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Runs the stand-in alone until it is killed: java standin.StandInServer (port from -Dstandin.port). */
    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        System.out.println("stand-in server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
