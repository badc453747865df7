package com.pritador.project.os;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.DigitBasedJodi;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shared screen of ActivityDigitBasedJodi, ActivityGroupJodi and ActivityJodiCount: the user
 * types digits, the subclass's endpoint returns the jodis they stand for, each is listed with the
 * amount (deletable through DigitBasedJodiAdapter), and place_bet sends them as one bet for the
 * chosen date. Extras: "bid" (the bazar), "name" (the game), "open", "close".
 */
public abstract class JodiBidActivity extends BidActivity {

    TextView txt_total, txt_bids;
    EditText edtDigits, amountEditText;
    final ArrayList<DigitBasedJodi> data_list = new ArrayList<>();
    DigitBasedJodiAdapter adapter;

    /** The endpoint that turns the typed digits into jodis. */
    abstract Call<String> getJodis(String akda);

    int getLayoutId() {
        return R.layout.activity_jodi_bids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Objects.requireNonNull(getSupportActionBar()).hide();

        ((TextView) findViewById(R.id.text_v_game_app_jodi)).setText(bid);
        walletTv = findViewById(R.id.text_v_wallet_jodi_game);
        date_sp = findViewById(R.id.date_architecture);
        edtDigits = findViewById(R.id.edtDigits);
        amountEditText = findViewById(R.id.amountEditText);
        txt_total = findViewById(R.id.txt_total);
        txt_bids = findViewById(R.id.txt_bids);
        RecyclerView rvJodi = findViewById(R.id.rvJodi);
        rvJodi.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DigitBasedJodiAdapter(this, data_list);
        rvJodi.setAdapter(adapter);

        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        update(null);
        initDate(bid);
    }

    String getDigits() {
        return edtDigits.getText().toString().trim();
    }

    String getAmount() {
        return amountEditText.getText().toString().trim();
    }

    /**
     * "Add": checks the digits and the amount, then asks the server for the jodis of the digits.
     */
    public void add_jodi(View view) {
        if (getDigits().isEmpty()) {
            Toast.makeText(this, "Please enter digits!", Toast.LENGTH_SHORT).show();
            return;
        } else if (!Validations.validateEdt(getAmount())) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            return;
        }
        Call<String> request = getJodis(getDigits());
        if (request == null) {
            return;
        }
        viewDialoque.showDialog();
        final String amount = getAmount();
        request.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    JSONObject object = json(response);
                    if (object.optString("Code").equals("200")) {
                        addJodis(object.getJSONArray("data"), amount);
                    } else {
                        Toast.makeText(JodiBidActivity.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(JodiBidActivity.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
            }
        });
    }

    /**
     * Lists each returned jodi not listed yet, with the amount in force when it was fetched.
     */
    private void addJodis(JSONArray jodis, String amount) throws Exception {
        int added = 0;
        for (int i = 0; i < jodis.length(); i++) {
            String jodi = jodis.get(i).toString();
            boolean listed = false;
            for (DigitBasedJodi item : data_list) {
                listed = listed || item.getJodi().equals(jodi);
            }
            if (!listed) {
                data_list.add(new DigitBasedJodi(jodi, amount));
                added++;
            }
        }
        if (added == 0) {
            Toast.makeText(this, "Please enter valid digits", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
        updateBids(data_list, null, null);
    }

    /**
     * Recounts the bids and the total after rows were added or, from DigitBasedJodiAdapter, after
     * the row (jodi, amount) was deleted from the list.
     */
    public void updateBids(ArrayList<DigitBasedJodi> list, String jodi, String amount) {
        int total = 0;
        for (DigitBasedJodi item : list) {
            total += Integer.parseInt(item.getMoney());
        }
        txt_total.setText(String.valueOf(total));
        txt_bids.setText(String.valueOf(list.size()));
    }

    public void clear_jodi(View view) {
        edtDigits.setText("");
        amountEditText.setText("");
        adapter.reset();
        updateBids(data_list, null, null);
    }

    public void place_bet_jodi(View view) {
        Double wallet = wallet();
        if (wallet == null) {
            return;
        }
        int total = Integer.parseInt(txt_total.getText().toString());
        if (data_list.isEmpty()) {
            Toast.makeText(this, "Please add Jodi with the Add button", Toast.LENGTH_SHORT).show();
        } else if (total > wallet) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (date_sp.getSelectedItem() == null) {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        } else if (call.equals("no")) {
            call = "yes";
            ArrayList<Game> list_game = new ArrayList<>();
            for (DigitBasedJodi item : data_list) {
                DataF dataF = new DataF();
                dataF.setGame(item.getJodi());
                dataF.setMoney(item.getMoney());
                Game game = new Game();
                game.setDataF(dataF);
                list_game.add(game);
            }
            // Sent as game_type by every jodi bet, as in ActivityJodiEvenOdd.
            placeBet(list_game, total, "Jodi");
        }
    }

    /** OK on the bet's result clears the rows and refreshes the wallet. */
    @Override
    void afterBet() {
        update(null);
        clear_jodi(null);
    }
}
