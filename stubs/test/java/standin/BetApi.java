package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Json.fail;
import static standin.Json.obj;
import static standin.Json.ok;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: regular (UserBid), star-line (UserBidStarLine) and king (UserBidKing) bets. A bet
 * takes the sum of its entries' money from the wallet, or is refused when the balance is short;
 * its entries are kept as pending bets.
 */
final class BetApi {
    static final String INSUFFICIENT = "Insufficient wallet balance";

    private final State state;

    BetApi(State state) {
        this.state = state;
    }

    void addTo(Map<String, Route> routes) {
        // {dp_id, app, game_name, total, bazar_name, date, game_type, game:[{data:{game, money}}]}
        routes.put("users-bet", r -> place(r, "regular", "bazar_name", "date", "game_type", "game_name"));
        // {dp_id, app, game_name, bazar, result_date, time, game:[{game, money}]}
        routes.put("starline-betting", r -> place(r, "starline", "bazar", "result_date", "time", "game_name"));
        // the same with game_type in place of game_name
        routes.put("king-bazar-betting", r -> place(r, "king", "bazar", "result_date", "time", "game_type"));
    }

    private Reply place(Request r, String kind, String bazarKey, String dateKey, String typeKey, String nameKey) {
        JsonObject body = r.json;
        State.User u = body == null ? null : state.userById(Json.str(body, "dp_id"));
        if (u == null) {
            return Reply.json(fail("400", "User not found"));
        }
        JsonArray games = body.has("game") && body.get("game").isJsonArray() ? body.getAsJsonArray("game") : new JsonArray();
        List<String[]> entries = new ArrayList<>();
        double total = 0;
        for (JsonElement e : games) {
            JsonObject entry = e.getAsJsonObject();
            if (entry.has("data") && entry.get("data").isJsonObject()) {
                entry = entry.getAsJsonObject("data");
            }
            String number = Json.str(entry, "game");
            String money = Json.str(entry, "money");
            double amount;
            try {
                amount = Double.parseDouble(money);
            } catch (Exception ex) {
                return Reply.json(fail("400", "Invalid amount"));
            }
            if (AccountApi.isEmpty(number) || amount <= 0) {
                return Reply.json(fail("400", "Invalid bid"));
            }
            entries.add(new String[]{number, Json.money(amount)});
            total += amount;
        }
        if (entries.isEmpty()) {
            return Reply.json(fail("400", "Please add at least one bid"));
        } else if (total > u.balance) {
            return Reply.json(fail("400", INSUFFICIENT));
        }
        String bazar = Json.str(body, bazarKey);
        String gameName = Json.str(body, nameKey);
        state.debit(u, total, "Bid on " + bazar + " (" + gameName + ")", bazar);
        JsonArray placed = new JsonArray();
        for (String[] entry : entries) {
            State.Bet bet = new State.Bet();
            bet.dpId = u.dpId;
            bet.kind = kind;
            bet.bazar = bazar;
            bet.date = Json.str(body, dateKey);
            bet.gameType = Json.str(body, typeKey);
            bet.gameName = gameName;
            bet.number = entry[0];
            bet.money = entry[1];
            bet.created = State.day(0, "dd-MM-yyyy HH:mm");
            bet.status = "Pending";
            bet.winningAmount = "0";
            state.addBet(bet);
            placed.add(obj("id", bet.id, "game", bet.number, "money", bet.money));
        }
        return Reply.json(ok("message", "Your bid has been placed successfully", "data", placed));
    }
}
