package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: what the stand-in keeps in memory so that its answers follow from what the app
 * sent (users, sessions, OTPs, wallets, bets, ledger, fund requests, withdrawals, bank details),
 * and what tests read back. Lists come back as copies.
 */
public final class State {

    public static final class User {
        public String dpId, name, lastName, email, password, mobile, state, city, referralCode;
        public String macid, deviceid;
        /** The last OTP issued to this mobile. */
        public String otp;
        public boolean verified;
        public double balance;
        /** "1" once a KYC document is saved. */
        public String kyc = "0";
        /** 1 once a PAN card is saved. */
        public int pan;
        public String address = "", postcode = "";
        /** The device holding the session; both null when nobody is logged in. */
        public String sessionMacid, sessionDeviceid;
    }

    public static final class Bet {
        /** kind is "regular", "starline" or "king"; status "Pending", "Win" or "Lose". */
        public String id, dpId, kind, bazar, date, gameType, gameName, number, money, created, status, winningAmount;
    }

    public static final class LedgerRow {
        public String dpId, date, time, particular, credited, debited, market;
    }

    public static final class FundRequest {
        /** type is "deposit" or "withdraw"; status "Pending", "Approved", "Failed" or "Cancelled". */
        public String id, dpId, type, amount, getWay, note, status, date, time;
    }

    public static final class Withdrawal {
        public String id, dpId, amount, status;
    }

    public static final class Bank {
        public String dpId, bankName, accountHolderName, accountNumber, ifscCode, airtelMoneyNumber,
                phonePeNumber, paytmNumber, googlePayNumber;
    }

    /** An online UPI payment started by our-upi and settled by our-upi-callback. */
    static final class Payment {
        String transactionId, dpId, amount, status;
        FundRequest request;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Bet> bets = new ArrayList<>();
    private final List<LedgerRow> ledger = new ArrayList<>();
    private final List<FundRequest> fundRequests = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final Map<String, Bank> banks = new HashMap<>();
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    final Map<String, Payment> payments = new HashMap<>();
    private int nextUser = 1001;
    private int nextId = 1;

    // ---- what tests read ----

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The user with this mobile, or null. */
    public synchronized User user(String mobile) {
        return mobile == null ? null : users.get(mobile);
    }

    public synchronized User userById(String dpId) {
        for (User u : users.values()) {
            if (u.dpId.equals(dpId)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<Bet> bets() {
        return new ArrayList<>(bets);
    }

    public synchronized List<LedgerRow> ledger() {
        return new ArrayList<>(ledger);
    }

    public synchronized List<FundRequest> fundRequests() {
        return new ArrayList<>(fundRequests);
    }

    public synchronized List<Withdrawal> withdrawals() {
        return new ArrayList<>(withdrawals);
    }

    /** The saved bank account of a user, or null. */
    public synchronized Bank bankDetails(String dpId) {
        return banks.get(dpId);
    }

    /** The values of the last request to a path (e.g. "users-bet"), sealed values opened. */
    public synchronized Map<String, String> lastRequest(String path) {
        Map<String, String> map = lastRequests.get(path);
        return map == null ? null : new LinkedHashMap<>(map);
    }

    // ---- what the handlers change (they run holding this object's lock) ----

    void record(String path, Map<String, String> values) {
        lastRequests.put(path, values);
    }

    User addUser(User user) {
        user.dpId = String.valueOf(nextUser++);
        users.put(user.mobile, user);
        return user;
    }

    String nextId() {
        return String.valueOf(nextId++);
    }

    Bank bank(String dpId) {
        Bank bank = banks.get(dpId);
        if (bank == null) {
            bank = new Bank();
            bank.dpId = dpId;
            banks.put(dpId, bank);
        }
        return bank;
    }

    /** The rows kept, newest first, as a history list shows them. */
    private static <T> List<T> newestFirst(List<T> rows, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        for (T row : rows) {
            if (keep.test(row)) {
                list.add(0, row);
            }
        }
        return list;
    }

    List<Bet> betsOf(String dpId, String kind) {
        return newestFirst(bets, bet -> bet.dpId.equals(dpId) && bet.kind.equals(kind));
    }

    void addBet(Bet bet) {
        bet.id = nextId();
        bets.add(bet);
    }

    List<LedgerRow> ledgerOf(String dpId) {
        return newestFirst(ledger, row -> row.dpId.equals(dpId));
    }

    List<FundRequest> fundRequestsOf(String dpId) {
        return newestFirst(fundRequests, request -> request.dpId.equals(dpId));
    }

    void credit(User user, double amount, String particular, String market) {
        user.balance += amount;
        addLedger(user.dpId, particular, amount, 0, market);
    }

    void debit(User user, double amount, String particular, String market) {
        user.balance -= amount;
        addLedger(user.dpId, particular, 0, amount, market);
    }

    private void addLedger(String dpId, String particular, double credited, double debited, String market) {
        LedgerRow row = new LedgerRow();
        row.dpId = dpId;
        row.date = day(0, "dd-MM-yyyy");
        row.time = day(0, "HH:mm");
        row.particular = particular;
        row.credited = Json.money(credited);
        row.debited = Json.money(debited);
        row.market = market == null ? "" : market;
        ledger.add(row);
    }

    FundRequest addFundRequest(String dpId, String type, String amount, String getWay, String note) {
        FundRequest request = new FundRequest();
        request.id = nextId();
        request.dpId = dpId;
        request.type = type;
        request.amount = amount;
        request.getWay = getWay == null ? "" : getWay;
        request.note = note == null ? "" : note;
        request.status = "Pending";
        request.date = day(0, "dd-MM-yyyy");
        request.time = request.date + " " + day(0, "HH:mm");
        fundRequests.add(request);
        return request;
    }

    /** Takes the amount from the wallet and files a pending withdrawal with its request row. */
    Withdrawal addWithdrawal(User user, double amount, String getWay, String note) {
        debit(user, amount, "Withdrawal request", "");
        Withdrawal w = new Withdrawal();
        w.id = nextId();
        w.dpId = user.dpId;
        w.amount = Json.money(amount);
        w.status = "Pending";
        addFundRequest(user.dpId, "withdraw", w.amount, getWay, note);
        withdrawals.add(w);
        return w;
    }

    /** The seeded user of the data file, with a balance and some settled bets. */
    void seed(JsonObject u) {
        User user = new User();
        user.dpId = Json.str(u, "dp_id");
        user.name = Json.str(u, "name");
        user.lastName = Json.str(u, "last_name");
        user.mobile = Json.str(u, "mobile");
        user.password = Json.str(u, "password");
        user.email = Json.str(u, "email");
        user.state = Json.str(u, "state");
        user.city = Json.str(u, "city");
        user.referralCode = "";
        user.verified = true;
        users.put(user.mobile, user);
        nextUser = Math.max(nextUser, Integer.parseInt(user.dpId) + 1);
        credit(user, u.get("balance").getAsDouble(), "Opening balance", "");
        for (JsonElement element : u.getAsJsonArray("bets")) {
            JsonObject b = element.getAsJsonObject();
            Bet bet = new Bet();
            bet.dpId = user.dpId;
            bet.kind = b.has("kind") ? Json.str(b, "kind") : "regular";
            int daysAgo = b.get("days_ago").getAsInt();
            bet.date = day(-daysAgo, bet.kind.equals("regular") ? "dd-MM-yyyy" : "yyyy-MM-dd");
            bet.created = day(-daysAgo, "dd-MM-yyyy") + " " + Json.str(b, "time");
            bet.bazar = Json.str(b, "bazar");
            bet.gameType = Json.str(b, "game_type");
            bet.gameName = Json.str(b, "game_name");
            bet.number = Json.str(b, "game");
            bet.money = Json.str(b, "money");
            bet.status = Json.str(b, "status");
            bet.winningAmount = Json.str(b, "winning_amount");
            addBet(bet);
        }
    }

    // ---- dates ----

    /** Today plus some days (minus for past days) in a SimpleDateFormat pattern. */
    static String day(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /** Whether a bet's status falls in the class a history request asks for (pending, win, lose). */
    static boolean sameStatus(String asked, String status) {
        return statusClass(asked).equals(statusClass(status));
    }

    private static String statusClass(String status) {
        String s = status == null ? "" : status.trim().toLowerCase();
        if (s.startsWith("win") || s.startsWith("won")) {
            return "win";
        } else if (s.startsWith("los")) {
            return "lose";
        } else if (s.startsWith("pend") || s.isEmpty()) {
            return "pending";
        }
        return s;
    }
}
