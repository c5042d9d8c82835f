/* Stand-in for the app's backend, which can't be had: a small HTTP server (the JDK's own) that
 * answers the app's net layer (net/api/HttpUtil, ApiService, ManageApiService) on 127.0.0.1 at a
 * port chosen at start. Every call is a POST to "api/<name>", "api2/<name>" or "manage/<name>"
 * with a JSON body (fastjson) or, for "api/uploadImage", a multipart form; every answer is the
 * BaseObj envelope {code (1 = success), msg, data, token, count}. State lives in memory (State,
 * seeded from seed.json beside it); each answer is computed from the request and that state.
 *
 * Operations are grouped by area in classes of this package named "...Ops" (LoginOps, TableOps
 * ...). Each has a method "public static void register(Backend backend)" that registers its
 * operations with op(path, Op) (the caller must carry a live session token in the body's "token"
 * field, as the app sends it) or openOp(path, Op) (no token, e.g. login). start() finds every such
 * class in this package's folder on the class path, so a new area is a new file and nothing else.
 * An Op gets a Call (path, body, session, state) and returns a Reply: Reply.ok(data),
 * Reply.fail(msg) (code 0) or Reply.code(code, msg, data), with .count(n) or .token(t) where the
 * app reads them. A path has one operation: registering a second one for it fails the start. A
 * path no area registered answers 404 (the app shows its time-out) and is logged on stderr, as is
 * an operation that throws (500).
 *
 * Run alone: java -cp <classes and fastjson> backend.Backend [port]  (0 or none: a free port). */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    /** One operation: the answer to a call. */
    public interface Op {
        Reply answer(Call call);
    }

    /** A call as the operation sees it. */
    public static final class Call {
        /** The path without the leading slash, e.g. "api/login". */
        public final String path;
        /** The JSON body, or the text fields of a multipart form. */
        public final JSONObject body;
        /** The files of a multipart form by field name; empty for JSON calls. */
        public final Map<String, byte[]> files;
        /** The caller's session; null for open operations. */
        public final State.Session session;
        public final State state;
        public final Backend backend;

        Call(String path, JSONObject body, Map<String, byte[]> files, State.Session session,
             State state, Backend backend) {
            this.path = path;
            this.body = body;
            this.files = files;
            this.session = session;
            this.state = state;
            this.backend = backend;
        }

        /** The signed-in waiter (seed's waiters[]). */
        public JSONObject waiter() {
            return state.waiter(session.waiterId);
        }

        /** The department whose id the body holds under key, when the waiter works there; else null. */
        public JSONObject department(String key) {
            boolean works = waiter().getJSONObject("depts").containsKey(body.getString(key));
            return works ? state.department(body.getIntValue(key)) : null;
        }
    }

    /** An answer in the BaseObj envelope. */
    public static final class Reply {
        final int code;
        final String msg;
        final Object data;
        String token;
        Integer count;

        private Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        /** Code 1 with the data. */
        public static Reply ok(Object data) {
            return new Reply(1, "success", data);
        }

        /** Another code (a refusal, or a call-specific success such as 2001). */
        public static Reply code(int code, String msg, Object data) {
            return new Reply(code, msg, data);
        }

        /** Code 0, the plain failure, with the message the app shows. */
        public static Reply fail(String msg) {
            return new Reply(0, msg, null);
        }

        public Reply token(String token) {
            this.token = token;
            return this;
        }

        /** A total that list calls send beside their page. */
        public Reply count(int count) {
            this.count = count;
            return this;
        }
    }

    /** Code and message of a call whose token names no live session. */
    public static final int CODE_NOT_LOGGED_IN = 0;
    public static final String MSG_NOT_LOGGED_IN = "Please log in again";

    private final State state;
    private final Map<String, Op> ops = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;

    public Backend(State state) {
        this.state = state;
    }

    /** Starts a backend over the seed's state on 127.0.0.1:port (0: a free port). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(State.load());
        backend.listen(port);
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + backend.baseUrl());
    }

    /** Registers an operation that needs a live session, e.g. op("api/getTables", ...). */
    public void op(String path, Op op) {
        register(path, op, false);
    }

    /** Registers an operation that anyone may call (login). */
    public void openOp(String path, Op op) {
        register(path, op, true);
    }

    /** One operation per path: a second one for a path already registered is refused. */
    private void register(String path, Op op, boolean isOpen) {
        if (ops.containsKey(path)) {
            throw new IllegalStateException(path + " is registered twice");
        }
        ops.put(path, op);
        open.put(path, isOpen);
    }

    public State state() {
        return state;
    }

    /** The paths called so far, in order (e.g. "api/login"). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** The address for the app's base URL setting, e.g. "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void listen(int port) throws IOException {
        registerOps();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Calls register(Backend) of every class named "...Ops" beside this one. */
    private void registerOps() {
        try {
            File dir = new File(Backend.class.getResource("Backend.class").toURI()).getParentFile();
            String[] names = dir.list((d, name) -> name.endsWith("Ops.class"));
            Arrays.sort(names);
            for (String name : names) {
                Class<?> area = Class.forName("backend." + name.substring(0, name.length() - 6));
                area.getMethod("register", Backend.class).invoke(null, this);
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend operations not registered", e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        synchronized (this) {
            calls.add(path);
        }
        Op op = ops.get(path);
        if (op == null || !"POST".equals(exchange.getRequestMethod())) {
            System.err.println("backend: no operation " + exchange.getRequestMethod() + " " + path);
            send(exchange, 404, "no such operation".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JSONObject body = new JSONObject();
        Map<String, byte[]> files = new HashMap<>();
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(raw, type.substring(type.indexOf("boundary=") + 9), body, files);
        } else if (raw.length > 0) {
            body = JSON.parseObject(new String(raw, StandardCharsets.UTF_8));
        }
        Reply reply;
        synchronized (state) {
            State.Session session = state.sessions.get(body.getString("token"));
            try {
                if (!open.get(path) && session == null) {
                    reply = Reply.code(CODE_NOT_LOGGED_IN, MSG_NOT_LOGGED_IN, null);
                } else {
                    reply = op.answer(new Call(path, body, files, session, state, this));
                }
            } catch (RuntimeException e) {
                System.err.println("backend: " + path + " failed on " + body);
                e.printStackTrace();
                send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", reply.code);
        envelope.put("msg", reply.msg);
        envelope.put("data", reply.data);
        envelope.put("token", reply.token);
        envelope.put("count", reply.count);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart form: parts with a filename go to files, the others to fields. */
    private static void readMultipart(byte[] raw, String boundary, JSONObject fields, Map<String, byte[]> files) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(delimiter)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, part.length() - 2);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
