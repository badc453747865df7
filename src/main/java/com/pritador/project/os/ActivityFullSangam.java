package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Adapter.FullSangamAdapter;
import com.pritador.project.os.model.FullSangam;
import com.pritador.project.os.pojo.DataF;
import com.pritador.project.os.pojo.Game;
import com.pritador.project.os.pojo.UserBid;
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
public class ActivityFullSangam extends AppCompatActivity {

    private String bid, name, open, close;
    String call = "no";
    EditText openPana, closePana, enterpoints;
    ListView listOpenPana, listClosePana;
    TextView walletTextView, totalbid, totalamount;
    Spinner date_spinner;
    ArrayList<FullSangam> data_list = new ArrayList<>();
    FullSangamAdapter fullSangamAdapter;
    RetroApi retroApi;
    ViewDialoque viewDialoque;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_sangam);
        Objects.requireNonNull(getSupportActionBar()).hide();
        bid = getIntent().getStringExtra("bid");
        name = getIntent().getStringExtra("name");
        open = getIntent().getStringExtra("open");
        close = getIntent().getStringExtra("close");

        ((TextView) findViewById(R.id.text_v_game_app_full)).setText(bid);
        walletTextView = findViewById(R.id.text_v_wallet_full);
        date_spinner = findViewById(R.id.date_full);
        openPana = findViewById(R.id.openpana);
        closePana = findViewById(R.id.closepana);
        listOpenPana = findViewById(R.id.listview_open_pana);
        listClosePana = findViewById(R.id.listview_close_pana);
        enterpoints = findViewById(R.id.enter_points);
        totalbid = findViewById(R.id.fulltotalbid);
        totalamount = findViewById(R.id.fulltotalamount);

        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

        suggestPanas(openPana, listOpenPana);
        suggestPanas(closePana, listClosePana);

        RecyclerView sangam_recyle = findViewById(R.id.recycler_sangam);
        fullSangamAdapter = new FullSangamAdapter(this, data_list);
        sangam_recyle.setLayoutManager(new LinearLayoutManager(this));
        sangam_recyle.setAdapter(fullSangamAdapter);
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
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pana = s.toString().trim();
                if (pana.isEmpty()) {
                    list.setVisibility(View.GONE);
                    return;
                }
                list.setVisibility(View.VISIBLE);
                retroApi.fullSangam(pana).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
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

    /** Parses a response body, or the error body of a failed response. */
    private static JSONObject json(Response<String> response) throws Exception {
        return new JSONObject(response.isSuccessful() ? response.body() : response.errorBody().string());
    }

    private void initDate(String bazar) {
        retroApi.getDates(bazar).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject object = json(response);
                    if (object.optString("Code").equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getJSONObject(i).getString("date"));
                        }
                        if (list.isEmpty()) {
                            Toast.makeText(ActivityFullSangam.this, "Date Not Found!", Toast.LENGTH_SHORT).show();
                        }
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(ActivityFullSangam.this, R.layout.simple_spinner_dropdown_item, list);
                        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                        date_spinner.setAdapter(arrayAdapter);
                    } else {
                        Toast.makeText(ActivityFullSangam.this, object.optString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * Refreshes the wallet balance; the layout's refresh icon calls it too.
     */
    public void update(View view) {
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
                        walletTextView.setText(data);
                        if (Validations.isValidString(data)) {
                            SharedPreferences.Editor editor = Validations.getSharedPreferences(ActivityFullSangam.this).edit();
                            editor.putString("sp_wallet", data);
                            editor.apply();
                        } else {
                            Toast.makeText(ActivityFullSangam.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ActivityFullSangam.this, object.optString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * "Add More": both panas picked from their suggestions and points of at least 5.
     */
    public void addmore(View view) {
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
            data_list.add(new FullSangam(openPana.getText().toString() + "-" + closePana.getText().toString(),
                    Integer.parseInt(enterpoints.getText().toString())));
            openPana.setText("");
            closePana.setText("");
            enterpoints.setText("");
            fullSangamAdapter.notifyDataSetChanged();
            updateTotals();
        }
    }

    private int getTotal() {
        int total = 0;
        for (FullSangam item : data_list) {
            total += item.getPoints();
        }
        return total;
    }

    private void updateTotals() {
        totalbid.setText(String.valueOf(data_list.size()));
        totalamount.setText(String.valueOf(getTotal()));
    }

    public void clearall(View view) {
        data_list.clear();
        fullSangamAdapter.notifyDataSetChanged();
        updateTotals();
    }

    public void placebet(View view) {
        double wallet = Double.parseDouble(walletTextView.getText().toString());
        int total = getTotal();
        if (data_list.isEmpty()) {
            Toast.makeText(this, "Please add atleast one pana", Toast.LENGTH_SHORT).show();
        } else if (total >= wallet) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else if (date_spinner.getSelectedItem() == null) {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        } else if (call.equals("no")) {
            call = "yes";
            ArrayList<Game> list_game = new ArrayList<>();
            for (FullSangam item : data_list) {
                DataF dataF = new DataF();
                dataF.setGame(item.getSangam());
                dataF.setMoney(String.valueOf(item.getPoints()));
                Game game = new Game();
                game.setDataF(dataF);
                list_game.add(game);
            }
            UserBid userBid = new UserBid();
            userBid.setList_game(list_game);
            userBid.setDp_id(Validations.getSharedPreferences(this).getString("sp_emp_id", null));
            userBid.setApp("ab-games");
            // As in ActivityHalfSangam, game_name and game_type both take "name".
            userBid.setGame_name(name);
            userBid.setTotal(String.valueOf(total));
            userBid.setBazar_name(bid);
            userBid.setDate(date_spinner.getSelectedItem().toString());
            userBid.setGame_type(name);
            playCall(userBid);
        }
    }

    private void playCall(UserBid userBid) {
        viewDialoque.showDialog();
        retroApi.getUserBitss(userBid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                ActivityFullSangam.this.call = "no";
                try {
                    JSONObject object = json(response);
                    if (object.optString("Code").equals("200")) {
                        showEmptyDialog(object.optString("message"));
                    } else {
                        Toast.makeText(ActivityFullSangam.this, object.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                ActivityFullSangam.this.call = "no";
                t.printStackTrace();
            }
        });
    }

    /**
     * The bet's result; as in ActivityHalfSangam, OK closes the screen.
     */
    private void showEmptyDialog(String message) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        ((TextView) dialogView.findViewById(R.id.txt_message)).setText(message);
        dialogView.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
    }

    public void back(View view) {
        finish();
    }
}
