package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static standin.Json.fail;
import static standin.Json.obj;
import static standin.Json.ok;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: bazars and their days and games, the betting dates and star-line times (from the
 * calendar), star-line and king bazar lists, and the jodi and pana number helpers.
 */
final class BazarApi {
    private final Data data;

    BazarApi(Data data) {
        this.data = data;
    }

    void addTo(Map<String, Route> routes) {
        routes.put("bazar-list", this::bazarList);
        routes.put("get-appmsg", r -> Reply.json(ok("app_msg", data.text("app", "app_msg"))));
        routes.put("bazar-days", this::bazarDays);
        routes.put("get-bazar-games", r -> gameList(r, "regular"));
        routes.put("get-starline-bazar-games", r -> gameList(r, "starline"));
        routes.put("bazar-date", this::bazarDates);
        routes.put("jodi-date", this::jodiDates);
        routes.put("starline-time-list", this::starLineTimes);
        routes.put("starline-bazar-list", r -> Reply.json(ok("data", data.list("starline", "bazars"))));
        routes.put("starline-result-list", this::starLineResults);
        routes.put("king-bazar-list", this::kingBazars);
        routes.put("games-patti", this::gamesPatti);
        routes.put("digit-based-jodi", this::digitBasedJodi);
        routes.put("group-jodi", this::groupJodi);
        routes.put("get-jodi-count", this::jodiCount);
        routes.put("full-sangam", this::fullSangam);
        routes.put("get-odd-even", r -> groups(Panas.groups(p -> Panas.parity(p).equals(r.field("type")))));
        routes.put("get-motar-patti", this::motor);
        routes.put("get-panna-family", this::family);
        routes.put("get-panna-diffrance", this::difference);
        routes.put("tow-digit-pannel", this::twoDigitPanel);
        routes.put("get-choice-panna-patti", this::choice);
    }

    private Reply bazarList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("bazars")) {
            JsonObject b = e.getAsJsonObject();
            list.add(obj("bazar_name", Json.str(b, "bazar_name"), "open_time", Json.str(b, "open_time"),
                    "close_time", Json.str(b, "close_time"), "result", Json.str(b, "result"),
                    "status", Json.str(b, "status"), "holiday_status", Json.str(b, "holiday_status")));
        }
        return Reply.json(ok("message", "Success", "data", list));
    }

    private Reply bazarDays(Request r) {
        JsonObject bazar = bazar(r.field("bazar"));
        if (bazar == null) {
            return Reply.json(fail("400", "Bazar not found"));
        }
        return Reply.json(ok("data", obj("bazar", Json.str(bazar, "days"))));
    }

    /**
     * {"gamelist":[…]}, no Code; the names are the ones the game adapters route. A bazar the data
     * file doesn't hold has no games; the games it switches off for a bazar come with status 0.
     */
    private Reply gameList(Request r, String kind) {
        String bazar = r.field("bazar_name");
        boolean regular = kind.equals("regular");
        JsonArray list = new JsonArray();
        if (data.find(regular ? data.list("bazars") : data.list("starline", "bazars"), regular ? "bazar_name" : "bazar", bazar) == null) {
            return Reply.json(obj("gamelist", list));
        }
        JsonObject optional = data.object("games", "optional");
        JsonObject off = data.object("games", "off");
        for (JsonElement e : data.list("games", kind)) {
            String name = e.getAsString();
            boolean on = !off.has(bazar) || !off.getAsJsonArray(bazar).contains(e);
            list.add(obj("bazar_name", bazar, "game_name", name,
                    "optional", optional.has(name) ? optional.get(name).getAsString() : "", "status", on ? 1 : 0));
        }
        return Reply.json(obj("gamelist", list));
    }

    /** Today and the next two days; a session the data file closes today is "NULL" today. */
    private Reply bazarDates(Request r) {
        List<String> closed = closedToday(r.field("bazar_name"));
        JsonArray list = new JsonArray();
        for (int d = 0; d < 3; d++) {
            list.add(obj("date", State.day(d, "dd-MM-yyyy"),
                    "game_type1", d == 0 && closed.contains("Open") ? "NULL" : "Open",
                    "game_type2", d == 0 && closed.contains("Close") ? "NULL" : "Close"));
        }
        return Reply.json(ok("data", list));
    }

    /** A jodi needs the open session: today only while it is open. */
    private Reply jodiDates(Request r) {
        List<String> closed = closedToday(r.field("bazar_name"));
        JsonArray list = new JsonArray();
        for (int d = closed.contains("Open") ? 1 : 0; d < 3; d++) {
            list.add(obj("date", State.day(d, "dd-MM-yyyy")));
        }
        return Reply.json(ok("data", list));
    }

    /** Today only the slots still running; any other day every slot. */
    private Reply starLineTimes(Request r) {
        boolean today = isToday(r.field("date"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("starline", "times")) {
            JsonObject slot = e.getAsJsonObject();
            if (!today || Json.str(slot, "status").equals("Running For Today")) {
                list.add(obj("time", Json.str(slot, "time")));
            }
        }
        return Reply.json(ok("data", list));
    }

    private Reply starLineResults(Request r) {
        String name = r.field("bazar");
        JsonObject bazar = data.find(data.list("starline", "bazars"), "bazar", name);
        String date = AccountApi.isEmpty(r.field("date")) ? State.day(0, "yyyy-MM-dd") : r.field("date");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("starline", "times")) {
            JsonObject slot = e.getAsJsonObject();
            list.add(obj("bazar", name, "bazar_id", bazar == null ? "" : Json.str(bazar, "id"),
                    "time", Json.str(slot, "time"), "result", Json.str(slot, "result"),
                    "date", date, "status", Json.str(slot, "status")));
        }
        return Reply.json(ok("data", list));
    }

    private Reply kingBazars(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("king")) {
            JsonObject king = e.getAsJsonObject().deepCopy();
            king.addProperty("date", State.day(0, "yyyy-MM-dd"));
            list.add(king);
        }
        return Reply.json(ok("data", list));
    }

    /**
     * One row per playable number: a chart's own numbers (the data file's charts, by the names the
     * tiles send), jodis 00-99 (all under akda 0, the one group the jodi screens open), digits 0-9,
     * or a pana table; each under its akda.
     */
    private Reply gamesPatti(Request r) {
        String game = r.field("game") == null ? "" : r.field("game").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        JsonArray chart = chart(r.field("game"));
        if (chart != null) {
            for (JsonElement e : chart) {
                rows.add(obj("akda", Panas.akda(e.getAsString()), "patti", e.getAsString()));
            }
        } else if (game.contains("jodi")) {
            for (int i = 0; i < 100; i++) {
                rows.add(obj("akda", 0, "patti", String.format("%02d", i)));
            }
        } else if (game.contains("digit")) {
            for (int i = 0; i < 10; i++) {
                rows.add(obj("akda", i, "patti", String.valueOf(i)));
            }
        } else {
            String kind = game.contains("single") ? "SP" : game.contains("double") ? "DP" : game.contains("triple") ? "TP" : "";
            for (String pana : Panas.table(kind)) {
                rows.add(obj("akda", Panas.akda(pana), "patti", pana));
            }
        }
        return Reply.json(ok("message", rows.isEmpty() ? "Data NOt FOund!" : "Success", "data", rows));
    }

    /** The numbers of the chart one of whose names is this, or null. */
    private JsonArray chart(String name) {
        for (JsonElement e : data.list("charts")) {
            if (e.getAsJsonObject().getAsJsonArray("games").contains(new JsonPrimitive(String.valueOf(name)))) {
                return e.getAsJsonObject().getAsJsonArray("patti");
            }
        }
        return null;
    }

    /** Jodis with one of the digits sent as their open (left) digit, or for "Close" their right one. */
    private Reply digitBasedJodi(Request r) {
        String digits = digits(r.field("akda"));
        int place = "Close".equalsIgnoreCase(r.field("type")) ? 1 : 0;
        return jodis(j -> digits.indexOf(j.charAt(place)) >= 0);
    }

    /** The group of the jodi sent: its two digits or their cuts (digit + 5), either way round. */
    private Reply groupJodi(Request r) {
        String digits = digits(r.field("akda"));
        if (digits.length() < 2) {
            return jodis(j -> false);
        }
        String a = digits.charAt(0) + "" + cut(digits.charAt(0));
        String b = digits.charAt(1) + "" + cut(digits.charAt(1));
        return jodis(j -> a.indexOf(j.charAt(0)) >= 0 && b.indexOf(j.charAt(1)) >= 0
                || b.indexOf(j.charAt(0)) >= 0 && a.indexOf(j.charAt(1)) >= 0);
    }

    /** Jodis whose digits add up (mod 10) to one of the digits sent. */
    private Reply jodiCount(Request r) {
        String digits = digits(r.field("akda"));
        return jodis(j -> digits.indexOf((char) ('0' + (j.charAt(0) - '0' + j.charAt(1) - '0') % 10)) >= 0);
    }

    /** {"Code":"200","data":["05",…]}: the jodis 00-99 that pass the test. */
    private static Reply jodis(Predicate<String> test) {
        List<String> hits = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            String jodi = String.format("%02d", i);
            if (test.test(jodi)) {
                hits.add(jodi);
            }
        }
        return Reply.json(ok("data", hits));
    }

    private static char cut(char digit) {
        return (char) ('0' + (digit - '0' + 5) % 10);
    }

    /** Every pana starting with the digits typed so far. */
    private Reply fullSangam(Request r) {
        String typed = r.field("akda") == null ? "" : r.field("akda");
        List<String> hits = new ArrayList<>();
        for (String pana : Panas.all()) {
            if (!typed.isEmpty() && pana.startsWith(typed)) {
                hits.add(pana);
            }
        }
        return Reply.json(obj("data", hits));
    }

    /** SP or DP panas made only of the motor digits. */
    private Reply motor(Request r) {
        String digits = digits(r.field("akda"));
        String kind = r.field("type") == null ? "" : r.field("type").toUpperCase();
        List<String> hits = new ArrayList<>();
        for (String pana : Panas.table(kind)) {
            if (Panas.madeOf(pana, digits)) {
                hits.add(pana);
            }
        }
        return Reply.json(obj("data", hits));
    }

    /** The family of the pana formed by the first three digits. */
    private Reply family(Request r) {
        String digits = digits(r.field("akda"));
        List<String> family = digits.length() < 3 ? new ArrayList<>() : Panas.family(Panas.sorted(digits.substring(0, 3)));
        return groups(Panas.groups(family::contains));
    }

    /** Panas whose difference (highest less lowest digit) is one of the digits sent. */
    private Reply difference(Request r) {
        String digits = digits(r.field("akda"));
        return groups(Panas.groups(p -> !digits.isEmpty() && digits.indexOf((char) ('0' + Panas.difference(p))) >= 0));
    }

    /** Panas holding the first two digits sent. */
    private Reply twoDigitPanel(Request r) {
        String digits = digits(r.field("akda"));
        return groups(Panas.groups(p -> digits.length() >= 2 && Panas.holds(p, digits.substring(0, 2))));
    }

    /** Panas of the chosen tables with the chosen digit, where one is given, at each place. */
    private Reply choice(Request r) {
        List<String> kinds = Arrays.asList((r.field("game_type") == null ? "" : r.field("game_type")).split(","));
        String[] places = {digits(r.field("left")), digits(r.field("middle")), digits(r.field("right"))};
        JsonObject groups = new JsonObject();
        for (String kind : new String[]{"SP", "DP", "TP"}) {
            List<String> hits = new ArrayList<>();
            if (kinds.contains(kind)) {
                for (String pana : Panas.table(kind)) {
                    boolean match = true;
                    for (int i = 0; i < 3; i++) {
                        match &= places[i].isEmpty() || pana.charAt(i) == places[i].charAt(0);
                    }
                    if (match) {
                        hits.add(pana);
                    }
                }
            }
            groups.add(kind, Json.arr(hits));
        }
        return groups(groups);
    }

    private static Reply groups(JsonObject groups) {
        return Reply.json(obj("data", groups));
    }

    private JsonObject bazar(String name) {
        return data.find(data.list("bazars"), "bazar_name", name);
    }

    private List<String> closedToday(String name) {
        List<String> closed = new ArrayList<>();
        JsonObject bazar = bazar(name);
        if (bazar != null) {
            for (JsonElement e : bazar.getAsJsonArray("closed_today")) {
                closed.add(e.getAsString());
            }
        }
        return closed;
    }

    static boolean isToday(String date) {
        return State.day(0, "yyyy-MM-dd").equals(date) || State.day(0, "dd-MM-yyyy").equals(date);
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}
