package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static standin.Json.fail;
import static standin.Json.obj;
import static standin.Json.ok;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: wallet balance and statements, fund requests, withdrawals, bank
 * details, KYC and PAN, and the profile that MyProfile (opened from the wallet) shows and updates.
 */
final class WalletApi {
    private final State state;
    private final Data data;

    WalletApi(State state, Data data) {
        this.state = state;
        this.data = data;
    }

    void addTo(Map<String, Route> routes) {
        routes.put("wallet-balance", this::balance);
        routes.put("wallet-history", this::history);
        routes.put("fund-request-list", this::fundRequests);
        routes.put("bank-detail", this::bankDetail);
        routes.put("update-bank-detail", this::saveBank);
        routes.put("update-bank-details", this::addBank);
        routes.put("automatic-bankname", this::bankName);
        routes.put("check-kyc", r -> withUser(r, u -> Reply.json(ok("kyc", u.kyc))));
        routes.put("check-pan", r -> withUser(r, u -> Reply.json(ok("pan", u.pan))));
        routes.put("save-kyc-document", this::saveKyc);
        routes.put("save-pancards", this::savePan);
        routes.put("check-state", this::checkState);
        routes.put("change-decimal", r -> Reply.json(ok("blockmsg", "")));
        routes.put("cust-acc-details", this::accountDetails);
        // accountName, accountNo, ifscCode, payoutBankCode, amount, dp_id, state
        routes.put("yaarpay-withdrawal", r -> withdraw(r, "amount", "Bank"));
        routes.put("profile-view", r -> withUser(r, u -> Reply.json(ok("data", obj("name", u.name, "mobile", u.mobile,
                "state", u.state, "city", u.city, "referral_code", u.referralCode)))));
        routes.put("test-update-profile", this::updateProfile);
    }

    interface UserReply {
        Reply apply(State.User user) throws Exception;
    }

    private Reply withUser(Request r, UserReply reply) throws Exception {
        State.User u = state.userById(r.field("dp_id"));
        return u == null ? Reply.json(fail("400", "User not found")) : reply.apply(u);
    }

    private Reply balance(Request r) throws Exception {
        return withUser(r, u -> Reply.json(ok("message", "Success", "data", Json.money(u.balance), "razorpay_app_key", "")));
    }

    private Reply history(Request r) throws Exception {
        return withUser(r, u -> {
            JsonArray list = new JsonArray();
            for (State.LedgerRow row : state.ledgerOf(u.dpId)) {
                list.add(obj("date", row.date, "particular", row.particular, "credited", row.credited,
                        "debited", row.debited, "market", row.market, "commission", "0", "time", row.time));
            }
            return Reply.json(ok("data", list));
        });
    }

    /** Deposit and withdraw requests, newest first; time is "dd-MM-yyyy HH:mm". */
    private Reply fundRequests(Request r) throws Exception {
        return withUser(r, u -> {
            JsonArray list = new JsonArray();
            for (State.FundRequest f : state.fundRequestsOf(u.dpId)) {
                list.add(obj("date", f.date, "id", f.id, "amount", f.amount, "attachment", "", "status", f.status,
                        "admin_allot", "", "type", f.type, "time", f.time, "get_way", f.getWay, "note", f.note));
            }
            return Reply.json(ok("data", list));
        });
    }

    /** A list of one account (lowercase airtail key), or an empty list. */
    private Reply bankDetail(Request r) throws Exception {
        return withUser(r, u -> {
            State.Bank b = state.bankDetails(u.dpId);
            JsonArray list = new JsonArray();
            if (b != null) {
                list.add(obj("dp_id", b.dpId, "bank_name", b.bankName, "account_holder_name", b.accountHolderName,
                        "account_number", b.accountNumber, "ifsc_code", b.ifscCode,
                        "airtail_money_number", orEmpty(b.airtelMoneyNumber), "phone_pay_number", orEmpty(b.phonePeNumber),
                        "paytm_number", orEmpty(b.paytmNumber), "google_pay_number", orEmpty(b.googlePayNumber)));
            }
            return Reply.json(ok("data", list));
        });
    }

    /** The account as saved, under "data" with the capital-A airtail key. */
    private Reply saveBank(Request r) throws Exception {
        return withUser(r, u -> {
            State.Bank b = state.bank(u.dpId);
            b.bankName = r.field("bank_name");
            b.accountHolderName = r.field("account_holder_name");
            b.accountNumber = r.field("account_number");
            b.ifscCode = r.field("ifsc_code");
            b.airtelMoneyNumber = r.field("airtail_money_number");
            b.phonePeNumber = r.field("phone_pay_number");
            b.paytmNumber = r.field("paytm_number");
            b.googlePayNumber = r.field("google_pay_number");
            return Reply.json(ok("message", "Bank details saved successfully", "data", obj("dp_id", b.dpId,
                    "bank_name", b.bankName, "account_holder_name", b.accountHolderName,
                    "account_number", b.accountNumber, "ifsc_code", b.ifscCode,
                    "Airtail_money_number", b.airtelMoneyNumber, "phone_pay_number", b.phonePeNumber,
                    "paytm_number", b.paytmNumber, "google_pay_number", b.googlePayNumber)));
        });
    }

    private Reply addBank(Request r) throws Exception {
        return withUser(r, u -> {
            State.Bank b = state.bank(u.dpId);
            b.accountHolderName = r.field("account_holder_name");
            b.accountNumber = r.field("account_number");
            b.ifscCode = r.field("ifsc_code");
            b.bankName = r.field("bank_name");
            return Reply.json(ok("message", "Bank details updated successfully"));
        });
    }

    /** The bank of an IFSC's first four letters. */
    private Reply bankName(Request r) {
        String ifsc = r.field("ifsc_code") == null ? "" : r.field("ifsc_code").toUpperCase();
        JsonObject banks = data.object("payment", "ifsc_banks");
        JsonArray list = new JsonArray();
        if (ifsc.length() >= 4 && banks.has(ifsc.substring(0, 4))) {
            list.add(obj("bankname", banks.get(ifsc.substring(0, 4)).getAsString()));
        }
        return Reply.json(ok("data", list));
    }

    /** Multipart: dp_id, account_name, account_number, ifsc_code, bank_name and the file "kyc". */
    private Reply saveKyc(Request r) {
        State.User u = state.userById(r.field("dp_id"));
        if (u == null) {
            return Reply.json(obj("status", 0, "message", "User not found"));
        } else if (!r.files.containsKey("kyc")) {
            return Reply.json(obj("status", 0, "message", "Please upload your document"));
        }
        u.kyc = "1";
        State.Bank b = state.bank(u.dpId);
        b.accountHolderName = r.field("account_name");
        b.accountNumber = r.field("account_number");
        b.ifscCode = r.field("ifsc_code");
        b.bankName = r.field("bank_name");
        return Reply.json(obj("status", 1, "message", "KYC document uploaded successfully"));
    }

    /** Multipart: dp_id and the file "pan". */
    private Reply savePan(Request r) {
        State.User u = state.userById(r.field("dp_id"));
        if (u == null) {
            return Reply.json(obj("status", 0, "message", "User not found"));
        } else if (!r.files.containsKey("pan")) {
            return Reply.json(obj("status", 0, "message", "Please upload your PAN card"));
        }
        u.pan = 1;
        return Reply.json(obj("status", 1, "message", "PAN card uploaded successfully"));
    }

    /** Lowercase int "code": 200 when KYC is required (data file switch), 203 when bypassed. */
    private Reply checkState(Request r) {
        State.User u = state.userById(r.field("dp_id"));
        if (u == null) {
            return Reply.json(obj("code", 400, "message", "User not found", "state", ""));
        }
        boolean required = data.object("payment").get("kyc_required").getAsBoolean();
        return Reply.json(obj("code", required ? 200 : 203, "state", u.state, "message", ""));
    }

    private Reply accountDetails(Request r) throws Exception {
        return withUser(r, u -> {
            State.Bank b = state.bankDetails(u.dpId);
            if (b == null || b.accountNumber == null) {
                return Reply.json(fail("203", "No account details found"));
            }
            return Reply.json(ok("data", obj("account_holder_name", b.accountHolderName,
                    "account_number", b.accountNumber, "ifsc_code", b.ifscCode, "bank_name", orEmpty(b.bankName))));
        });
    }

    /** Takes the amount from the wallet at once (refused when short) and files a pending withdrawal. */
    private Reply withdraw(Request r, String amountKey, String way) throws Exception {
        return withUser(r, u -> {
            double amount;
            try {
                amount = Double.parseDouble(r.field(amountKey));
            } catch (Exception e) {
                return Reply.json(fail("400", "Invalid amount"));
            }
            if (amount <= 0) {
                return Reply.json(fail("400", "Invalid amount"));
            } else if (amount > u.balance) {
                return Reply.json(fail("400", BetApi.INSUFFICIENT));
            }
            state.addWithdrawal(u, amount, way, "");
            return Reply.json(ok("message", "Withdrawal request submitted successfully"));
        });
    }

    /** dp_id, name, mobile, referral_code, state, city: the name, state and city are kept. */
    private Reply updateProfile(Request r) throws Exception {
        return withUser(r, u -> {
            u.name = r.field("name");
            u.state = r.field("state");
            u.city = r.field("city");
            return Reply.json(ok("message", "Profile updated successfully"));
        });
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
