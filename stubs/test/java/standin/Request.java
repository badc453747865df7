package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: one request's values, from the query string, a form-urlencoded body, a JSON body
 * (the bet bodies, DataModel.Root) or a multipart body (KYC and PAN uploads).
 */
final class Request {
    final String path;
    /** Text values by name, as sent. */
    final Map<String, String> fields = new LinkedHashMap<>();
    /** File parts: part name to file name. */
    final Map<String, String> files = new LinkedHashMap<>();
    /** The JSON body, or null. */
    JsonObject json;

    private Request(String path) {
        this.path = path;
    }

    static Request read(HttpExchange exchange, String path) throws IOException {
        Request request = new Request(path);
        request.parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            request.parseMultipart(body, type);
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            request.json = new Gson().fromJson(text, JsonObject.class);
            if (request.json != null) {
                for (Map.Entry<String, JsonElement> e : request.json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        request.fields.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else {
            request.parseForm(text);
        }
        return request;
    }

    /** A value as sent, or null when absent. */
    String field(String name) {
        return fields.get(name);
    }

    /** A value with MCrypt sealing removed (plain values come back as they are). */
    String plain(String name) {
        return Crypt.open(fields.get(name));
    }

    /** What the stand-in keeps as "the last request" of this path: values opened, files by name. */
    Map<String, String> recorded() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            map.put(e.getKey(), Crypt.open(e.getValue()));
        }
        map.putAll(files);
        if (json != null) {
            map.put("body", json.toString());
        }
        return map;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Parts separated by the boundary; a part with a filename is a file, the others are text. */
    private void parseMultipart(byte[] body, String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so the text values can be turned back into bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, fileName);
            } else {
                fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
