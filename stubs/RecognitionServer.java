// Stand-in for the recognition service (hosts tectapi.example and ocr.example), which cannot be had
// here. It serves the paths that the library calls, checks the signature headers against the app
// id and key it was started with, and answers with tokens computed from the files and fields sent.
// Run on its own: java stubs/RecognitionServer.java PORT APP_ID APP_KEY
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RecognitionServer {

    /** Path → {file fields, form fields} that a request must carry. */
    private static final Map<String, String[][]> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/imageupload", new String[][]{{"image"}, {}});
        ROUTES.put("/bankcard", new String[][]{{}, {"image_id"}});
        ROUTES.put("/idcard", new String[][]{{}, {"image_id"}});
        ROUTES.put("/livenessdetection", new String[][]{{"video"}, {}});
        ROUTES.put("/silentidnumberverification", new String[][]{{"video_file"}, {"name", "idnumber"}});
        ROUTES.put("/idnumberverification", new String[][]{{"image_file"}, {"name", "idnumber", "option"}});
        ROUTES.put("/silentimageverification", new String[][]{{"video_file", "image_file"}, {}});
        ROUTES.put("/imageverification", new String[][]{{"first_image_file", "second_image_file"}, {}});
        ROUTES.put("/passport", new String[][]{{"image_file"}, {}});
    }

    private final String appId;
    private final String appKey;
    private final Set<String> imageIds = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public RecognitionServer(int port, String appId, String appKey) throws Exception {
        this.appId = appId;
        this.appKey = appKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        RecognitionServer server = new RecognitionServer(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("recognition stand-in on http://127.0.0.1:" + server.port());
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            reply = error(500, e.toString());
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String[][] route = ROUTES.get(path);
        if (route == null) {
            return error(404, "unknown path " + path);
        }
        String id = exchange.getRequestHeaders().getFirst("X-App-Id");
        String timestamp = exchange.getRequestHeaders().getFirst("X-Timestamp");
        String nonce = exchange.getRequestHeaders().getFirst("X-Nonce");
        String signature = exchange.getRequestHeaders().getFirst("X-Signature");
        if (!appId.equals(id) || timestamp == null || nonce == null
                || !hmac(appId + timestamp + nonce).equals(signature)) {
            return error(401, "wrong signature");
        }
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        parse(exchange, fields, files);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(path.getBytes(StandardCharsets.UTF_8));
        for (String name : route[0]) {
            byte[] file = files.get(name);
            if (file == null || file.length == 0) {
                return error(400, "missing file " + name);
            }
            digest.update(file);
        }
        for (String name : route[1]) {
            String value = fields.get(name);
            if (value == null || value.isEmpty()) {
                return error(400, "missing field " + name);
            }
            digest.update(value.getBytes(StandardCharsets.UTF_8));
        }
        if (route[1].length > 0 && route[1][0].equals("image_id") && !imageIds.contains(fields.get("image_id"))) {
            return error(404, "unknown image_id");
        }
        String hash = hex(digest.digest());
        if (path.equals("/imageupload")) {
            imageIds.add(hash);
            return "{\"status\":200,\"data\":{\"image_id\":\"" + hash + "\"}}";
        }
        return "{\"status\":200,\"data\":{\"token\":\"" + hash + "\"}}";
    }

    private static void parse(HttpExchange exchange, Map<String, String> fields, Map<String, byte[]> files)
            throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
        }
        // Latin-1 keeps one char per byte, so file contents survive the string handling.
        String body = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0 || !part.endsWith("\r\n")) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                String name = attribute(head, "name");
                if (attribute(head, "filename") != null) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : body.split("&")) {
                int split = pair.indexOf('=');
                if (split > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, split), "UTF-8"),
                            URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
                }
            }
        }
    }

    private static String attribute(String head, String name) {
        String key = "; " + name + "=\"";
        int start = head.indexOf(key);
        return start < 0 ? null : head.substring(start + key.length(), head.indexOf('"', start + key.length()));
    }

    private String hmac(String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return hex(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String error(int status, String message) {
        return "{\"status\":" + status + ",\"error_msg\":\"" + message.replace("\"", "'") + "\"}";
    }
}
