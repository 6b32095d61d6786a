/* Stand-in for the app's backend: a small HTTP server on the JDK's com.sun.net.httpserver, bound to
   127.0.0.1. Paths under /online/ go to Routes (served by path, whatever *.example host the app
   named: point the app at it with -Ddawei.backend=http://localhost:PORT); any other path is the
   OSS stand-in: PUT /<key> (also //<key> or /<bucket>/<key>) keeps an upload that carries a
   security token from /online/app/oss/stsToken, GET /<key> serves it back. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppBackend {

    private static final String BUCKET = "dawei";

    private final Store store;
    private final Routes routes;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;

    public AppBackend() {
        this(new Store());
    }

    public AppBackend(Store store) {
        this.store = store;
        this.routes = new Routes(store);
    }

    /** The data behind the server; synchronize on it when a test reads or changes it while serving. */
    public Store store() {
        return store;
    }

    /** Starts serving on 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    /** The running server (null when stopped), for the live-class stand-in to serve its paths on. */
    public synchronized HttpServer server() {
        return server;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/online/")) {
                online(ex, path, body);
            } else {
                oss(ex, path, body);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void online(HttpExchange ex, String path, byte[] body) throws Exception {
        Routes.Route route = routes.find(path);
        if (route == null) {
            json(ex, 404, Routes.refusal("404", "no such path: " + path));
            return;
        }
        JsonObject params = params(ex.getRequestURI().getRawQuery(), body);
        Object result;
        synchronized (store) {
            String token = ex.getRequestHeaders().getFirst("Authorization");
            Store.Session session = store.session(token);
            JsonObject user = session == null ? null : store.find("users", "id", session.userId);
            if (route.auth && user == null) {
                result = Routes.refusal("405", "登录已失效，请重新登录");
            } else if (route.auth && session.expiresAt < System.currentTimeMillis()) {
                result = Routes.refusal("406", "登录已过期");
            } else {
                String tail = path.substring(path.lastIndexOf('/') + 1);
                result = route.handler.handle(new Routes.Call(params, user, URLDecoder.decode(tail, "UTF-8")));
            }
        }
        if (result instanceof String) {
            send(ex, 200, "text/plain; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
        } else if (result instanceof byte[]) {
            send(ex, 200, "application/vnd.android.package-archive", (byte[]) result);
        } else {
            json(ex, 200, (JsonObject) result);
        }
    }

    /** Query, form and JSON-body parameters in one object (the JSON body wins). */
    private static JsonObject params(String query, byte[] body) throws IOException {
        JsonObject p = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        for (String form : new String[] {query, text.startsWith("{") ? null : text}) {
            if (form == null || form.isEmpty()) {
                continue;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                p.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (text.startsWith("{")) {
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        }
        return p;
    }

    private void oss(HttpExchange ex, String path, byte[] body) throws Exception {
        // The OSS SDK puts an object at /<key> for a host name and at //<key> for an IP endpoint.
        String key = URLDecoder.decode(path.replaceFirst("^/+", ""), "UTF-8");
        if (key.startsWith(BUCKET + "/")) {
            key = key.substring(BUCKET.length() + 1);
        }
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            synchronized (store) {
                // Only the security token is checked; real OSS also verifies the request signature
                // in the Authorization header.
                if (!store.stsValid(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                    send(ex, 403, "application/xml", ossError("InvalidSecurityToken").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                store.objects().put(key, body);
            }
            String etag = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
            ex.getResponseHeaders().add("ETag", "\"" + etag + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", store.randomText(12));
            send(ex, 200, "application/xml", new byte[0]);
            return;
        }
        byte[] object;
        synchronized (store) {
            object = store.objects().get(key);
        }
        // Only PUT and GET are served here: a HEAD or DELETE gets 404 NoSuchKey, where OSS answers
        // HeadObject and DeleteObject.
        if ("GET".equals(method) && object != null) {
            send(ex, 200, "application/octet-stream", object);
        } else {
            send(ex, 404, "application/xml", ossError("NoSuchKey").getBytes(StandardCharsets.UTF_8));
        }
    }

    private String ossError(String code) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>" + store.randomText(12) + "</RequestId></Error>";
    }

    private void json(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the backend on the port given as argument (default 8080) and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = new AppBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App backend stand-in on http://127.0.0.1:" + port
                + " (start the app with -Ddawei.backend=http://localhost:" + port + ")");
    }
}
