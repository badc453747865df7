package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: the fixed lists of standin/data.json (bazars, games, rates, texts, payment
 * configuration, the seeded user and the feeds the app never writes).
 */
final class Data {
    private final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load() {
        try (InputStream in = Data.class.getResourceAsStream("/standin/data.json")) {
            return new Data(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class));
        } catch (Exception e) {
            throw new IllegalStateException("standin/data.json", e);
        }
    }

    /** A member of the top level or of a section: object("app"), text("app", "app_msg"). */
    JsonObject object(String... path) {
        return get(path).getAsJsonObject();
    }

    JsonArray list(String... path) {
        return get(path).getAsJsonArray();
    }

    String text(String... path) {
        return get(path).getAsString();
    }

    /** The entry of a list whose key has this value, or null. */
    JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement get(String... path) {
        JsonElement e = root;
        for (String key : path) {
            e = e.getAsJsonObject().get(key);
        }
        return e;
    }
}
