/*
 * Stand-in for the app's cloud server (sign-in, devices, timers, statistics, reminders): a small
 * HTTP server on 127.0.0.1 that keeps its data in memory and builds each answer from the requests
 * it got. Point the app at it with the system property server.address=http://127.0.0.1:<port>.
 * Run: java cloud.CloudServer [port]
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudServer {

    /**
     * Answers one request: the path's groups and the body (JSON, or form fields; the query's fields
     * added); returns the answer object, or a String that is sent as an HTML page.
     */
    public interface Handler {
        Object handle(Matcher path, JsonObject body, HttpExchange exchange);
    }

    private static final class Route {
        final Pattern pattern;
        final Handler handler;

        Route(Pattern pattern, Handler handler) {
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    public final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<Route>();
    private final HttpServer server;
    public final UserApi users;
    public final DeviceApi devices;
    public final TimerApi timers;
    public final StatisticsApi statistics;
    public final ReminderApi reminders;
    public final LifeApi life;

    private CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        users = new UserApi(this);
        devices = new DeviceApi(this);
        timers = new TimerApi(this);
        statistics = new StatisticsApi(this);
        reminders = new ReminderApi(this);
        life = new LifeApi(this);
        server.start();
    }

    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a handler for the paths that match the regular expression. */
    public void route(String pathRegex, Handler handler) {
        routes.add(new Route(Pattern.compile(pathRegex), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 404;
        Object answer = retAnswer("404", "no such path " + path);
        try {
            String text = read(exchange.getRequestBody());
            JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : fields(text, new JsonObject());
            fields(exchange.getRequestURI().getRawQuery(), body);
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (m.matches()) {
                    answer = route.handler.handle(m, body, exchange);
                    status = 200;
                    break;
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = retAnswer("400", String.valueOf(e.getMessage()));
        }
        boolean page = answer instanceof String;
        byte[] bytes = (page ? (String) answer : gson.toJson(answer)).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The common answer with retCode and retInfo. */
    public static JsonObject retAnswer(String retCode, String retInfo) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", retCode);
        o.addProperty("retInfo", retInfo);
        return o;
    }

    /** The common answer of the operation services: {"<name>": {"error": ..., "error_info": ...}}. */
    public static JsonObject result(String name, JsonObject inner, String error, String errorInfo) {
        inner.addProperty("error", error);
        inner.addProperty("error_info", errorInfo);
        JsonObject o = new JsonObject();
        o.add(name, inner);
        return o;
    }

    /** Adds the fields of a query or form text (a=1&b=2) to the object. */
    private static JsonObject fields(String text, JsonObject into) throws IOException {
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return into;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        CloudServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("cloud server at " + server.address());
    }
}
