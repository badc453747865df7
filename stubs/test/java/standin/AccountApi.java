package standin;

import com.google.gson.JsonElement;

import java.util.Map;
import java.util.Random;

import static standin.Json.fail;
import static standin.Json.obj;
import static standin.Json.ok;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: sign-up, OTP, login and its one-device session, password reset, logout and the
 * profile/address the deposit screens read.
 */
final class AccountApi {
    static final String ALREADY_LOGGED_IN = "You Already Login Into Another Device";
    static final String NOT_VERIFIED = "Your Mobile Number Is Not Verified!";

    private final State state;
    private final Data data;
    private final Random random = new Random();

    AccountApi(State state, Data data) {
        this.state = state;
        this.data = data;
    }

    void addTo(Map<String, Route> routes) {
        routes.put("block-mobile", this::blockMobile);
        routes.put("block-deviceid", this::blockDevice);
        routes.put("signup", this::signup);
        routes.put("resend-otp", this::resendOtp);
        routes.put("otp-verification", this::verifyOtp);
        routes.put("login", this::login);
        routes.put("forget-password", this::forgetPassword);
        routes.put("resate-password", this::resetPassword);
        routes.put("customer-signout", this::sessionCheck);
        routes.put("logout", this::logout);
        routes.put("test-view-profile", this::viewProfile);
        routes.put("update-profile", this::updateProfile);
        routes.put("user-address-details", this::addressDetails);
        routes.put("ruppepaydeposit-account-get", this::accountGet);
    }

    private Reply blockMobile(Request r) {
        String mobile = r.field("mobile");
        if (listed("blocked_mobiles", mobile)) {
            return Reply.json(obj("status", 1, "message", "This mobile number is blocked"));
        } else if (state.user(mobile) != null) {
            return Reply.json(obj("status", 1, "message", "Mobile number already registered"));
        }
        return Reply.json(obj("status", 0, "message", "OK"));
    }

    private Reply blockDevice(Request r) {
        if (listed("blocked_devices", r.field("deviceid"))) {
            return Reply.json(obj("status", 1, "message", "This device is blocked"));
        }
        return Reply.json(obj("status", 0, "message", "OK"));
    }

    private Reply signup(Request r) {
        String mobile = r.field("mobile");
        if (isEmpty(mobile) || isEmpty(r.field("name")) || isEmpty(r.field("password"))) {
            return Reply.json(fail("400", "Please fill all the details"));
        } else if (state.user(mobile) != null) {
            return Reply.json(fail("400", "Mobile number already registered"));
        }
        String referral = r.field("referral_code");
        if (!isEmpty(referral) && state.userById(referral) == null && state.user(referral) == null) {
            return Reply.json(fail("204", "Invalid referral code"));
        }
        State.User u = new State.User();
        u.name = r.field("name");
        u.lastName = r.field("last_name");
        u.email = r.field("email");
        u.password = r.field("password");
        u.mobile = mobile;
        u.state = r.field("state");
        u.city = r.field("city");
        u.referralCode = referral == null ? "" : referral;
        u.macid = r.field("macid");
        u.deviceid = r.field("deviceid");
        u.otp = otp();
        state.addUser(u);
        return Reply.json(ok("message", "Registration successful, please verify your mobile number",
                "data", obj("name", u.name, "last_name", u.lastName, "mobile", u.mobile, "otp", u.otp,
                        "dp_id", u.dpId, "email", u.email, "state", u.state)));
    }

    private Reply resendOtp(Request r) {
        State.User u = state.user(r.field("mobile"));
        if (u == null) {
            return Reply.json(fail("400", "Mobile number is not registered"));
        }
        u.otp = otp();
        JsonElement redata = obj("otp", u.otp, "dp_id", u.dpId);
        return Reply.json(ok("message", "OTP sent to your mobile number", "redata", redata, "data", redata));
    }

    private Reply verifyOtp(Request r) {
        State.User u = state.user(r.field("mobile"));
        if (u == null || u.otp == null || !u.otp.equals(r.field("otp"))) {
            return Reply.json(fail("400", "Invalid OTP"));
        }
        u.verified = true;
        return Reply.json(ok("message", "OTP verified successfully", "dp_id", u.dpId, "data", obj("dp_id", u.dpId)));
    }

    private Reply login(Request r) {
        State.User u = state.user(r.field("username"));
        if (u == null || !u.password.equals(r.field("password"))) {
            return Reply.json(fail("400", "Invalid mobile number or password"));
        } else if (!u.verified) {
            return Reply.json(fail("400", NOT_VERIFIED));
        }
        String macid = r.field("macid");
        String deviceid = r.field("deviceid");
        boolean elsewhere = (u.sessionMacid != null || u.sessionDeviceid != null)
                && !(same(u.sessionMacid, macid) && same(u.sessionDeviceid, deviceid));
        if (elsewhere && !"Yes".equals(r.field("status"))) {
            return Reply.json(fail("400", ALREADY_LOGGED_IN));
        }
        u.sessionMacid = macid;
        u.sessionDeviceid = deviceid;
        return Reply.json(ok("message", "SUCCESS!", "detail", obj("cw_id", u.dpId, "name", u.name,
                "email", u.email, "profile_photo", "", "mobile", u.mobile, "password", u.password, "state", u.state)));
    }

    /** Issues an OTP for a known mobile; OtpVerfications (from=2) then opens ResetPassword. */
    private Reply forgetPassword(Request r) {
        State.User u = state.user(r.field("mobile"));
        if (u == null) {
            return Reply.json(fail("400", "Mobile number is not registered"));
        }
        u.otp = otp();
        return Reply.json(ok("message", "OTP sent to your mobile number",
                "data", obj("dp_id", u.dpId, "otp", u.otp, "mobile", u.mobile)));
    }

    private Reply resetPassword(Request r) {
        State.User u = state.userById(r.field("dp_id"));
        String password = r.field("new_password");
        if (u == null) {
            return Reply.json(fail("400", "User not found"));
        } else if (isEmpty(password)) {
            return Reply.json(fail("400", "Please enter a new password"));
        }
        u.password = password;
        return Reply.json(ok("message", "Password changed successfully"));
    }

    /** {"data":1} while the caller's device holds the session, {"data":0} otherwise. */
    private Reply sessionCheck(Request r) {
        State.User u = state.userById(r.field("dp_id"));
        boolean holds = u != null && (u.sessionMacid != null || u.sessionDeviceid != null)
                && same(u.sessionMacid, r.field("macid"))
                && (r.field("deviceid") == null || same(u.sessionDeviceid, r.field("deviceid")));
        return Reply.json(obj("data", holds ? 1 : 0));
    }

    private Reply logout(Request r) {
        State.User u = state.userById(r.field("dp_id"));
        if (u != null) {
            u.sessionMacid = null;
            u.sessionDeviceid = null;
        }
        return Reply.json(ok("message", "Logout successfully"));
    }

    private Reply viewProfile(Request r) {
        State.User u = state.userById(r.field("dp_id"));
        if (u == null) {
            return Reply.json(fail("400", "User not found"));
        }
        return Reply.json(ok("data", obj("email", u.email, "state", u.state)));
    }

    /** All values sealed but the last ("status", plain "1"). */
    private Reply updateProfile(Request r) {
        State.User u = state.userById(r.plain("dp_id"));
        if (u == null) {
            return Reply.json(fail("400", "User not found"));
        }
        u.name = r.plain("firstname");
        u.lastName = r.plain("lastname");
        u.postcode = r.plain("postcode");
        u.email = r.plain("email");
        u.address = r.plain("address");
        u.city = r.plain("city");
        u.state = r.plain("state");
        return Reply.json(ok("message", "Profile updated successfully"));
    }

    /** Top level, no Code, every value sealed. */
    private Reply addressDetails(Request r) {
        State.User u = state.userById(r.plain("dp_id"));
        if (u == null) {
            return Reply.json(fail("400", "User not found"));
        }
        return Reply.json(obj("firstname", Crypt.seal(u.name), "lastname", Crypt.seal(u.lastName),
                "address", Crypt.seal(u.address), "state", Crypt.seal(u.state), "city", Crypt.seal(u.city),
                "pincode", Crypt.seal(u.postcode), "mobile", Crypt.seal(u.mobile)));
    }

    /** The profile under "message"; address is the state while no address is saved. */
    private Reply accountGet(Request r) {
        State.User u = state.userById(r.field("dp_id"));
        if (u == null) {
            return Reply.json(fail("400", "User not found"));
        }
        return Reply.json(ok("message", obj("firstname", u.name, "lastname", u.lastName, "email", u.email,
                "postcode", isEmpty(u.postcode) ? "null" : u.postcode, "city", u.city,
                "address", isEmpty(u.address) ? u.state : u.address, "mobile", u.mobile)));
    }

    private boolean listed(String list, String value) {
        for (JsonElement e : data.list("app", list)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private String otp() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
