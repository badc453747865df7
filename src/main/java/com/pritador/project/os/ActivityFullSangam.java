/*
 * Collects full sangam bids on one screen and sends them as a single bet. Each of the two pana
 * fields drives its own suggestion list, fed by the fullSangam lookup. An entry can be added only
 * while both lists are hidden, which happens when a suggestion is picked or the field is empty.
 * Entries live in data_list, which the RecyclerView adapter shares, so every change to it is
 * followed by notifyDataSetChanged and updateTotals. placebet checks the list, the wallet and the
 * date, then turns each entry into a Game for BidActivity's placeBet.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Adapter.FullSangamAdapter;
import com.pritador.project.os.model.FullSangam;
import com.pritador.project.os.pojo.DataF;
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
 * Bid screen for full sangam, the sibling of ActivityHalfSangam: each entry pairs an open pana
 * with a close pana ("123-456"), both picked from the fullSangam suggestions. Entries collect in
 * data_list and placebet sends them together for the chosen date. Extras: "bid" (the bazar),
 * "name" (the game), "open", "close".
 */
public class ActivityFullSangam extends BidActivity {

    EditText openPana, closePana, enterpoints;
    ListView listOpenPana, listClosePana;
    TextView totalbid, totalamount;
    /**
     * The adapter's backing list: the same instance is passed to FullSangamAdapter. Entries keep
     * the order they were added in; addmore appends, a row tap removes one and clearall empties
     * it.
     */
    ArrayList<FullSangam> data_list = new ArrayList<>();
    FullSangamAdapter fullSangamAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_sangam);
        Objects.requireNonNull(getSupportActionBar()).hide();

        ((TextView) findViewById(R.id.text_v_game_app_full)).setText(bid);
        // walletTv and date_sp are BidActivity fields, bound here before update and initDate run
        // at the end of onCreate.
        walletTv = findViewById(R.id.text_v_wallet_full);
        date_sp = findViewById(R.id.date_full);
        openPana = findViewById(R.id.openpana);
        closePana = findViewById(R.id.closepana);
        listOpenPana = findViewById(R.id.listview_open_pana);
        listClosePana = findViewById(R.id.listview_close_pana);
        enterpoints = findViewById(R.id.enter_points);
        totalbid = findViewById(R.id.fulltotalbid);
        totalamount = findViewById(R.id.fulltotalamount);

        viewDialoque = new ViewDialoque(this);
        // retroApi has to be set before any text is typed, because the watchers set up next use it
        // for their lookups.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

        suggestPanas(openPana, listOpenPana);
        suggestPanas(closePana, listClosePana);

        RecyclerView sangam_recyle = findViewById(R.id.recycler_sangam);
        fullSangamAdapter = new FullSangamAdapter(this, data_list);
        sangam_recyle.setLayoutManager(new LinearLayoutManager(this));
        sangam_recyle.setAdapter(fullSangamAdapter);
        // Tapping a row deletes that entry and recomputes the totals. The position from the
        // adapter indexes data_list directly.
        fullSangamAdapter.setOnItemClickListener(new FullSangamAdapter.onRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                data_list.remove(position);
                fullSangamAdapter.notifyDataSetChanged();
                updateTotals();
            }
        });

        update(null);
        initDate(bid);
    }

    /**
     * While the field is edited its suggestion list shows the fullSangam panas for the typed
     * digits; picking one fills the field and hides the list.
     */
    private void suggestPanas(final EditText field, final ListView list) {
        // The watcher fires on every change, including setText calls made by this class, so
        // clearing a field in addmore also hides its list.
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so a field holding only spaces counts as empty and hides the list.
                String pana = s.toString().trim();
                if (pana.isEmpty()) {
                    list.setVisibility(View.GONE);
                    return;
                }
                list.setVisibility(View.VISIBLE);
                // Each non-empty change sends its own lookup with the current text, and each reply
                // replaces the list's adapter. Example: typing "12" sends one request for "1" and
                // one for "12".
                retroApi.fullSangam(pana).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            // Expects an object whose "data" array holds the panas, and each
                            // element is turned into a string. A null or malformed body throws
                            // into the catch, and the list keeps its earlier suggestions.
                            JSONArray array = new JSONObject(response.body()).getJSONArray("data");
                            ArrayList<String> panas = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                panas.add(array.get(i).toString());
                            }
                            list.setAdapter(new ArrayAdapter<>(ActivityFullSangam.this, R.layout.spinner_txt, panas));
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

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Picking a suggestion is what marks a pana as chosen, since addmore refuses while either
        // list is still visible.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText runs the watcher, which shows the list again, so it is hidden after.
                field.setText(parent.getItemAtPosition(position).toString());
                list.setVisibility(View.GONE);
                field.clearFocus();
            }
        });
    }

    /**
     * "Add More": both panas picked from their suggestions and points of at least 5.
     */
    public void addmore(View view) {
        // The checks run in this order and only the first failing one is shown. The two visibility
        // checks make sure each pana was picked from its suggestions rather than only typed.
        if (openPana.getText().toString().isEmpty()) {
            Toast.makeText(this, "Open Pana can't empty", Toast.LENGTH_SHORT).show();
        } else if (closePana.getText().toString().isEmpty()) {
            Toast.makeText(this, "Close Pana can't empty", Toast.LENGTH_SHORT).show();
        } else if (enterpoints.getText().toString().isEmpty()) {
            Toast.makeText(this, "Points can't empty", Toast.LENGTH_SHORT).show();
        } else if (listOpenPana.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Please select open pana", Toast.LENGTH_SHORT).show();
        } else if (listClosePana.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Please select close pana", Toast.LENGTH_SHORT).show();
        } else if (!Validations.validateEdt(enterpoints.getText().toString())) {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        } else {
            // Example: open 123, close 456 and points 10 add the entry "123-456" worth 10;
            // starting from an empty list, the totals become 1 bid and 10.
            data_list.add(new FullSangam(openPana.getText().toString() + "-" + closePana.getText().toString(),
                    Integer.parseInt(enterpoints.getText().toString())));
            // Clearing the fields runs the watchers with empty text, which hides both suggestion
            // lists again.
            openPana.setText("");
            closePana.setText("");
            enterpoints.setText("");
            fullSangamAdapter.notifyDataSetChanged();
            updateTotals();
        }
    }

    /**
     * Sum of every entry's points, or 0 for an empty list. Example: entries of 10 and 25 give 35.
     */
    private int getTotal() {
        int total = 0;
        for (FullSangam item : data_list) {
            total += item.getPoints();
        }
        return total;
    }

    /**
     * Shows the entry count and the point total; it is called after every change to data_list.
     */
    private void updateTotals() {
        totalbid.setText(String.valueOf(data_list.size()));
        totalamount.setText(String.valueOf(getTotal()));
    }

    public void clearall(View view) {
        data_list.clear();
        fullSangamAdapter.notifyDataSetChanged();
        updateTotals();
    }

    /**
     * Sends all entries as one bet. A null from wallet() stops here with no message. After that,
     * an empty list, a total above the balance and a missing date each show their own message.
     */
    public void placebet(View view) {
        Double wallet = wallet();
        if (wallet == null) {
            return;
        }
        int total = getTotal();
        if (data_list.isEmpty()) {
            Toast.makeText(this, "Please add atleast one pana", Toast.LENGTH_SHORT).show();
        } else if (total > wallet) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (date_sp.getSelectedItem() == null) {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        } else if (call.equals("no")) {
            call = "yes";
            ArrayList<Game> list_game = new ArrayList<>();
            // Each entry becomes a Game wrapping a DataF: game is the "open-close" string and
            // money is the points as text, in data_list's order.
            for (FullSangam item : data_list) {
                DataF dataF = new DataF();
                dataF.setGame(item.getSangam());
                dataF.setMoney(String.valueOf(item.getPoints()));
                Game game = new Game();
                game.setDataF(dataF);
                list_game.add(game);
            }
            // As in ActivityHalfSangam, game_name and game_type both take "name".
            placeBet(list_game, total, name);
        }
    }

    /** As in ActivityHalfSangam, OK on the bet's result closes the screen. */
    @Override
    void afterBet() {
        finish();
    }
}
