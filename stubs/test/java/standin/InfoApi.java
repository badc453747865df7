package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static standin.Json.obj;
import static standin.Json.ok;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: fixed reference data (states and cities, terms, how to play, rates, contact
 * numbers, result sites, highest winners, download link) and the casino game list and launch URL.
 */
final class InfoApi {
    private final Data data;

    InfoApi(Data data) {
        this.data = data;
    }

    void addTo(Map<String, Route> routes) {
        routes.put("state-list", this::states);
        routes.put("city-list", this::cities);
        routes.put("terms-condition", r -> Reply.html(data.text("app", "terms")));
        routes.put("how-to-play", r -> Reply.json(ok("data", data.text("app", "how_to_play"))));
        routes.put("games-bhav", r -> Reply.json(ok("data", data.list("bhav"))));
        routes.put("contact-number", r -> Reply.json(ok("data", data.object("app", "contact"))));
        routes.put("app-result-sites", r -> Reply.json(ok("data", data.list("result_sites"))));
        routes.put("highest-winners", r -> Reply.json(data.list("highest_winners")));
        routes.put("app-download", r -> Reply.json(ok("data", Json.arr(java.util.List.of(obj("link", data.text("app", "download_link")))))));
        // body: DataModel.Root {dp_id, app}
        routes.put("get-ssg-game-list", r -> Reply.json(ok("data", data.list("feeds", "ssg_games"))));
        // id, parent, provider, DP_id, all sealed; the URL comes back sealed
        routes.put("get-game-launchurl", r -> Reply.json(ok("url", Crypt.seal("https://games.example/launch?id="
                + r.plain("id") + "&provider=" + r.plain("provider")))));
    }

    private Reply states(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("states")) {
            JsonObject s = e.getAsJsonObject();
            list.add(obj("id", Json.str(s, "id"), "state", Json.str(s, "state")));
        }
        return Reply.json(ok("data", list));
    }

    private Reply cities(Request r) {
        JsonObject s = data.find(data.list("states"), "id", r.field("state_id"));
        JsonArray list = new JsonArray();
        if (s != null) {
            for (JsonElement city : s.getAsJsonArray("cities")) {
                list.add(obj("city", city.getAsString()));
            }
        }
        return Reply.json(ok("data", list));
    }
}
