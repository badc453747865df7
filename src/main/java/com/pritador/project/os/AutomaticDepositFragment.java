/*
 * Shows a deposit screen where the user types an amount, ticks the terms box and taps one of
 * several payment gateway rows; each row checks the amount and starts a follow-up activity with
 * it. On every resume, checkState asks the server whether the layoutPayG row may appear, and then
 * PaymentGatewayStatus rebuilds llPaymentGatewayContainer from the server's gateway list, adding
 * rows in response order and hiding disabled rows and unsupported payment-method icons. While the
 * view is built, initComponent loads the wallet balance, the contact details and a UPI record
 * whose decrypted fields pressOurUpi and pressSUpiWallet later pass on. Each row's best-choice
 * strip fetches a video id and opens it in the YouTube app or a browser. All requests are
 * asynchronous Retrofit calls through retroApi, which initialize must set before any request is
 * made.
 */
package com.pritador.project.os;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.cont.Constants;
import com.pritador.project.os.paymero.PaymeroGatewayActivity;
import com.pritador.project.os.paymero.PaymeroUserDetailsActivity;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;
import dev.shreyaspatil.easyupipayment.EasyUpiPayment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * All view references and fetched values are plain fields shared between lifecycle methods and
 * Retrofit callbacks. On Android those callbacks arrive on the main thread, so the fields are read
 * and written without any locking.
 */
public class AutomaticDepositFragment extends Fragment {

    String TAG = "AutomaticDepositFragment";
    /**
     * These are the gateway rows (layout*) and their best-choice strips (tv*BestChoice), all held
     * as LinearLayout. PaymentGatewayStatus detaches the rows and re-adds them to
     * llPaymentGatewayContainer. Tapping a strip starts a video lookup for that row.
     */
    LinearLayout layoutCashfree, layoutSubpaisa, layoutPayG, layoutRushpay, layoutOurUpi, layoutPayu,
            layoutRazorpay, layoutSUpi, layoutZaakpay, layoutAtompay, layoutZenpay, layoutRushpay500, layoutRk,
            layoutPhonepay,
            tvSubpaisaBestChoice, tvOurUpiBestChoice, tvRushpayBestChoice, tvCashfreeBestChoice,
            tvRazorpayBestChoice,
            tvPayGBestChoice,
            tvSUpiBestChoice, tvZaakpayBestChoice, tvAtompayBestChoice, tvZenpayBestChoice,
            tvRushpay500BestChoice,
            tvRkBestChoice,
            tvPhonepayBestChoice,
            tvPayuBestChoice;
    EasyUpiPayment easyUpiPayment;
    int min_deposite_Amount = 300;
    /**
     * Its showDialog/hideDialog pair wraps checkState, termsCondition and every video lookup, and
     * both the success and failure callbacks hide it. It is created in onCreateView, so none of
     * those methods may run before the view exists.
     */
    ViewDialoque viewDialoque;

    /**
     * name, note, upi_id and merchant_code are filled by getUPIList from the decrypted UPI record,
     * and pressOurUpi and pressSUpiWallet forward them as extras. Until that response arrives they
     * stay empty strings, and those extras are sent empty.
     */
    String name = "";
    String note = "";
    String upi_id = "";
    /**
     * getContactDetails sets this from data.contact in the contact response. It keeps its empty
     * start value if that response fails or its Code is not 200.
     */
    String contact = "";
    String merchant_code = "";
    String payment_type = "UPI";
    String mobile_no = "";
    EditText note_edit_text;
    CoordinatorLayout linearLayout1;
    AppCompatSpinner appCompatSpinner;
    /**
     * Every press method reads the amount from this field. onCreateView and initComponent both
     * look up the same id, so either lookup leaves the same view here.
     */
    EditText amount_edt_text;
    /**
     * getWallet sets a zero-balance label here before requesting, and sendToWallet replaces it
     * once a valid balance arrives.
     */
    TextView diposTextView;
    /**
     * wallet() sets this from razorpay_app_key in the wallet response. It keeps its previous value
     * when the response Code is not 200.
     */
    String razorpay_key = "";
    /**
     * Read from the sp_email_google preference on every onResume; it is null when that key is
     * absent.
     */
    String email = "";
    /**
     * Read once in onCreateView from sp_emp_id. checkState and initComponent each read the same
     * preference again instead of using this field.
     */
    String user_id = "";
    /**
     * PaymentGatewayStatus clears this container and re-adds rows on each status response. Child
     * order therefore follows the server's data array, not the order in the layout file.
     */
    LinearLayout llPaymentGatewayContainer;
    /**
     * initialize sets this, and every request in this class goes through it. onCreateView runs
     * initialize (via initComponent) before onResume calls checkState, so it is set before the
     * first request.
     */
    private RetroApi retroApi;
    /**
     * Each video lookup overwrites this with the fetched link before it builds its two intents, so
     * it always holds the last link received.
     */
    private String youtubeId;
    ArrayAdapter<String> arrayAdapter;
    MaterialCheckBox checkBox;
    TextView lblTerms;
    /**
     * Only the checkbox listener writes this. It starts false, so every press method refuses with
     * the terms toast until the box has been ticked.
     */
    boolean isTermsAccept;
    /**
     * The last amount a press method parsed. It is assigned before the range check, so it can hold
     * a value that was rejected.
     */
    int payment_amount;
    /**
     * Gate for the layoutPayG row. checkState sets it to true on reply code 200 and false on 203.
     * Any other code keeps the previous value, which starts as true.
     */
    private boolean showPayG = true;
    /**
     * Payment-method icons for each gateway row (net banking, UPI, wallet, card).
     * PaymentGatewayStatus only ever sets them to GONE, never back to VISIBLE, so an icon hidden
     * by one response stays hidden for the life of this view.
     */
    ImageView ivSubpaisaNetBanking,
            ivSubpaisaUpi,
            ivSubpaisaWallet,
            ivSubpaisaCard,
            ivZaakpayNetBanking,
            ivZaakpayUpi,
            ivZaakpayWallet,
            ivZaakpayCard,
            ivAtompayNetBanking,
            ivAtompayUpi,
            ivAtompayWallet,
            ivAtompayCard,
            ivZenpayNetBanking,
            ivZenpayUpi,
            ivZenpayWallet,
            ivZenpayCard,
            ivPayGNetBanking,
            ivPayGUpi,
            ivPayGWallet,
            ivPayGCard,
            ivRushpayNetBanking,
            ivRushpayUpi,
            ivRushpayWallet,
            ivRushpayCard,
            ivCashfreeNetBanking,
            ivCashfreeUpi,
            ivCashfreeWallet,
            ivCashfreeCard,
            ivPhonepayNetBanking,
            ivPhonepayUpi,
            ivPhonepayWallet,
            ivPhonepayCard,
            ivPayuNetBanking,
            ivPayuUpi,
            ivPayuWallet,
            ivPayuCard,
            ivRazorpayNetBanking,
            ivRazorpayUpi,
            ivRazorpayWallet,
            ivRazorpayCard;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this
     * constructor must stay.
     */
    public AutomaticDepositFragment() {
    }

    /**
     * No arguments Bundle is attached, so this returns the same result as calling the constructor.
     */
    public static AutomaticDepositFragment newInstance() {
        AutomaticDepositFragment fragment = new AutomaticDepositFragment();
        return fragment;
    }


    /**
     * Only forwards to the superclass; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the view in a fixed order: inflate, create the dialog, bind every row, icon and
     * strip, read the user id, then run initComponent, then add the terms listeners, and last
     * setListener. setListener calls setOnClickListener on each row and strip field, so it has to
     * come after these lookups or it would throw on a null field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreate(savedInstanceState);
        View root = inflater.inflate(R.layout.automatic_deposit_layout, container, false);
        // ViewDialoque is built with the host activity, which is attached by the time onCreateView
        // runs.
        viewDialoque = new ViewDialoque(getActivity());

        // Each lookup is cast to LinearLayout or ImageView. The layout must declare these ids with
        // compatible types, or the cast throws ClassCastException here.
        llPaymentGatewayContainer = (LinearLayout) root.findViewById(R.id.llPaymentGatewayContainer);
        layoutSubpaisa = (LinearLayout) root.findViewById(R.id.layoutSubpaisa);
        layoutPayG = (LinearLayout) root.findViewById(R.id.layoutPayG);
        layoutRushpay = (LinearLayout) root.findViewById(R.id.layoutRushpay);
        layoutOurUpi = (LinearLayout) root.findViewById(R.id.layoutOurUpi);
        layoutCashfree = (LinearLayout) root.findViewById(R.id.layoutCashfree);
        layoutSUpi = (LinearLayout) root.findViewById(R.id.layoutSUpi);
        layoutZaakpay = (LinearLayout) root.findViewById(R.id.layoutZaakpay);
        layoutAtompay = (LinearLayout) root.findViewById(R.id.layoutAtompay);
        layoutZenpay = (LinearLayout) root.findViewById(R.id.layoutZenpay);
        layoutRushpay500 = (LinearLayout) root.findViewById(R.id.layoutRushpay500);
        layoutRk = (LinearLayout) root.findViewById(R.id.layoutRk);
        layoutPhonepay = (LinearLayout) root.findViewById(R.id.layoutPhonepay);
        layoutPayu = (LinearLayout) root.findViewById(R.id.layoutPayu);
        layoutRazorpay = (LinearLayout) root.findViewById(R.id.layoutRazorpay);

        ivSubpaisaNetBanking = (ImageView) root.findViewById(R.id.ivSubpaisaNetBanking);
        ivSubpaisaWallet = (ImageView) root.findViewById(R.id.ivSubpaisaWallet);
        ivSubpaisaUpi = (ImageView) root.findViewById(R.id.ivSubpaisaUpi);
        ivSubpaisaCard = (ImageView) root.findViewById(R.id.ivSubpaisaCard);
        // The best-choice ids are cast to LinearLayout like the rows, so the layout must declare
        // them as a LinearLayout or a subclass.
        tvSubpaisaBestChoice = (LinearLayout) root.findViewById(R.id.tvSubpaisaBestChoice);

        ivPayGNetBanking = (ImageView) root.findViewById(R.id.ivPayGNetBanking);
        ivPayGWallet = (ImageView) root.findViewById(R.id.ivPayGWallet);
        ivPayGUpi = (ImageView) root.findViewById(R.id.ivPayGUpi);
        ivPayGCard = (ImageView) root.findViewById(R.id.ivPayGCard);
        tvPayGBestChoice = (LinearLayout) root.findViewById(R.id.tvPayGBestChoice);

        ivRushpayNetBanking = (ImageView) root.findViewById(R.id.ivRushpayNetBanking);
        ivRushpayWallet = (ImageView) root.findViewById(R.id.ivRushpayWallet);
        ivRushpayUpi = (ImageView) root.findViewById(R.id.ivRushpayUpi);
        ivRushpayCard = (ImageView) root.findViewById(R.id.ivRushpayCard);
        tvRushpayBestChoice = (LinearLayout) root.findViewById(R.id.tvRushpayBestChoice);

        tvOurUpiBestChoice = (LinearLayout) root.findViewById(R.id.tvOurUpiBestChoice);

        ivCashfreeNetBanking = (ImageView) root.findViewById(R.id.ivCashfreeNetBanking);
        ivCashfreeWallet = (ImageView) root.findViewById(R.id.ivCashfreeWallet);
        ivCashfreeUpi = (ImageView) root.findViewById(R.id.ivCashfreeUpi);
        ivCashfreeCard = (ImageView) root.findViewById(R.id.ivCashfreeCard);
        tvCashfreeBestChoice = (LinearLayout) root.findViewById(R.id.tvCashfreeBestChoice);

        tvSUpiBestChoice = (LinearLayout) root.findViewById(R.id.tvSUpiBestChoice);

        ivZaakpayNetBanking = (ImageView) root.findViewById(R.id.ivZaakpayNetBanking);
        ivZaakpayWallet = (ImageView) root.findViewById(R.id.ivZaakpayWallet);
        ivZaakpayUpi = (ImageView) root.findViewById(R.id.ivZaakpayUpi);
        ivZaakpayCard = (ImageView) root.findViewById(R.id.ivZaakpayCard);
        tvZaakpayBestChoice = (LinearLayout) root.findViewById(R.id.tvZaakpayBestChoice);

        ivAtompayNetBanking = (ImageView) root.findViewById(R.id.ivAtompayNetBanking);
        ivAtompayWallet = (ImageView) root.findViewById(R.id.ivAtompayWallet);
        ivAtompayUpi = (ImageView) root.findViewById(R.id.ivAtompayUpi);
        ivAtompayCard = (ImageView) root.findViewById(R.id.ivAtompayCard);
        tvAtompayBestChoice = (LinearLayout) root.findViewById(R.id.tvAtompayBestChoice);

        ivZenpayNetBanking = (ImageView) root.findViewById(R.id.ivZenpayNetBanking);
        ivZenpayWallet = (ImageView) root.findViewById(R.id.ivZenpayWallet);
        ivZenpayUpi = (ImageView) root.findViewById(R.id.ivZenpayUpi);
        ivZenpayCard = (ImageView) root.findViewById(R.id.ivZenpayCard);
        tvZenpayBestChoice = (LinearLayout) root.findViewById(R.id.tvZenpayBestChoice);

        tvRushpay500BestChoice = (LinearLayout) root.findViewById(R.id.tvRushpay500BestChoice);

        tvRkBestChoice = (LinearLayout) root.findViewById(R.id.tvRkBestChoice);

        ivPhonepayNetBanking = (ImageView) root.findViewById(R.id.ivPhonepayNetBanking);
        ivPhonepayWallet = (ImageView) root.findViewById(R.id.ivPhonepayWallet);
        ivPhonepayUpi = (ImageView) root.findViewById(R.id.ivPhonepayUpi);
        ivPhonepayCard = (ImageView) root.findViewById(R.id.ivPhonepayCard);
        tvPhonepayBestChoice = (LinearLayout) root.findViewById(R.id.tvPhonepayBestChoice);

        ivPayuNetBanking = (ImageView) root.findViewById(R.id.ivPayuNetBanking);
        ivPayuWallet = (ImageView) root.findViewById(R.id.ivPayuWallet);
        ivPayuUpi = (ImageView) root.findViewById(R.id.ivPayuUpi);
        ivPayuCard = (ImageView) root.findViewById(R.id.ivPayuCard);
        tvPayuBestChoice = (LinearLayout) root.findViewById(R.id.tvPayuBestChoice);

        ivRazorpayNetBanking = (ImageView) root.findViewById(R.id.ivRazorpayNetBanking);
        ivRazorpayWallet = (ImageView) root.findViewById(R.id.ivRazorpayWallet);
        ivRazorpayUpi = (ImageView) root.findViewById(R.id.ivRazorpayUpi);
        ivRazorpayCard = (ImageView) root.findViewById(R.id.ivRazorpayCard);
        tvRazorpayBestChoice = (LinearLayout) root.findViewById(R.id.tvRazorpayBestChoice);

        // getString returns null when sp_emp_id has never been stored.
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(getActivity());
        user_id = sharedPreferences.getString("sp_emp_id", null);

        amount_edt_text = root.findViewById(R.id.edit_amount_edt_deposit);

        // initComponent also assigns appCompatSpinner, and the next statement uses it, so
        // initComponent must run first.
        initComponent(root);

        appCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view,
                                       final int position,
                                       final long id) {
                final String selectedItem = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        checkBox = root.findViewById(R.id.checkBox);
        lblTerms = root.findViewById(R.id.lblTerms);
        // Each tick or untick updates isTermsAccept immediately, and no other code writes it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isTermsAccept = b;
            }
        });
        // Tapping the label fetches the terms text and opens it in ActivityWebView through
        // termsCondition.
        lblTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                termsCondition();
            }
        });
        // The bitwise OR adds the underline flag and keeps the paint flags already set.
        lblTerms.setPaintFlags(lblTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        setListener();

        return root;
    }

    /**
     * Wires two taps for each gateway. The row runs its press method (amount check, terms check,
     * start activity) and the strip runs its video lookup. Listeners are attached even to rows
     * that are hidden or not in the container, so a listener only takes effect once
     * PaymentGatewayStatus adds that row.
     */
    private void setListener() {
        layoutSubpaisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressYarPay();
            }
        });
        tvSubpaisaBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSabpaisaPaymentVideoLinksApi();
            }
        });

        // layoutPayG appears only when showPayG is true, so this tap handler is reachable only in
        // that case.
        layoutPayG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressPayG();
            }
        });
        tvPayGBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPaygPaymentVideoLinksApi();
            }
        });

        layoutRushpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressRushpay();
            }
        });
        tvRushpayBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRushpayPaymentVideoLinksApi();
            }
        });

        layoutOurUpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressOurUpi();
            }
        });
        tvOurUpiBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOurUPIPaymentVideoLinksApi();
            }
        });


        layoutCashfree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressCashfree();
            }
        });
        tvCashfreeBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCashfreePaymentVideoLinksApi();
            }
        });

        layoutSUpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressSUpiWallet();
            }
        });
        tvSUpiBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSUPIPaymentVideoLinksApi();
            }
        });

        layoutZaakpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressZaakpay();
            }
        });
        tvZaakpayBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getZaakpayPaymentVideoLinksApi();
            }
        });

        layoutAtompay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressAtompay();
            }
        });
        tvAtompayBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAtompayPaymentVideoLinksApi();
            }
        });

        layoutZenpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressZenpay();
            }
        });
        tvZenpayBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getZenpayPaymentVideoLinksApi();
            }
        });

        // This row uses pressRushpay500, whose minimum is 5000 rather than 300.
        layoutRushpay500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressRushpay500();
            }
        });
        tvRushpay500BestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRushpay500PaymentVideoLinksApi();
            }
        });

        layoutRk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressRk();
            }
        });
        tvRkBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRkPaymentVideoLinksApi();
            }
        });

        layoutPhonepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressPhonepay();
            }
        });
        tvPhonepayBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhonepayPaymentVideoLinksApi();
            }
        });

        // pressPayu caps the amount at 10000, lower than the 50000 used by most other rows.
        layoutPayu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressPayu();
            }
        });
        tvPayuBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPayuPaymentVideoLinksApi();
            }
        });

        layoutRazorpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressRazorpay();
            }
        });
        tvRazorpayBestChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRazorpayPaymentVideoLinksApi();
            }
        });

    }

    /**
     * Reads the user id straight from preferences, asks the server for its state and maps the
     * reply code onto showPayG. PaymentGatewayStatus is called only from here, after showPayG is
     * decided, because the layoutPayG branch reads that flag.
     */
    public void checkState() {
        viewDialoque.showDialog();
        String user_id = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);
        retroApi.checkState(user_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                // The dialog is hidden first in every case. UI work is then skipped if the
                // fragment is no longer attached.
                if (getActivity() == null) return;
                try {
                    // A null body becomes "{}". Its missing code makes getInt throw JSONException,
                    // which ends the callback before PaymentGatewayStatus, so the gateway list is
                    // not refreshed.
                    JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
                    Log.d(TAG, "onResponse: " + jsonObject);
                    // Example: {"code":203} sets showPayG false, so the layoutPayG row is not
                    // added. {"code":500,"message":"x"} shows the toast x and keeps the earlier
                    // showPayG value.
                    if (jsonObject.getInt("code") == 200) {
                        showPayG = true;
                    } else if (jsonObject.getInt("code") == 203) {
                        showPayG = false;
                    } else {
                        Toast.makeText(getActivity(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // Runs for all three code outcomes. It does not run when the body has no
                    // integer code.
                    PaymentGatewayStatus();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure nothing is refreshed, and the container keeps the rows built by the
                // last successful status response.
                viewDialoque.hideDialog();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "onFailure : " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts CheckSessionLogoutEvent to the default EventBus before the request. It then opens
     * ActivityWebView with the response body, prefixed by "Terms_Condition : ", in the type extra.
     * A null body is appended as the text null by string concatenation.
     */
    public void termsCondition() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.termsCondition().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                // The dialog is hidden before this check, so a detached fragment is not left with
                // it showing.
                if (getActivity() == null) return;
                Intent intent = new Intent(getActivity(), ActivityWebView.class);
                intent.putExtra("type", "Terms_Condition : " + response.body());
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "onFailure : " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on first display and on every return to this screen, so the server state and the
     * gateway list are fetched again each time, for example after coming back from a payment
     * activity.
     */
    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences prefs = Validations.getSharedPreferences(getActivity());
        email = prefs.getString("sp_email_google", null);

        checkState();
    }


    /**
     * Rebuilds the gateway list from the data array of the status response, matching each entry on
     * gatewayname; unmatched names are ignored. A matched row is made visible and appended only if
     * its comma-separated app field contains the app tag checked below. A status other than "1"
     * then hides the row, while "1" hides each icon whose flag is not "1" and the best-choice
     * strip unless best_choice is "1". A missing key throws JSONException and stops the loop,
     * keeping the rows added so far.
     */
    private void PaymentGatewayStatus() {
        retroApi.GatewayStatus().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Responses that are not successful leave the container exactly as it was.
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse Gateway status: " + response.body());
                    try {
                        // A null body becomes "{}", and getJSONArray then throws before
                        // removeAllViews runs, so the old rows stay in place.
                        JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
                        JSONArray data_array = jsonObject.getJSONArray("data");
                        // The container is cleared only after data has been found, so rows missing
                        // from this reply drop out. Each gatewayname should appear at most once
                        // per reply, because adding a row that already has a parent throws
                        // IllegalStateException, which the JSONException catch below does not
                        // handle.
                        llPaymentGatewayContainer.removeAllViews();
                        // The loop variable named length is the array index, running from 0 up to
                        // data_array.length() - 1.
                        for (int length = 0; length < data_array.length(); length++) {
                            JSONObject data_object = data_array.getJSONObject(length);
                            if (data_object.getString("gatewayname").equals("Sabpaisa")) {
                                // split(",") does not trim, so an app value such as "x, y" gives
                                // the entries "x" and " y". The leading space stops the second
                                // entry from matching the tag.
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                // A row whose app list lacks the tag is never added to the
                                // container, even though the status and flag checks below still
                                // run for it.
                                if (app.contains("ab-games")) {
                                    layoutSubpaisa.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutSubpaisa);
                                }
                                // Example: the app list contains the tag and status is "0". The
                                // row is appended but then set to GONE, so it takes no space in
                                // the container.
                                if (!data_object.getString("status").equals("1")) {
                                    layoutSubpaisa.setVisibility(View.GONE);
                                } else {
                                    if (!data_object.getString("netbanking").equals("1")) {
                                        ivSubpaisaNetBanking.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("upi").equals("1")) {
                                        ivSubpaisaUpi.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("wallets").equals("1")) {
                                        ivSubpaisaWallet.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("cards").equals("1")) {
                                        ivSubpaisaCard.setVisibility(View.GONE);
                                    }
                                    // The strip stays visible only for best_choice "1"; any other
                                    // value, including "0" or "true", hides it.
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvSubpaisaBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("Payg")) {
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);

                                // This is the only row that also needs showPayG, which checkState
                                // sets just before calling this method.
                                if (showPayG && app.contains("ab-games")) {
                                    layoutPayG.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutPayG);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutPayG.setVisibility(View.GONE);
                                } else {
                                    if (!data_object.getString("netbanking").equals("1")) {
                                        ivPayGNetBanking.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("upi").equals("1")) {
                                        ivPayGUpi.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("wallets").equals("1")) {
                                        ivPayGWallet.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("cards").equals("1")) {
                                        ivPayGCard.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvPayGBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("Rushpay")) {
                                // Same sequence as the branches above, applied to layoutRushpay,
                                // its four icons and its strip.
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutRushpay.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutRushpay);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutRushpay.setVisibility(View.GONE);
                                } else {
                                    if (!data_object.getString("netbanking").equals("1")) {
                                        ivRushpayNetBanking.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("upi").equals("1")) {
                                        ivRushpayUpi.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("wallets").equals("1")) {
                                        ivRushpayWallet.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("cards").equals("1")) {
                                        ivRushpayCard.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvRushpayBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("OurUPI")) {
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutOurUpi.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutOurUpi);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutOurUpi.setVisibility(View.GONE);
                                } else {
                                    // These keys are only read; this layout has no icons for them
                                    data_object.getString("netbanking").equals("1");
                                    data_object.getString("upi").equals("1");
                                    data_object.getString("wallets").equals("1");
                                    data_object.getString("cards").equals("1");
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvOurUpiBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("Cashfree")) {
                                // Same sequence, applied to layoutCashfree and its icons and
                                // strip.
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutCashfree.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutCashfree);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutCashfree.setVisibility(View.GONE);
                                } else {
                                    if (!data_object.getString("netbanking").equals("1")) {
                                        ivCashfreeNetBanking.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("upi").equals("1")) {
                                        ivCashfreeUpi.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("wallets").equals("1")) {
                                        ivCashfreeWallet.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("cards").equals("1")) {
                                        ivCashfreeCard.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvCashfreeBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("SUPI")) {
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutSUpi.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutSUpi);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutSUpi.setVisibility(View.GONE);
                                } else {
                                    // As in the OurUPI branch, these lookups only require the keys
                                    // to exist. A missing one throws JSONException and ends the
                                    // whole loop.
                                    data_object.getString("netbanking").equals("1");
                                    data_object.getString("upi").equals("1");
                                    data_object.getString("wallets").equals("1");
                                    data_object.getString("cards").equals("1");
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvSUpiBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("Zaakpay")) {
                                // Same sequence, applied to layoutZaakpay and its icons and strip.
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutZaakpay.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutZaakpay);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutZaakpay.setVisibility(View.GONE);
                                } else {
                                    if (!data_object.getString("netbanking").equals("1")) {
                                        ivZaakpayNetBanking.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("upi").equals("1")) {
                                        ivZaakpayUpi.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("wallets").equals("1")) {
                                        ivZaakpayWallet.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("cards").equals("1")) {
                                        ivZaakpayCard.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvZaakpayBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("Atompay")) {
                                // Same sequence, applied to layoutAtompay and its icons and strip.
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutAtompay.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutAtompay);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutAtompay.setVisibility(View.GONE);
                                } else {
                                    if (!data_object.getString("netbanking").equals("1")) {
                                        ivAtompayNetBanking.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("upi").equals("1")) {
                                        ivAtompayUpi.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("wallets").equals("1")) {
                                        ivAtompayWallet.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("cards").equals("1")) {
                                        ivAtompayCard.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvAtompayBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("Zenpay")) {
                                // Same sequence, applied to layoutZenpay and its icons and strip.
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutZenpay.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutZenpay);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutZenpay.setVisibility(View.GONE);
                                } else {
                                    if (!data_object.getString("netbanking").equals("1")) {
                                        ivZenpayNetBanking.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("upi").equals("1")) {
                                        ivZenpayUpi.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("wallets").equals("1")) {
                                        ivZenpayWallet.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("cards").equals("1")) {
                                        ivZenpayCard.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvZenpayBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("rp5000")) {
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);

                                // Visibility here depends only on the app tag and status; showPayG
                                // does not affect this row.
                                if (app.contains("ab-games")) {
                                    layoutRushpay500.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutRushpay500);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutRushpay500.setVisibility(View.GONE);
                                } else {
                                    // Only key presence matters here: a missing key throws and
                                    // stops the loop, and no icon changes.
                                    data_object.getString("netbanking").equals("1");
                                    data_object.getString("upi").equals("1");
                                    data_object.getString("wallets").equals("1");
                                    data_object.getString("cards").equals("1");
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvRushpay500BestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("Rk")) {
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutRk.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutRk);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutRk.setVisibility(View.GONE);
                                } else {
                                    // The layoutRk row has no icon fields, so these reads serve
                                    // only to require the keys.
                                    data_object.getString("netbanking").equals("1");
                                    data_object.getString("upi").equals("1");
                                    data_object.getString("wallets").equals("1");
                                    data_object.getString("cards").equals("1");
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvRkBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("Phonepay")) {
                                // Same sequence, applied to layoutPhonepay and its icons and
                                // strip.
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutPhonepay.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutPhonepay);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutPhonepay.setVisibility(View.GONE);
                                } else {
                                    if (!data_object.getString("netbanking").equals("1")) {
                                        ivPhonepayNetBanking.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("upi").equals("1")) {
                                        ivPhonepayUpi.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("wallets").equals("1")) {
                                        ivPhonepayWallet.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("cards").equals("1")) {
                                        ivPhonepayCard.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvPhonepayBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("Payu")) {
                                // Same sequence, applied to layoutPayu and its icons and strip.
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutPayu.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutPayu);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutPayu.setVisibility(View.GONE);
                                } else {
                                    if (!data_object.getString("netbanking").equals("1")) {
                                        ivPayuNetBanking.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("upi").equals("1")) {
                                        ivPayuUpi.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("wallets").equals("1")) {
                                        ivPayuWallet.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("cards").equals("1")) {
                                        ivPayuCard.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvPayuBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            } else if (data_object.getString("gatewayname").equals("Razorpay")) {
                                // Same sequence, applied to layoutRazorpay and its icons and
                                // strip.
                                String[] split = data_object.getString("app").split(",");
                                List<String> app = Arrays.asList(split);
                                if (app.contains("ab-games")) {
                                    layoutRazorpay.setVisibility(View.VISIBLE);
                                    llPaymentGatewayContainer.addView(layoutRazorpay);
                                }
                                if (!data_object.getString("status").equals("1")) {
                                    layoutRazorpay.setVisibility(View.GONE);
                                } else {
                                    if (!data_object.getString("netbanking").equals("1")) {
                                        ivRazorpayNetBanking.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("upi").equals("1")) {
                                        ivRazorpayUpi.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("wallets").equals("1")) {
                                        ivRazorpayWallet.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("cards").equals("1")) {
                                        ivRazorpayCard.setVisibility(View.GONE);
                                    }
                                    if (!data_object.getString("best_choice").equals("1")) {
                                        tvRazorpayBestChoice.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed. Rows appended before the error stay in
                        // the container, and later entries are not processed.
                        e.printStackTrace();
                    }
                }
            }

            // Failures are only logged, and the previously built rows stay visible.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d(TAG, "onFailure " + t.getMessage());
            }
        });
    }


    /**
     * Fetches contact data for the app tag and stores data.contact in the contact field. The reply
     * code is read from the capitalised key Code. A reply without that key throws JSONException,
     * which is only logged, and contact keeps its value.
     */
    private void getContactDetails() {

        retroApi.getContact("ab-games").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
                        if (jsonObject.getInt("Code") == 200) {
                            JSONObject data_object = jsonObject.getJSONObject("data");
                            String whatsApp = data_object.getString("whatsApp");
                            contact = data_object.getString("contact");
                        }
                    } catch (JSONException e) {
                        Log.d("TAG", "JSONException " + e.getMessage());
                    }
                }}

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("", "onFailure "+t.getMessage());
            }
        });
    }

    /**
     * Fetches the UPI records and decrypts upi_id, mcode, name and note with MCrypt into the
     * fields that pressOurUpi and pressSUpiWallet forward. Every entry in data overwrites the same
     * four fields, so the last entry wins. An empty array leaves the fields unchanged.
     */
    private void getUPIList() {
        try {

            Call<String> call = retroApi.getUPIList();

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A detached fragment ignores the reply, so the UPI fields keep their earlier
                    // values.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.i("onSuccess", response.body());
                            String jsonResponse = response.body();
                            MCrypt mCrypt = new MCrypt();
                            try {
                                JSONObject jsonObject = new JSONObject(jsonResponse);
                                // optString turns a numeric 200 into "200", so a number or a
                                // string code both pass this check.
                                if (jsonObject.optString("Code").equals("200")) {
                                    JSONArray responseData = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < responseData.length(); i++) {
                                        JSONObject jsonObject1 = responseData.getJSONObject(i);
                                        upi_id = new String(mCrypt.decrypt(jsonObject1.optString("upi_id")));
                                        // An empty mcode skips decryption and sets merchant_code
                                        // to an empty string; the other three fields are always
                                        // decrypted.
                                        merchant_code = jsonObject1.optString("mcode").isEmpty() ? "" : new String(mCrypt.decrypt(jsonObject1.optString("mcode")));
                                        name = new String(mCrypt.decrypt(jsonObject1.optString("name")));
                                        note = new String(mCrypt.decrypt(jsonObject1.optString("note")));

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A successful response with a null body has a null errorBody in
                            // Retrofit. This therefore parses "{}", the message lookup throws
                            // JSONException, and only the stack trace is printed.
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        // Non-success replies toast the message field from the error body. Any
                        // parsing problem is only printed.
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when a ConnectivityManager exists, there is an active network, and that
     * network reports connected, connected-or-connecting and available. Otherwise it returns
     * false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnectionAvailable = false;
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                isConnectionAvailable = true;
            }
        }
        return isConnectionAvailable;
    }

    /**
     * The home item finishes the host activity. Every item, handled or not, returns true, which
     * marks the menu event as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }

        return true;
    }


    /**
     * Reads the user id and looks up the views that the network callbacks later update. initialize
     * then sets retroApi, which getWallet, getContactDetails and getUPIList all use, so initialize
     * must run before any of them.
     */
    private void initComponent(View root) {
        SharedPreferences sharedPreferences = Validations.getSharedPreferences(getActivity());
        String emp_id = sharedPreferences.getString("sp_emp_id", null);
        String emp_name = sharedPreferences.getString("sp_emp_name", null);
        amount_edt_text = root.findViewById(R.id.edit_amount_edt_deposit);
        diposTextView = root.findViewById(R.id.wallet_text_v_deposit);
        appCompatSpinner = root.findViewById(R.id.sp_companies);
        linearLayout1 = root.findViewById(R.id.co_ordinator_lau);
        note_edit_text = root.findViewById(R.id.edit_note_tv);
        initialize();
        getWallet(emp_id);
        setSpinner();
        getContactDetails();
        initialize();
        getWallet(emp_id);
        setSpinner();
        getUPIList();
    }

    /**
     * Each call builds a new adapter over Constants.drop_down_for_payments and replaces whatever
     * adapter the spinner had.
     */
    private void setSpinner() {
        arrayAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.support_simple_spinner_dropdown_item,
                Constants.drop_down_for_payments);
        appCompatSpinner.setAdapter(arrayAdapter);
    }


    /**
     * Shows a zero balance first, so the label has a value while the request runs. If
     * Validations.isValidString rejects the id, no request is made and the label keeps 0.0.
     */
    private void getWallet(String emp_id) {
        diposTextView.setText("Available Balance is 0.0");
        if (Validations.isValidString(emp_id)) {
            try {
                initCallWallet(emp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts CheckSessionLogoutEvent and then requests the wallet for emp_id. A successful body
     * goes to wallet(); exceptions thrown while handling it are only printed.
     */
    private void initCallWallet(String emp_id) {
        try {
                EventBus.getDefault().post(new CheckSessionLogoutEvent());
                Call<String> call = retroApi.getWallet(emp_id);

                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Responses that arrive after the fragment is detached are dropped before
                        // any view or toast is touched.
                        if (getActivity() == null) return;
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Log.i("onSuccess", response.body());
                                String jsonresponse = response.body();
                                try {
                                    wallet(jsonresponse);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // As in getUPIList, a successful reply with a null body has no
                                // error body. The message lookup on "{}" throws and is only
                                // printed.
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                {
                                    try {
                                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                Log.i("onEmptyResponse", "Returned empty response");
                            }
                        } else {
                            // Non-success replies parse the error body for a message to show. A
                            // missing or unparsable body is only printed.
                            try {

                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        t.printStackTrace();
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Code is compared through optString, so a numeric or string 200 both pass. data becomes
     * the balance text, and razorpay_app_key is stored. optString gives an empty string for a
     * missing data key, and that value then goes to sendToWallet's validity check.
     */
    private void wallet(String jsonresponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonresponse);
            Log.d(TAG, "walletResponse: " + jsonObject);
            if (jsonObject.optString("Code").equals("200")) {
                String wallet = jsonObject.optString("data");
                razorpay_key = jsonObject.optString("razorpay_app_key");
                sendToWallet(wallet);

            } else {
                // Other codes show the server's message; a missing message shows an empty toast.
                Toast.makeText(getActivity(), "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a valid balance under the sp_wallet preference and shows it. For example, "1250.5"
     * becomes the label "Available Balance is 1250.5". A rejected value leaves both the preference
     * and the label unchanged.
     */
    private void sendToWallet(String wallet) {
        if (Validations.isValidString(wallet)) {
            SharedPreferences sharedPreferences = Validations.getSharedPreferences(getActivity());

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_wallet", wallet);
            editor.apply();
            // apply queues an asynchronous write, while commit writes synchronously on the calling
            // thread.
            editor.commit();
            diposTextView.setText("Available Balance is " + wallet);
        } else {
            Toast.makeText(getActivity(), "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finishes the host activity. It must be called while the fragment is attached, since
     * getActivity() is null otherwise.
     */
    public void cancel(View view) {
        getActivity().finish();
    }

    /**
     * Same effect as cancel: finishes the host activity and needs the fragment to be attached.
     */
    public void back(View view) {
        getActivity().finish();
    }


    /**
     * Assigns retroApi. Calling it again replaces retroApi, and requests already enqueued continue
     * on their own Call objects.
     */
    private void initialize() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();


        // retroApi is created from SSLPinning.getRetrofit(), and every request in this class is
        // sent through it.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    /**
     * Re-runs initComponent on the given view. That view must contain the same ids the fragment
     * root has, or the lookups return null.
     */
    public void update(View view) {
        initComponent(view);
    }

    /**
     * Pending requests are not cancelled here. Callbacks such as those in checkState and the
     * wallet request check getActivity() for null before touching the UI.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Limits are 300 to 50000 inclusive. An empty field, or one too long for an int, shows the
     * same range message as an out-of-range value. The range is checked before the terms box, so
     * a bad amount is reported even when terms are unticked. On success it opens
     * PaymeroGatewayActivity with GATEWAY "Cashfree" and AMOUNT as text, e.g. 500 becomes "500".
     */
    public void pressCashfree() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), PaymeroGatewayActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("GATEWAY", "Cashfree");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from layoutSubpaisa. It applies the same 300 to 50000 check as pressCashfree and
     * opens PaymeroGatewayActivity with its own GATEWAY tag.
     */
    public void pressYarPay() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), PaymeroGatewayActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("GATEWAY", "Sabpaisa");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from layoutPayG, which is on screen only when showPayG is true. It checks 300 to
     * 50000 and opens PaymeroGatewayActivity with GATEWAY set to the literal below.
     */
    public void pressPayG() {
        // The length limit uses the trimmed text: nine digits at most, and 999999999 is well below
        // the int maximum 2147483647, so parseInt stays in range. Ten characters, such as
        // "1000000000", go straight to the range toast.
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), PaymeroGatewayActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("GATEWAY", "JT");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the same AMOUNT and GATEWAY extras, but opens PaymeroUserDetailsActivity instead of
     * the gateway activity.
     */
    public void pressRushpay() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            // 300 and 50000 pass; 299 and 50001 show the range toast. The terms box is checked
            // only after the amount passes.
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), PaymeroUserDetailsActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("GATEWAY", "Rushpay");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens OurUpiActivity with AMOUNT plus UPI_ID, MERCHANT_CODE, NAME and NOTE from getUPIList,
     * and no GATEWAY extra. If getUPIList has not answered yet, all four of those extras are empty
     * strings.
     */
    public void pressOurUpi() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), OurUpiActivity.class);
                    // AMOUNT is sent as a String, so the receiving activity must read it with
                    // getStringExtra.
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("UPI_ID", upi_id);
                    intent.putExtra("MERCHANT_CODE", merchant_code);
                    intent.putExtra("NAME", name);
                    intent.putExtra("NOTE", note);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the same five extras as pressOurUpi, but opens SUpiGatewayActivity.
     */
    public void pressSUpiWallet() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), SUpiGatewayActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("UPI_ID", upi_id);
                    intent.putExtra("MERCHANT_CODE", merchant_code);
                    intent.putExtra("NAME", name);
                    intent.putExtra("NOTE", note);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks 300 to 50000 and, with terms accepted, opens PaymeroUserDetailsActivity with this
     * row's GATEWAY tag.
     */
    public void pressZaakpay() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), PaymeroUserDetailsActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("GATEWAY", "Zaakpay");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same checks and target as pressZaakpay; only the GATEWAY value differs.
     */
    public void pressAtompay() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), PaymeroUserDetailsActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("GATEWAY", "Atompay");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens PaymeroGatewayActivity directly rather than the user-details screen, after the 300 to
     * 50000 and terms checks.
     */
    public void pressZenpay() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), PaymeroGatewayActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("GATEWAY", "Zenpay");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The minimum here is 5000: 4999 shows the 5000 range toast, while 5000 opens
     * ManualDepositRushpay5000Activity. That activity gets only AMOUNT, with no GATEWAY extra.
     */
    public void pressRushpay500() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 5000 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), ManualDepositRushpay5000Activity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 5000 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 5000 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks 300 to 50000 and opens ManualDepositRkActivityNew with only the AMOUNT extra.
     */
    public void pressRk() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), ManualDepositRkActivityNew.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens PaymeroUserDetailsActivity with this row's GATEWAY tag after the usual 300 to 50000
     * and terms checks.
     */
    public void pressPhonepay() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), PaymeroUserDetailsActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("GATEWAY", "Phonepay");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The maximum is 10000: 10000 passes, 10001 shows the 10000 range toast. On success it opens
     * PaymeroGatewayActivity.
     */
    public void pressPayu() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            // Both toasts in this method quote the 10000 limit, matching this check rather than
            // the 50000 used elsewhere.
            if (payment_amount >= 300 && payment_amount <= 10000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), PaymeroGatewayActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("GATEWAY", "Payu");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 10000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 10000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens PaymeroUserDetailsActivity with this row's GATEWAY tag after the 300 to 50000 and
     * terms checks.
     */
    public void pressRazorpay() {
        if (!amount_edt_text.getText().toString().isEmpty() && amount_edt_text.getText().toString().trim().length() < 10) {
            payment_amount = Integer.parseInt(amount_edt_text.getText().toString().trim());
            if (payment_amount >= 300 && payment_amount <= 50000) {
                if (isTermsAccept) {
                    Intent intent = new Intent(getActivity(), PaymeroUserDetailsActivity.class);
                    intent.putExtra("AMOUNT", String.valueOf(payment_amount));
                    intent.putExtra("GATEWAY", "Razorpay");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Please Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Min deposit amount is 300 POINTS , Max deposit amount is 50000 POINTS", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the dialog, posts CheckSessionLogoutEvent and requests the video link for this
     * gateway's key. The link is used as a YouTube video id: first as a vnd.youtube: URI for the
     * YouTube app, then, on ActivityNotFoundException, as a watch URL for any browser.
     */
    public void getSabpaisaPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Sabpaisa").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                // A non-success reply or a null body only hides the dialog, and nothing is shown
                // to the user.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getString throws JSONException when link is missing; the outer catch
                            // only prints it.
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                // If nothing handles the fallback either, its
                                // ActivityNotFoundException reaches the outer catch and is only
                                // printed.
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                // networkError receives getActivity(), which is null if the fragment has been
                // detached by the time the failure arrives.
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow as getSabpaisaPaymentVideoLinksApi, started from tvPayGBestChoice with its own
     * key.
     */
    public void getPaygPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Payg").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Overwrites youtubeId, so the field always holds the most recent link
                            // from any strip.
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow as the lookups above, started from tvRushpayBestChoice.
     */
    public void getRushpayPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Rushpay").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvOurUpiBestChoice. The key matches the gatewayname used for this
     * row in the status list.
     */
    public void getOurUPIPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("OurUPI").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvSUpiBestChoice.
     */
    public void getSUPIPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("SUPI").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvZaakpayBestChoice.
     */
    public void getZaakpayPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Zaakpay").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvAtompayBestChoice.
     */
    public void getAtompayPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Atompay").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvZenpayBestChoice.
     */
    public void getZenpayPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Zenpay").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvRushpay500BestChoice with the key passed below.
     */
    public void getRushpay500PaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("rp500").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvRkBestChoice.
     */
    public void getRkPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Rk").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvPhonepayBestChoice.
     */
    public void getPhonepayPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Phonepay").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvCashfreeBestChoice.
     */
    public void getCashfreePaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Cashfree").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvPayuBestChoice.
     */
    public void getPayuPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Payu").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Same flow, started from tvRazorpayBestChoice, and the last of the strip lookups.
     */
    public void getRazorpayPaymentVideoLinksApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getPaymentVideoLinks("Razorpay").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            youtubeId = jsonObject.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + youtubeId));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + youtubeId));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                startActivity(intent2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                t.printStackTrace();
                Validations.networkError(getActivity());
            }
        });
    }
}
