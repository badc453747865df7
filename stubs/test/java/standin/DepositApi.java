package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static standin.Json.fail;
import static standin.Json.obj;
import static standin.Json.ok;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: the deposit configuration (methods, gateways, UPI, manual accounts, instant
 * gateway) and the deposit calls. Every deposit request is filed as a pending fund request (there
 * is no admin here); an online UPI payment is credited when its callback says SUCCESS. The
 * gateways are payment services, not rebuilt: a gateway's page is a payments.example address or a
 * plain page of the stand-in's own.
 */
final class DepositApi {
    private static final String PAGES = "https://payments.example/";

    private final State state;
    private final Data data;

    DepositApi(State state, Data data) {
        this.state = state;
        this.data = data;
    }

    void addTo(Map<String, Route> routes) {
        routes.put("payment-show-hide", r -> Reply.json(ok("data", data.list("payment", "types"))));
        routes.put("payment-gateways", this::gateways);
        routes.put("get-payment-video-links", r -> Reply.json(ok("link", data.text("payment", "video_link"))));
        routes.put("upi-list", this::upiList);
        routes.put("our-upi", this::ourUpi);
        routes.put("our-upi-callback", this::ourUpiCallback);
        routes.put("our-upi-cancel-callback", r -> Reply.json(ok("message", "Transaction cancelled")));
        routes.put("sabpaisa-payment", r -> page(r, "Sabpaisa"));
        routes.put("zenpay-payment", r -> page(r, "Zenpay"));
        routes.put("rush-payment", r -> page(r, "Rushpay"));
        routes.put("zaak-payment", r -> page(r, "Zaakpay"));
        routes.put("atom-payment", r -> page(r, "Atompay"));
        routes.put("manual-pay-options", r -> Reply.json(ok("data", data.list("payment", "manual_options"))));
        routes.put("manual-bank-details", this::manualAccounts);
        routes.put("manual-payment", this::manualPayment);
        routes.put("rush-pay-manual", r -> {
            pending(r, "RpPay");
            return Reply.text(Crypt.seal(PAGES + "rushpay?dp_id=" + r.plain("dp_id") + "&amount=" + r.plain("amount")));
        });
        routes.put("instant-pay-urls", r -> Reply.json(ok("data", data.object("payment", "instant"))));
        routes.put("zenpay-upi-payment", r -> instantPage(r, "zenpay"));
        routes.put("rushpay-instant-payment", r -> instantPage(r, "rushpay"));
        routes.put("paygpay-instant-payment", r -> instantPage(r, "paygpay"));
        routes.put("atompay-instant-payment", r -> instantPage(r, "atompay"));
        routes.put("zaakpay-instant-payment", r -> instantPage(r, "zaakpay"));
        routes.put("payu-payment", r -> Reply.text(Crypt.seal(instantPage(r, "payu").body)));
    }

    /** Every gateway for the app "ab-games", each method on; status and best choice from the data file. */
    private Reply gateways(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.list("payment", "gateways")) {
            JsonObject g = e.getAsJsonObject();
            list.add(obj("gatewayname", Json.str(g, "gatewayname"), "app", "ab-games", "status", Json.str(g, "status"),
                    "netbanking", "1", "upi", "1", "wallets", "1", "cards", "1",
                    "best_choice", g.has("best_choice") ? Json.str(g, "best_choice") : "0"));
        }
        return Reply.json(ok("data", list));
    }

    /** One item with all seven keys, each sealed but mcode. */
    private Reply upiList(Request r) {
        JsonObject upi = data.object("payment", "upi");
        JsonObject item = new JsonObject();
        for (String key : upi.keySet()) {
            String value = upi.get(key).getAsString();
            item.addProperty(key, key.equals("mcode") ? value : Crypt.seal(value));
        }
        JsonArray list = new JsonArray();
        list.add(item);
        return Reply.json(ok("data", list));
    }

    /**
     * Starts a UPI payment and files it as a pending deposit. OurUpiActivity sends plain values and
     * reads a plain transaction_id; ManualDepositRkActivityNew seals both.
     */
    private Reply ourUpi(Request r) {
        boolean sealed = Crypt.isSealed(r.field("dp_id"));
        State.User u = state.userById(r.plain("dp_id"));
        if (u == null) {
            return Reply.json(fail("400", "User not found"));
        }
        String amount = r.plain("amount");
        State.Payment payment = new State.Payment();
        payment.transactionId = "TXN" + state.nextId();
        payment.dpId = u.dpId;
        payment.amount = amount;
        payment.status = "Pending";
        payment.request = state.addFundRequest(u.dpId, "deposit", amount, "OurUPI", payment.transactionId);
        state.payments.put(payment.transactionId, payment);
        return Reply.json(ok("transaction_id", sealed ? Crypt.seal(payment.transactionId) : payment.transactionId));
    }

    /** transactionStatus, orderId, transactionId and dp_id sealed; SUCCESS credits the wallet. */
    private Reply ourUpiCallback(Request r) {
        State.Payment payment = state.payments.get(r.plain("transactionId"));
        String status = r.plain("transactionStatus");
        if (payment != null && payment.status.equals("Pending")) {
            if ("SUCCESS".equals(status)) {
                payment.status = "Approved";
                payment.request.status = "Approved";
                state.credit(state.userById(payment.dpId), Double.parseDouble(payment.amount), "Deposit (UPI)", "");
            } else if ("FAILURE".equals(status)) {
                payment.status = "Failed";
                payment.request.status = "Failed";
            }
        }
        return Reply.json(ok("message", "Transaction updated"));
    }

    /** The receiving accounts, every value sealed. */
    private Reply manualAccounts(Request r) {
        JsonObject accounts = data.object("payment", "manual_accounts");
        JsonObject reply = ok();
        for (String name : accounts.keySet()) {
            JsonObject sealed = new JsonObject();
            JsonObject account = accounts.getAsJsonObject(name);
            for (String key : account.keySet()) {
                sealed.addProperty(key, Crypt.seal(account.get(key).getAsString()));
            }
            reply.add(name, sealed);
        }
        return Reply.json(reply);
    }

    /**
     * All sealed: dp_id, amount, utr, firstname, lastname, mobile, paymentType, address, city, state,
     * postcode, email. Files a pending deposit.
     */
    private Reply manualPayment(Request r) {
        State.User u = state.userById(r.plain("dp_id"));
        if (u == null) {
            return Reply.json(fail("400", "User not found"));
        }
        state.addFundRequest(u.dpId, "deposit", r.plain("amount"), r.plain("PaymentType"), r.plain("utr"));
        return Reply.json(ok("message", "Your request is in process"));
    }

    /** The raw page of an instant gateway: a URL or HTML, as instant-pay-urls "type" says. */
    private Reply instantPage(Request r, String gateway) {
        pending(r, gateway);
        String query = "?dp_id=" + r.plain("dp_id") + "&amount=" + r.plain("amount");
        if ("url".equals(data.text("payment", "instant", "type"))) {
            return Reply.text(PAGES + gateway + query);
        }
        return Reply.html("<html><body><p>Pay " + r.plain("amount") + " with " + gateway + "</p></body></html>");
    }

    /**
     * A plain page of the stand-in's own in place of a gateway's payment page (values plain as the
     * Paymero screens send them); its Done button calls the app back through AndroidFunction.
     */
    private Reply page(Request r, String gateway) {
        pending(r, gateway);
        return Reply.html("<html><body><p>" + gateway + " payment of " + r.field("amount")
                + "</p><button onclick=\"AndroidFunction.doneClick()\">Done</button></body></html>");
    }

    /** Files the sender's deposit as pending (values plain or sealed); nothing for an unknown user. */
    private void pending(Request r, String gateway) {
        State.User u = state.userById(r.plain("dp_id"));
        if (u != null) {
            state.addFundRequest(u.dpId, "deposit", r.plain("amount"), gateway, "");
        }
    }
}
