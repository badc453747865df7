/*
 * Base for the bid screens. onCreate reads four intent extras, and subclasses then use the network
 * helpers once they have set walletTv, date_sp, retroApi and viewDialoque. initDate fills the date
 * spinner from the server, update fetches and caches the wallet balance, and wallet reads the
 * shown balance back as a number. placeBet builds a UserBid from the extras, the stored user id
 * and the chosen date and posts it. Each reply goes through json(), and a bet reply with code
 * "200" opens a result dialog whose OK runs the subclass's afterBet.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the bid screens JodiBidActivity and ActivityFullSangam share: the extras "bid" (the bazar),
 * "name" (the game), "open" and "close"; the wallet balance in walletTv; the bazar's dates in
 * date_sp; and the bet, sent with its result dialog. The extras are read here; each screen sets
 * walletTv, date_sp, retroApi and viewDialoque in its onCreate, and says what OK on the dialog does.
 */
public abstract class BidActivity extends AppCompatActivity {

    /**
     * Copied from the intent extras in onCreate, so each is null when its extra is absent. bid is
     * sent as the bazar name and name as the game name.
     */
    String bid, name, open, close;
    /**
     * placeBet sets this back to "no" when a bet request completes or fails.
     */
    String call = "no";
    /**
     * These four are read by the helpers below without null checks, so a subclass must assign them
     * before calling any helper.
     */
    TextView walletTv;
    Spinner date_sp;
    RetroApi retroApi;
    ViewDialoque viewDialoque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bid = getIntent().getStringExtra("bid");
        name = getIntent().getStringExtra("name");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");
    }

    /** What OK on the bet's result dialog does once the dialog is closed. */
    abstract void afterBet();

    /** Parses a response body, or the error body of a failed response. */
    static JSONObject json(Response<String> response) throws Exception {
        // A 2xx reply has its body parsed, and any other reply its error body, so a JSON error
        // message still reaches the callers' "Code" and "message" checks. A parse failure throws
        // to the callback, which catches it.
        return new JSONObject(response.isSuccessful() ? response.body() : response.errorBody().string());
    }

    void initDate(String bazar) {
        // Asynchronous: the spinner is filled later, in the callback, so date_sp may have no items
        // right after this returns.
        retroApi.getDatesJodi(bazar).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject object = json(response);
                    // Code is compared as text through optString, so a numeric 200 in the JSON
                    // matches as well as the string "200".
                    if (object.optString("Code").equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getJSONObject(i).getString("date"));
                        }
                        // An empty list still installs an adapter after the toast, which clears
                        // any dates shown before.
                        if (list.isEmpty()) {
                            Toast.makeText(BidActivity.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                        }
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(BidActivity.this, R.layout.simple_spinner_dropdown_item, list);
                        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                        date_sp.setAdapter(arrayAdapter);
                    } else {
                        Toast.makeText(BidActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(BidActivity.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refreshes the wallet balance; the layout's refresh icon calls it too.
     */
    public void update(View view) {
        // The logged-in user's id is stored under sp_emp_id. Without a valid id the method returns
        // before sending any request.
        String user_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        if (!Validations.isValidString(user_id)) {
            return;
        }
        retroApi.getWallet(user_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject object = json(response);
                    if (object.optString("Code").equals("200")) {
                        String data = object.optString("data");
                        // The label shows the server value even when it is empty. Only a valid
                        // value is cached under sp_wallet.
                        walletTv.setText(data);
                        if (Validations.isValidString(data)) {
                            SharedPreferences.Editor editor = Validations.getSharedPreferences(BidActivity.this).edit();
                            editor.putString("sp_wallet", data);
                            editor.apply();
                        } else {
                            Toast.makeText(BidActivity.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(BidActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /** The balance shown in walletTv, or null after a toast when the label is not a number. */
    Double wallet() {
        try {
            // Example: a label of "150.50" gives 150.5. An empty or non-numeric label throws and
            // yields null, so a caller must check for null before comparing the balance with a bet
            // total.
            return Double.parseDouble(walletTv.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /** Sends the games as one bet of this total on the chosen date, by the stored user. */
    void placeBet(ArrayList<Game> list_game, int total, String game_type) {
        // Example: games totalling 20 are sent with total "20", the bazar from bid, the game from
        // name and the spinner's selected date.
        UserBid userBid = new UserBid();
        userBid.setList_game(list_game);
        userBid.setDp_id(Validations.getSharedPreferences(this).getString("sp_emp_id", null));
        userBid.setApp("ab-games");
        userBid.setGame_name(name);
        userBid.setTotal(String.valueOf(total));
        userBid.setBazar_name(bid);
        // A date must be selected before calling, because the spinner's selected item is read
        // directly.
        userBid.setDate(date_sp.getSelectedItem().toString());
        userBid.setGame_type(game_type);
        // The progress dialog is shown before the request and hidden first thing in both
        // callbacks, so it closes on a reply as well as on a network failure.
        viewDialoque.showDialog();
        retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                BidActivity.this.call = "no";
                try {
                    JSONObject object = json(response);
                    // Only a success code opens the result dialog, so afterBet runs only after an
                    // accepted bet. Any other code just toasts the server's message.
                    if (object.optString("Code").equals("200")) {
                        showEmptyDialog(object.optString("message"));
                    } else {
                        Toast.makeText(BidActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(BidActivity.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                // A network failure resets the flag and closes the progress dialog, but shows the
                // user no message.
                BidActivity.this.call = "no";
                t.printStackTrace();
            }
        });
    }

    /**
     * The bet's result; OK closes it and runs afterBet.
     */
    private void showEmptyDialog(String message) {
        // The content root is passed as parent so the dialog layout gets proper layout params, and
        // attachToRoot false keeps it off the screen itself.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        alertDialog.show();
        // Not cancelable, so back or an outside tap cannot close it, which leaves OK, and with it
        // afterBet, as the way out.
        alertDialog.setCancelable(false);
        ((TextView) dialogView.findViewById(R.id.txt_message)).setText(message);
        dialogView.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before afterBet, so a subclass that finishes or
                // navigates there does not leave it showing.
                alertDialog.dismiss();
                afterBet();
            }
        });
    }

    /**
     * Takes a View so it can serve as a click handler. It finishes the activity.
     */
    public void back(View view) {
        finish();
    }
}
