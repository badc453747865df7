package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A stand-in for the app's server (the real one can't be had), used by tests and the start
 * command. It answers the app's index.php/api/... paths on 127.0.0.1 at a free port, in the shapes
 * the app parses, keeping what the app sent in memory (State) and taking fixed lists from
 * standin/data.json. An unknown path gets 404 {"message":"Not found"}.
 */
public final class StandInServer {
    private static final String PREFIX = "/index.php/api/";
    private static StandInServer instance;

    private final HttpServer server;
    private final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();

    /** The one server of this class loader, started on first call; points api.base.url at it. */
    public static synchronized StandInServer get() {
        if (instance == null) {
            instance = new StandInServer();
        }
        System.setProperty("api.base.url", instance.baseUrl());
        return instance;
    }

    private StandInServer() {
        Data data = Data.load();
        state.seed(data.object("seed_user"));
        new AccountApi(state, data).addTo(routes);
        new BazarApi(data).addTo(routes);
        new BetApi(state).addTo(routes);
        new HistoryApi(state).addTo(routes);
        new WalletApi(state, data).addTo(routes);
        new DepositApi(state, data).addTo(routes);
        new InfoApi(data).addTo(routes);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", this::serve);
            // Started from a daemon thread, so that its dispatcher thread is a daemon too and
            // does not keep the JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
            Request request = Request.read(exchange, route == null ? path : path.substring(PREFIX.length()));
            if (route == null) {
                reply = Reply.notFound();
            } else {
                synchronized (state) {
                    state.record(request.path, request.recorded());
                    reply = route.handle(request);
                }
            }
        } catch (Exception e) {
            reply = Reply.error(e);
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
