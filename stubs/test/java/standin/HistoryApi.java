package standin;

import com.google.gson.JsonArray;

import java.util.Map;

import static standin.Json.obj;
import static standin.Json.ok;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: bet histories (regular, star line, king) from the bets kept.
 */
final class HistoryApi {
    private final State state;

    HistoryApi(State state) {
        this.state = state;
    }

    void addTo(Map<String, Route> routes) {
        routes.put("bet-history", this::betHistory);
        routes.put("starline-game-list", r -> drawHistory(r, "starline"));
        routes.put("king-bazar-game-list", r -> drawHistory(r, "king"));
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
}
