package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: short ways to build the JSON answers.
 */
final class Json {
    private Json() {
    }

    /** An object from key/value pairs; values are strings, numbers, JSON or null. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], of(keyValues[i + 1]));
        }
        return o;
    }

    /** The main envelope: {"Code":"200", ...}. */
    static JsonObject ok(Object... keyValues) {
        JsonObject o = obj("Code", "200");
        JsonObject rest = obj(keyValues);
        for (String key : rest.keySet()) {
            o.add(key, rest.get(key));
        }
        return o;
    }

    static JsonObject fail(String code, String message) {
        return obj("Code", code, "message", message);
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(of(item));
        }
        return a;
    }

    static JsonElement of(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Collection) {
            return arr((Collection<?>) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    /** A member as text, or null when it is absent or not a plain value. */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive()) {
            return null;
        }
        return o.get(key).getAsString();
    }

    /** 5000.0 as "5000", 12.5 as "12.5": the app parses both. */
    static String money(double amount) {
        if (amount == Math.rint(amount)) {
            return String.valueOf((long) amount);
        }
        return String.valueOf(amount);
    }
}
