/*
 * An activity with two tabs, account statement and requests, above a text view showing the current
 * wallet balance fetched from the server. onCreate builds the loading dialog and then runs
 * initComponent. initComponent binds the views, fills the pager, creates the API service and reads
 * the stored user id to request the balance. A reply whose Code is "200" has its data stored under
 * "sp_wallet" and shown; any other reply shows its message as a toast. The update handler repeats
 * the fetch, and back closes the screen.
 */
package com.pritador.project.os;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class WalletsReport extends AppCompatActivity {
    private TabLayout tabLayout;
    ViewPagerAdapterClass adapter;
    private ViewPager viewPager;
    ImageView deposit_image;
    ImageView withdraw_image;
    TextView wallet_tTextView;

    ViewDialoque viewDialoque;
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallets_history);
        getSupportActionBar().hide();
        // Created before initComponent because the balance request shows this dialog.
        viewDialoque = new ViewDialoque(WalletsReport.this);
        initComponent();

    }

    private void initComponent(){
        viewPager =  findViewById(R.id.viewpager_reports_payrolls);
        tabLayout =  findViewById(R.id.tablayout_reports_payrolls);
        // Links the tab strip to the pager, so tabs come from the pager adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        deposit_image = findViewById(R.id.deposit_amount);
        withdraw_image=findViewById(R.id.withdraw_amount);
        wallet_tTextView=findViewById(R.id.wallet_text_v_payment_wallet);
        // Order matters: initialize must set retroApi before setupTabIcons starts the request that
        // uses it.
        setUpViewPagerAdapter();
        initialize();
        setupTabIcons();
    }

    private void setupTabIcons(){
        SharedPreferences sharedPref = Validations.getSharedPreferences(WalletsReport.this);
        // Null when no id was ever stored; getWallets then makes no request and the balance stays
        // "0.0".
        String user_id = sharedPref.getString("sp_emp_id", null);
        String user_name = sharedPref.getString("sp_emp_name", null);
        getWallets(user_id);
    }

    private void initialize() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();

        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // The service used for calls comes from SSLPinning.getRetrofit().
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void setUpViewPagerAdapter() {
        // Clearing the old adapter first lets a repeated setup replace the pages.
        viewPager.setAdapter(null);
        adapter = new ViewPagerAdapterClass(getSupportFragmentManager());
        adapter.addPage(new FundHistory(),"Account Statement");
        adapter.addPage(new FundRequests(),"Requests");
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getWallets(String user_id){
        // Reset before each request, so a skipped or failed request leaves "0.0" on screen.
        wallet_tTextView.setText("0.0");
        if (Validations.isValidString(user_id)) {
            // Shown before the call is queued; onResponse and onFailure both hide it first thing.
            viewDialoque.showDialog();
            try {
                initCallWallet(user_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void initCallWallet(final String user_id) {
        try {
            // enqueue runs the request in the background, and Retrofit on Android delivers the
            // callbacks on the main thread, so they can touch views.
            retroApi.getWallet(user_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden here for every outcome, so the later hideDialog calls in the branches
                    // find it not showing and do nothing.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String wallet=response.body();
                            try {
                                wallet(wallet);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            viewDialoque.hideDialog();
                            JSONObject jObjError = null;
                            try {
                                // When there is no error body, "{}" is parsed.
                                // getString("message") on that object then throws JSONException,
                                // which is caught, so no toast appears.
                                jObjError = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(WalletsReport.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        viewDialoque.hideDialog();
                        try {
                            // For a non-success status, any failure to read or parse the error
                            // body is caught and shows no toast.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(WalletsReport.this, jObjError.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure only hides the dialog and logs, so the "0.0" reset stays
                    // on screen.
                    viewDialoque.hideDialog();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void wallet(String result) {
        try {
            JSONObject jsonObj = new JSONObject(result);
            // optString returns "" for a missing Code, which takes the else branch. A numeric 200
            // is turned into "200". Example: {"Code":"200","data":"1500"} stores and shows "1500".
            if (jsonObj.optString("Code").equals("200")) {
                String data = jsonObj.optString("data");
                sendToWallet(data);
            } else {
                String message = jsonObj.optString("message");
                Toast.makeText(WalletsReport.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void sendToWallet(String wallet) {
        // When Validations.isValidString rejects the data, only the toast appears and the stored
        // balance is left unchanged.
        if(Validations.isValidString(wallet)) {
            SharedPreferences sharedPref = Validations.getSharedPreferences(WalletsReport.this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            editor.commit();
            wallet_tTextView.setText(wallet);
        }
        else{
            Toast.makeText(WalletsReport.this,"Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    public void back(View view) {
        finish();
    }

    public void update(View view) {
        // Reads the user id again from storage, so a changed id is picked up on refresh.
        setupTabIcons();
    }
}
