package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static standin.Json.obj;
import static standin.Json.ok;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: bet histories (regular, star line, king) from the bets kept, the history tabs
 * switch, and the feeds the app never writes (casino, exchange, lottery, instant warli), which come
 * from the data file for the seeded user only.
 */
final class HistoryApi {
    private final State state;
    private final Data data;
    private final String seededId;
    /** casino-history's txnsubtypeid for each casino status. */
    private static final Map<String, String> SUBTYPES = Map.of("301", "Bet", "302", "Won", "303", "Cancel");

    HistoryApi(State state, Data data) {
        this.state = state;
        this.data = data;
        this.seededId = data.text("seed_user", "dp_id");
    }

    void addTo(Map<String, Route> routes) {
        routes.put("bet-history", this::betHistory);
        routes.put("starline-game-list", r -> drawHistory(r, "starline"));
        routes.put("king-bazar-game-list", r -> drawHistory(r, "king"));
        // the casino lists by the status asked for ("Won", "Cancel", "Bet"), or by its txnsubtypeid
        routes.put("casino-history", r -> feed(r.field("dp_id"), "casino", SUBTYPES.get(r.field("txnsubtypeid")), true));
        routes.put("wac-casino-history", r -> feed(r.field("dp_id"), "casino", r.field("status"), true));
        // dp_id and category ("bet", "win", "los") sealed, then start and limit
        routes.put("exchange-history", r -> feed(r.plain("dp_id"), "exchange", r.plain("category"), false));
        routes.put("lottery-history", r -> feed(r.plain("dp_id"), "lottery", r.plain("category"), false));
        // user_id and win_lost ("P", "W", "L") plain, then start and limit
        routes.put("instant-warli-history", r -> feed(r.field("user_id"), "instant_warli", r.field("win_lost"), true));
        routes.put("history-show-hide", r -> Reply.json(ok("data", data.list("history_tabs"))));
    }

    /** time is "dd-MM-yyyy HH:mm" (when the bid was placed); money is numeric. */
    private Reply betHistory(Request r) {
        JsonArray list = new JsonArray();
        for (State.Bet bet : state.betsOf(String.valueOf(r.field("dp_id")), "regular")) {
            if (State.sameStatus(r.field("status"), bet.status)) {
                list.add(obj("bazar_name", bet.bazar, "date", bet.date, "game", bet.number,
                        "game_name", bet.gameName, "game_type", bet.gameType, "money", bet.money,
                        "status", bet.status, "time", bet.created, "walletTransfer", bet.winningAmount,
                        "winningAmount", bet.winningAmount, "commission", "0"));
            }
        }
        return Reply.json(ok("data", list));
    }

    /** Star-line and king rows: time is the draw slot, result_date yyyy-MM-dd. */
    private Reply drawHistory(Request r, String kind) {
        JsonArray list = new JsonArray();
        for (State.Bet bet : state.betsOf(String.valueOf(r.field("dp_id")), kind)) {
            if (State.sameStatus(r.field("status"), bet.status)) {
                list.add(obj("bazar", bet.bazar, "game", bet.number, "game_name", bet.gameName,
                        "money", bet.money, "time", bet.gameType, "result_date", bet.date,
                        "status", bet.status, "winning_amount", bet.winningAmount, "commission", "0"));
            }
        }
        return Reply.json(ok("data", list));
    }

    /** {"data":[…]} with no Code, except instant warli and casino, which have one. */
    private Reply feed(String dpId, String feed, String type, boolean withCode) {
        JsonObject feeds = data.object("feeds", feed);
        JsonArray list = seededId.equals(dpId) && type != null && feeds.has(type) ? feeds.getAsJsonArray(type) : new JsonArray();
        return Reply.json(withCode ? ok("data", list) : obj("data", list));
    }
}
