/*
 * Runs the withdrawal screen. On creation it starts independent asynchronous Retrofit calls for a
 * block message (then the wallet balance), whether KYC applies (then KYC status and saved bank
 * details), the user's state, and PAN status, and their callbacks fill shared fields. withdraw()
 * later reads kycPending, bypassKyc, panVerified, state and the displayed balance, so a tap before
 * those responses arrive sees their defaults. withdraw() checks limits and documents, then posts
 * the bank withdrawal and, on HTTP success, saves the bank details. KYC and PAN images come from
 * the camera or gallery through onActivityResult and go up as multipart requests that change those
 * flags when the server reports status 1.
 */
package com.pritador.project.os;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.SaveBankData;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.lang3.text.WordUtils;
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
 * Every request identifies the user by the id stored in shared preferences under sp_emp_id, and
 * each method reads that id again rather than keeping it in a field.
 */
public class WithdrawMoney extends AppCompatActivity {
    /**
     * TAG is used only by the failure logs of the two image uploads.
     */
    private String TAG = "PaymentWithdrawOption";
    TextInputEditText edt_account_holder_name, edt_account_number, edt_ifsc_code, edt_bank_name, edt_upi_number,
            edt_upi_id;
    LinearLayout layout_view_upi, layout_view_account_bank;
    Spinner spinner_payment_type;
    RadioButton radio_bank_account, radio_upi, withdraw_upi, withdraw_bank;
    RadioButton radio_camera, radio_gallery;
    RadioButton radio_pan_camera, radio_pan_gallery;
    ArrayAdapter<String> arrayAdapter1;
    /**
     * Filled in onCreate with the UPI choices, with a placeholder prompt as the first entry.
     */
    List<String> stateStringList = new ArrayList<>();
    /**
     * Guards against duplicate withdrawals. withdraw() sends only while this is "no" and sets it
     * to "yes" just before the request. The HTTP-error and network-failure callbacks set it back
     * to "no" so the user can retry.
     */
    String call = "no";
    private RetroApi retroApi;
    LinearLayout llBankDetails, llKYC, llPAN;
    TextView tvKyc, tvPAN;
    /**
     * True once checkKyc reads kyc "0". Unless bypassKyc is set, withdraw() refuses to send while
     * this is true. A KYC upload that returns status 1 clears it.
     */
    private boolean kycPending;
    /**
     * Set by checkPan or by a PAN upload that returns status 1. withdraw() blocks amounts above
     * 10000 until this is true.
     */
    private boolean panVerified;
    /**
     * Set by bypassKyc() from the server's code. While it is false, a pending KYC blocks
     * withdrawals and viewBankDetails leaves the bank fields editable.
     */
    private boolean bypassKyc;
    private ViewDialoque viewDialoque;
    /**
     * call_ifsc lets the IFSC uppercase rewrite run only once. upi_view_mode, upi_view_id and
     * upi_view_number are what the spinner puts back when its selection equals upi_view_mode.
     */
    String call_ifsc = "yes", upi_mode = "", upi_view_mode = "", upi_view_number = "", upi_view_id = "", bank_type = "";
    TextView bank_type_view;
    /**
     * Content URIs handed to the camera app as its output target. onActivityResult reads the
     * picture back through them and then deletes the file, so each must keep its value from launch
     * until the result arrives.
     */
    private Uri imageCaptureUri;
    private Uri imageCapturePanUri;
    /**
     * Four distinct request codes let onActivityResult tell KYC results from PAN results, and
     * camera results from gallery results.
     */
    private final int REQUEST_IMAGE_CAPTURE = 1001;
    private final int REQUEST_IMAGE_GALLERY = 1002;
    private final int REQUEST_PAN_CAPTURE = 1003;
    private final int REQUEST_PAN_GALLERY = 1004;
    /**
     * Filled asynchronously by checkState and sent with each withdrawal. It stays null until that
     * response has been parsed.
     */
    private String state;
    /**
     * Configured in onCreate; writeWithdraw is the only method that dismisses it.
     */
    private ProgressDialog progress;

    ImageView refreshButton;
    TextInputEditText captchaInput;
    CaptchaImageView captchaImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Created before any request, so the loading dialog exists when bypassKyc and checkState
        // show it.
        viewDialoque = new ViewDialoque(this);
        getSupportActionBar().hide();
        llBankDetails = (LinearLayout) findViewById(R.id.llBankDetails);
        llKYC = (LinearLayout) findViewById(R.id.llKYC);
        llPAN = (LinearLayout) findViewById(R.id.llPAN);
        layout_view_upi = (LinearLayout) findViewById(R.id.layout_view_upi);
        layout_view_account_bank = (LinearLayout) findViewById(R.id.layout_view_account_bank);
        edt_account_holder_name = (TextInputEditText) findViewById(R.id.edt_account_holder_name);
        edt_account_number = (TextInputEditText) findViewById(R.id.edt_account_number);
        edt_ifsc_code = (TextInputEditText) findViewById(R.id.edt_ifsc_code);
        edt_bank_name = (TextInputEditText) findViewById(R.id.edt_bank_name);
        edt_upi_number = (TextInputEditText) findViewById(R.id.edt_upi_number);
        edt_upi_id = (TextInputEditText) findViewById(R.id.edt_upi_id);
        spinner_payment_type = (Spinner) findViewById(R.id.spinner_payment_type);
        radio_bank_account = findViewById(R.id.radio_bank_account);
        radio_upi = findViewById(R.id.radio_upi);
        radio_camera = findViewById(R.id.radio_camera);
        radio_gallery = findViewById(R.id.radio_gallery);
        radio_pan_camera = findViewById(R.id.radio_pan_camera);
        radio_pan_gallery = findViewById(R.id.radio_pan_gallery);
        withdraw_upi = findViewById(R.id.withdraw_upi);
        withdraw_bank = findViewById(R.id.withdraw_bank);
        // Index 0 is a prompt rather than a UPI app, so real choices start at index 1.
        stateStringList.add("SELECT UPI");
        stateStringList.add("GOOGLE PAY");
        stateStringList.add("PHONE PAY");
        stateStringList.add("PAYTM");
        stateStringList.add("BHIM");

        // parentLO and linearLayout1 refer to the same coordinator layout. snack() anchors to the
        // first and showPopup() to the second.
        parentLO = findViewById(R.id.co_ordinator_with);
        Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        amount_edt_text = findViewById(R.id.edit_amount_edt_withdraw);
        wallets_with = findViewById(R.id.wallet_text_v_withdraw);
        tvKyc = findViewById(R.id.tvKyc);
        tvPAN = findViewById(R.id.tvPAN);
        linearLayout1 = (CoordinatorLayout) findViewById(R.id.co_ordinator_with);
        bank_type_view = findViewById(R.id.bank_type_view);
        layout_view_upi = (LinearLayout) findViewById(R.id.layout_view_upi);

        // Level NONE makes the interceptor log nothing. The client below allows one minute each
        // for connecting, reading and writing.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(httpLoggingInterceptor).build();

        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();


        // All requests in this class go through the Retrofit instance from
        // SSLPinning.getRetrofit(). The RetroApi proxy is created once here and reused by every
        // method.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        progress = new ProgressDialog(this);
        progress.setMessage(" ");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // onCheckedChanged fires for both checking and unchecking. Acting only when b is true
        // means the newly selected mode alone decides whether the UPI or the bank form is visible.
        radio_upi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    layout_view_upi.setVisibility(View.VISIBLE);
                    layout_view_account_bank.setVisibility(View.GONE);
                }
            }
        });

        radio_bank_account.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    layout_view_upi.setVisibility(View.GONE);
                    layout_view_account_bank.setVisibility(View.VISIBLE);
                }
            }
        });

        // Checking the camera option launches capture at once. The photo is written to a cache
        // file exposed through FileProvider, and the authority must match the provider declared
        // for the package name plus .fileprovider, or getUriForFile throws.
        radio_camera.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // place where to store camera taken picture: the app's own cache, lent to the camera app
                    File file = new File(getCacheDir(), "Pic.jpg");
                    imageCaptureUri = FileProvider.getUriForFile(WithdrawMoney.this, getPackageName() + ".fileprovider", file);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri);
                    startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        });
        // ACTION_GET_CONTENT with type image/jpeg asks a picker app for a JPEG. The chosen URI
        // comes back to onActivityResult under REQUEST_IMAGE_GALLERY.
        radio_gallery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/jpeg");
                    startActivityForResult(intent, REQUEST_IMAGE_GALLERY);
                }
            }
        });

        // Same capture flow as the KYC camera option, but it uses its own cache file and URI
        // field, so the two captures write to separate files.
        radio_pan_camera.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // place where to store camera taken picture: the app's own cache, lent to the camera app
                    File file = new File(getCacheDir(), "Pan.jpg");
                    imageCapturePanUri = FileProvider.getUriForFile(WithdrawMoney.this, getPackageName() + ".fileprovider", file);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageCapturePanUri);
                    startActivityForResult(cameraIntent, REQUEST_PAN_CAPTURE);
                }
            }
        });
        radio_pan_gallery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/jpeg");
                    startActivityForResult(intent, REQUEST_PAN_GALLERY);
                }
            }
        });
        // Records the selected UPI mode. When the selection equals upi_view_mode, the stored id
        // and number are written back into their fields.
        spinner_payment_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                spinner_payment_type.setSelection(position);
                upi_mode = adapterView.getItemAtPosition(position).toString();
                if (upi_view_mode.equals(upi_mode)) {
                    edt_upi_id.setText(upi_view_id);
                    edt_upi_number.setText(upi_view_number);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Its response starts the balance fetch that withdraw() compares amounts against.
        ChangeDecimal();
        // After this call the IFSC field has two watchers: this one uppercases once at 4
        // characters, and the next one looks up the bank name at 11.
        ifsc_code_valitator();
        edt_ifsc_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 11 characters is the full length of an IFSC code. Every edit that leaves exactly
                // 11 characters triggers a lookup, including setText from viewBankDetails.
                // automaticBankNameCall validates the code before calling the server.
                if (s.toString().length() == 11) {
                    automaticBankNameCall();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        refreshButton = findViewById(R.id.regen);
        captchaInput = findViewById(R.id.captchaInput);
        captchaImageView = findViewById(R.id.image);
        captchaImageView.setIsDotNeeded(true);
        // regenerate() draws a new captcha, and withdraw() checks the typed text with
        // captchaImageView.matches before sending.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaImageView.regenerate();
            }
        });
        // checkKyc is launched from bypassKyc's callback rather than here, because its visibility
        // logic reads the bypassKyc flag, which that response sets. checkState and checkPan run
        // alongside it, and their responses may arrive in any order.
        bypassKyc();
        checkState();

        checkPan();
    }

    /**
     * Fetches the state sent with each withdrawal. A null body is parsed as {}, so getString
     * throws JSONException, which is caught and leaves state unchanged (null at first).
     */
    public void checkState() {
        viewDialoque.showDialog();
        SharedPreferences prefs = Validations.getSharedPreferences(WithdrawMoney.this);
        String dp_id = prefs.getString("sp_emp_id", null);

        retroApi.checkState(dp_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    JSONObject root = new JSONObject(response.body() != null ? response.body() : "{}");
                    state = root.getString("state");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Toast.makeText(WithdrawMoney.this, "onFailure : " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads blockmsg from the server. A non-empty message opens a dialog that cannot be cancelled
     * and whose only button closes the screen. getWallets runs after the check either way, so the
     * balance still loads behind the dialog. A missing blockmsg key throws, which skips the
     * balance fetch and leaves the balance text as the layout set it.
     */
    public void ChangeDecimal() {
        SharedPreferences prefs = Validations.getSharedPreferences(WithdrawMoney.this);
        String dp_id = prefs.getString("sp_emp_id", null);
        retroApi.ChangeDecimal(dp_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    try {
                        JSONObject root = new JSONObject(response.body());
                        if (!root.getString("blockmsg").isEmpty()) {
                            new MaterialAlertDialogBuilder(WithdrawMoney.this)
                                    .setCancelable(false)
                                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                                    .setTitle("Withdrawal Block")
                                    .setMessage(root.getString("blockmsg"))
                                    .setPositiveButton("Ok", (dialog, which) -> {
                                        finish();
                                    })
                                    .create()
                                    .show();
                        }
                        getWallets(dp_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Uppercases the IFSC field once, when its length reaches 4. For example, "abcd" becomes
     * "ABCD", while letters typed later stay as typed. call_ifsc is set to "no" before setText
     * because setText re-enters this watcher with length 4 again, and without the flag the rewrite
     * would repeat endlessly.
     */
    private void ifsc_code_valitator() {
        edt_ifsc_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 4 && call_ifsc.equals("yes")) {
                    String passcode = s.toString();
                    call_ifsc = "no";
                    edt_ifsc_code.setText(passcode.toUpperCase());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Shows 0 before fetching, so the balance view always holds a number that withdraw() can parse
     * even if the request fails. No request is made when Validations.isValidString rejects the
     * user id.
     */
    private void getWallets(String dp_id) {
        wallets_with.setText("0");
        if (Validations.isValidString(dp_id)) {
            try {
                initCallWallet(dp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a centred popup over the coordinator layout. Its OK button dismisses the popup and
     * passes msg on to initClears, which leaves the screen. popupWindow is a field so the click
     * listener can reach it.
     */
    private void showPopup(String msg) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.my_dialoguewith, null);
        Button buttonPopup = (Button) popupView.findViewById(R.id.buttonOk);
        TextView suc = popupView.findViewById(R.id.success_text_dialogue);
        suc.setText("WithDraw Request");
        popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(linearLayout1, Gravity.CENTER, 0, 0);

        buttonPopup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                initClears(msg);
            }
        });
    }

    /**
     * Clears the amount and shows the message, then 300 ms later opens WalletsReport and finishes
     * this screen. The no-argument Handler binds to the calling thread's looper, the main thread
     * here, so the Runnable runs on the UI thread.
     */
    private void initClears(String msgx) {
        amount_edt_text.setText(" ");
        Toast.makeText(this, msgx, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WithdrawMoney.this, WalletsReport.class);
                startActivity(intent);
                finish();
            }

        }, 300);
    }

    PopupWindow popupWindow;
    CoordinatorLayout linearLayout1;


    TextView wallets_with;

    /**
     * Fetches the wallet balance and passes a successful body to wallet(). An HTTP error shows the
     * message field of the error body. A network failure is only printed, leaving the 0 that
     * getWallets displayed.
     */
    private void initCallWallet(final String dp_id) {
        try {
            Call<String> res = retroApi.getWallet(dp_id);
            res.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String gson = response.body();
                            try {
                                wallet(gson);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            try {
                                Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

    private void wallet(String response) {

        try {
            JSONObject walletObject = new JSONObject(response);
            // The server signals success with Code "200" inside the JSON, separately from the HTTP
            // status, and data holds the balance as a string. optString returns "" for a missing
            // key, so a missing Code falls into the message branch.
            if (walletObject.optString("Code").equals("200")) {
                String walletBalance = walletObject.optString("data");
                sendToWallet(walletBalance);
            } else {
                Toast.makeText(this, "" + walletObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the balance under sp_wallet and shows it. withdraw() parses this displayed text, not
     * the stored preference. An empty balance leaves the previous text in place and shows a toast.
     */
    private void sendToWallet(String walletBalance) {
        if (Validations.isValidString(walletBalance)) {
            SharedPreferences.Editor editor = Validations.getSharedPreferences(this).edit();
            editor.putString("sp_wallet", walletBalance);
            editor.apply();
            editor.commit();
            wallets_with.setText(walletBalance);
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }

    }


    public void back(View view) {
        finish();
    }

    /**
     * Clearing only the amount keeps the bank details and captcha as they are.
     */
    public void cancel(View view) {
        reset();
    }

    private void reset() {
        amount_edt_text.setText("");
    }

    TextInputEditText amount_edt_text;
    private CoordinatorLayout parentLO;

    /**
     * Checks run in this order: KYC gate, form validation, non-empty amount, amount against
     * balance, the 1000 to 50000 range, then PAN for amounts over 10000. With a balance of 15000,
     * an amount of 12000 without PAN shows the PAN row and stops. An amount of 5000 locks the bank
     * fields and proceeds, and 500 gets the range message. The amount goes through
     * Integer.parseInt, so it must be a whole number.
     */
    public void withdraw(View view) {

        if (!bypassKyc) {
            if (kycPending) {
                Toast.makeText(this, "Please upload KYC", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        final SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        final String dp_id = sharedPreferences.getString("sp_emp_id", null);

        // The balance is read back from the text view that getWallets or sendToWallet last set.
        float wallets = Float.parseFloat(wallets_with.getText().toString());

        String amount = amount_edt_text.getText().toString().trim();

        if (isValidate()) {
            if (Validations.isValidString(amount)) {
                int put_amounts = Integer.parseInt(amount);
                // The int amount is widened to float for this comparison, so 15000 against a
                // balance of 15000.0 passes.
                if (put_amounts <= wallets) {
                    if (put_amounts >= 1000 && put_amounts <= 50000) {

                        // For amounts over 10000 without a verified PAN, the PAN upload row is
                        // shown with its hint in red and the method returns. If KYC is also
                        // pending, the bank fields are unlocked and the KYC row is shown as well,
                        // so both documents can be uploaded.
                        if (put_amounts > 10000 && !panVerified) {
                            llPAN.setVisibility(View.VISIBLE);

                            SpannableString priorityText = new SpannableString("PAN (Upload Your PAN Card)");
                            // indexOf searches for ')' starting at index 4, the position of '(',
                            // and finds it at 25. The span from 4 up to 26 colours "(Upload Your
                            // PAN Card)".
                            int index = "PAN (Upload Your PAN Card)".indexOf(")", 4);
                            priorityText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 4, (index + 1), 0);
                            tvPAN.setText(priorityText);

                            if (kycPending) {
                                edt_account_holder_name.setEnabled(true);
                                edt_account_number.setEnabled(true);
                                edt_ifsc_code.setEnabled(true);
                                edt_bank_name.setEnabled(true);
                                llKYC.setVisibility(View.VISIBLE);

                                SpannableString kycText = new SpannableString("KYC (Pending)");
                                // In "KYC (Pending)" the ')' is at 12, so the span from 4 to 13
                                // colours "(Pending)".
                                int kycIndex = "KYC (Pending)".indexOf(")", 4);
                                kycText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 4, (kycIndex + 1), 0);
                                tvKyc.setText(kycText);
                                Toast.makeText(this, "Pan Card and Aadhaar Card Is Mandatory For Withdrawal More Than Rs.10000", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(this, "Pan Card Is Mandatory For Withdrawal More Than Rs.10000", Toast.LENGTH_LONG).show();
                            }
                            return;
                        }

                        // Amounts up to 10000 need no PAN, so the bank fields are locked and both
                        // upload rows are hidden before sending.
                        if (put_amounts <= 10000) {
                            edt_account_holder_name.setEnabled(false);
                            edt_account_number.setEnabled(false);
                            edt_ifsc_code.setEnabled(false);
                            edt_bank_name.setEnabled(false);
                            llKYC.setVisibility(View.GONE);
                            llPAN.setVisibility(View.GONE);
                        }

                        final String desc = "Withdraw";
                        if (Validations.isValidString(desc)) {
                            try {
                                if (call == "no") {
                                    // Only bank account mode submits a withdrawal. With any other
                                    // mode, the user is asked to choose a withdraw mode.
                                    if (radio_bank_account.isChecked()) {
                                        final String accountHolderName = edt_account_holder_name.getText().toString();
                                        final String accountNo = edt_account_number.getText().toString();
                                        final String ifscCode = edt_ifsc_code.getText().toString();
                                        final String bankName = edt_bank_name.getText().toString();
                                        if (accountHolderName.equals("")) {
                                            Toast.makeText(this, "Enter Account Holder Name", Toast.LENGTH_LONG).show();
                                        } else if (accountNo.equals("")) {
                                            Toast.makeText(this, "Enter Account Number ", Toast.LENGTH_LONG).show();
                                        } else if (ifscCode.equals("")) {
                                            Toast.makeText(this, "Enter IFSC CODE ", Toast.LENGTH_LONG).show();
                                        } else if (bankName.equals("")) {
                                            Toast.makeText(this, "Enter Bank name ", Toast.LENGTH_LONG).show();
                                        } else if (!captchaImageView.matches(captchaInput.getText())) {
                                            Toast.makeText(this, "Enter valid captcha", Toast.LENGTH_LONG).show();
                                        } else if (isValidate()) {
                                            // Set before enqueueing, so a second tap while the
                                            // request is in flight sends nothing.
                                            call = "yes";
                                            try {
                                                // The request carries the literal "bank_type" as its
                                                // type argument, the amount as text, the user id and
                                                // the state from checkState.
                                                retroApi.sendWithdrawYar(accountHolderName, accountNo,
                                                        ifscCode, "bank_type", String.valueOf(put_amounts), dp_id, state)
                                                        .enqueue(new Callback<String>() {
                                                            @Override
                                                            public void onResponse(Call<String> call, Response<String> response) {
                                                                if (response.isSuccessful()) {
                                                                    try {
                                                                        // Bank details are saved on every HTTP success,
                                                                        // before the JSON is examined, so they are stored
                                                                        // even when Code is not 200.
                                                                        savebankaccountdata(dp_id, accountHolderName, accountNo, ifscCode, bankName);
                                                                        JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
                                                                        // getInt throws when Code is missing. The
                                                                        // JSONException is only printed, and call keeps
                                                                        // "yes", so this screen sends no further request.
                                                                        int code = jsonObject.getInt("Code");
                                                                        if (code == 200) {
                                                                            new MaterialAlertDialogBuilder(WithdrawMoney.this)
                                                                                    .setCancelable(true)
                                                                                    .setTitle("Payment Result " + put_amounts + " INR")
                                                                                    .setIcon(getResources().getDrawable(R.drawable.ic_success))
                                                                                    .setMessage("Payment processing...")
                                                                                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                                                            // CLEAR_TOP returns to an existing DashBoard in the
                                                                                            // task and closes the activities above it, this one
                                                                                            // included.
                                                                                            Intent intent = new Intent(WithdrawMoney.this, DashBoard.class);
                                                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                            startActivity(intent);
                                                                                        }
                                                                                    })
                                                                                    .create().show();
                                                                        } else {
                                                                            // Any Code other than 200 closes the screen after
                                                                            // the toast.
                                                                            Toast.makeText(WithdrawMoney.this, "Deposit faild. error code 1", Toast.LENGTH_SHORT).show();
                                                                            finish();
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();

                                                                    }
                                                                } else {
                                                                    // On an HTTP error the guard is reset so the user
                                                                    // can send again.
                                                                    WithdrawMoney.this.call = "no";
                                                                    Toast.makeText(WithdrawMoney.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(Call<String> call, Throwable t) {
                                                                t.printStackTrace();
                                                                WithdrawMoney.this.call = "no";
                                                                Toast.makeText(WithdrawMoney.this, "onFailure : " + t.getMessage(), Toast.LENGTH_SHORT).show();
                                                            }
                                                        });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        Toast.makeText(this, "Please select Withdraw Mode", Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            snack("DESCRIPTION NOT FOUND!");
                        }
                    } else {
                        snack("Minimum 1000 - Maximum  50000 Per Withdrawal");
                    }
                } else {
                    snack("AMOUNT SHOULD BE LESS OR EQUAL TO WALLET BALANCE FOR WITHDRAW!");
                }
            } else {
                snack("AMOUNT SHOULD NOT BE 0 FOR WITHDRAW!");
            }
        }
    }

    /**
     * Saves bank and wallet-app details through saveBankDetails, whose body Gson maps to
     * SaveBankData. Its message is shown on every HTTP success. On Code "200", the server's copy
     * of each field is cached in preferences under the sp_ keys. Otherwise the error body's
     * message is shown.
     */
    private void initSaveBank(String cust_id, String acc_holder, String acc_nums, String ifsc, String bnk_name, String phn_pay, String ptm_pay, String google, String air_money) {
        try {
            Call<SaveBankData> res = retroApi.saveBankDetails(cust_id, acc_holder, acc_nums, ifsc, bnk_name, phn_pay, ptm_pay, google, air_money);
            res.enqueue(new Callback<SaveBankData>() {
                @Override
                public void onResponse(@NonNull Call<SaveBankData> call, @NonNull Response<SaveBankData> response) {
                    if (response.isSuccessful()) {
                        SaveBankData gson = response.body();
                        Toast.makeText(WithdrawMoney.this, gson.getMessage(), Toast.LENGTH_SHORT).show();
                        if (gson.getCode().equals("200")) {

                            String account_hold = gson.getDataBank().getAcc_holder_names();
                            String account_numbers = gson.getDataBank().getAcc_numbers();
                            gson.getDataBank().getAirtel_moneys();
                            String ifsc_codes = gson.getDataBank().getIfsc();
                            String bank_name = gson.getDataBank().getBank_names();
                            String phone_pay = gson.getDataBank().getPhone_pays();
                            String paytm = gson.getDataBank().getPaytm_numbers();
                            String google = gson.getDataBank().getGoogle_pays();


                            final SharedPreferences sharedPreferences = Validations.getSharedPreferences(WithdrawMoney.this);
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            editor.putString("sp_acc_holder", account_hold);
                            editor.putString("sp_acc_number", account_numbers);
                            editor.putString("sp_ifsc", ifsc_codes);
                            editor.putString("sp_bank_d", bank_name);
                            editor.putString("sp_phone_pay", phone_pay);
                            editor.putString("sp_paytm", paytm);
                            editor.putString("sp_google_pay", google);
                            editor.apply();
                            editor.commit();
                        }else {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SaveBankData> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefills the bank form from the saved payout account when Code is 200. The fields stay
     * editable only when KYC is enforced and still pending, which is the case where uploadImage
     * later submits them with the document; otherwise they are locked. bank_name uses optString,
     * so a missing name gives an empty field instead of aborting. Parse errors and network
     * failures are ignored.
     */
    private void viewBankDetails(String dp_id) {
        try{
            retroApi.yaarpaypayoutAccountGet(dp_id).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body() != null ? response.body() : "{}");
                            Integer code = Integer.valueOf(jsonObject.getInt("Code"));
                            // equals(200) boxes 200 to Integer, so this compares values, not
                            // references.
                            if (code.equals(200)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                edt_account_holder_name.setText(data.getString("account_holder_name"));
                                edt_account_number.setText(data.getString("account_number"));
                                // setText fires the IFSC watchers. An 11-character code starts a
                                // bank-name lookup, and its answer can later replace the name set
                                // just below.
                                edt_ifsc_code.setText(data.getString("ifsc_code"));
                                String bankName = data.optString("bank_name");
                                edt_bank_name.setText(bankName);
                                if(!bypassKyc){
                                    if(kycPending){
                                        edt_account_holder_name.setEnabled(true);
                                        edt_account_number.setEnabled(true);
                                        edt_ifsc_code.setEnabled(true);
                                        edt_bank_name.setEnabled(true);
                                    }else {
                                        edt_account_holder_name.setEnabled(false);
                                        edt_account_number.setEnabled(false);
                                        edt_ifsc_code.setEnabled(false);
                                        edt_bank_name.setEnabled(false);
                                    }
                                }else {
                                    edt_account_holder_name.setEnabled(false);
                                    edt_account_number.setEnabled(false);
                                    edt_ifsc_code.setEnabled(false);
                                    edt_bank_name.setEnabled(false);
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }catch (Exception e){

        }

    }

    /**
     * Stores the bank details on the server without reading the result. The callers are
     * withdraw(), after an HTTP success, and uploadImage(), after status 1.
     */
    private void savebankaccountdata(String dp_id, String accountHolderName, String accountNo, String ifscCode, String bankName){
        try{
            retroApi.addBankDetails(dp_id, accountHolderName, accountNo, ifscCode, bankName).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }catch (Exception e){

        }

    }

    /**
     * Interprets a withdrawal JSON response. Code "200" shows the confirmation popup and a toast.
     * Any other code resets call to "no" so a retry is possible. Both paths dismiss progress.
     */
    private void writeWithdraw(String nextInt) {
        try {
            JSONObject jsonObject = new JSONObject(nextInt);
            if (jsonObject.optString("Code").equals("200")) {
                String messages = jsonObject.optString("message");
                showPopup(messages);
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                progress.dismiss();
            } else {
                call = "no";
                progress.dismiss();
                Toast.makeText(this, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast works because parentLO is a CoordinatorLayout, which Snackbar uses as the bar's
     * parent, so the bar's layout params are CoordinatorLayout.LayoutParams. Setting gravity TOP
     * moves the bar from its usual bottom edge, and the background is semi-transparent black.
     */
    private void snack(String message) {
        Snackbar snackbar = Snackbar.make(parentLO, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sbView.getLayoutParams();
        params.gravity = Gravity.TOP;
        sbView.setLayoutParams(params);
        snackbar.setActionTextColor(Color.parseColor("#ffffff"));
        sbView.setBackgroundColor(Color.parseColor("#aa000000"));
        sbView.bringToFront();
        sbView.animate();
        snackbar.show();
    }

    // Both checks run so each field can show its own error.
    boolean isValidate() {
        boolean bankAc = Validations.isBankAc(edt_account_number, true, "Please enter valid bank account number");
        return Validations.isIFSC(edt_ifsc_code, true, "Please enter valid IFSC code") && bankAc;
    }

    public void update(View view) {
        initComponent();
    }

    private void initComponent() {

    }

    /**
     * Fetches the bank name for a complete IFSC code. If the code fails validation, the field
     * error is shown and nothing is sent.
     */
    private void automaticBankNameCall() {

        try {

            if (!Validations.isIFSC(edt_ifsc_code, true, "Please enter valid IFSC code")) {
                return;
            }
            String ifscCode = edt_ifsc_code.getText().toString().trim();

            Call<String> res = retroApi.automaticBankName(ifscCode);
            res.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                // Each non-empty bankname overwrites the field, so the last one
                                // wins: entries "" then "A" leave "A". An empty array changes
                                // nothing.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String bank_name = jsonObject1.getString("bankname");
                                    if (!bank_name.equals("")) {
                                        edt_bank_name.setText(bank_name);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
     * Reads kyc from the server, where "0" means pending. The KYC row appears only when the check
     * is enforced, but kycPending is set either way, and withdraw() ignores it while bypassKyc is
     * true.
     */
    private void checkKyc() {
        try {

            final SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
            final String dp_id = sharedPreferences.getString("sp_emp_id", null);

            Call<String> res = retroApi.checkKyc(dp_id);
            res.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if(!bypassKyc){
                                    if(jsonObject.getString("kyc").equals("0")){
                                        llKYC.setVisibility(View.VISIBLE);
                                        SpannableString kycText = new SpannableString("KYC (Pending)");
                                        int kycIndex = "KYC (Pending)".indexOf(")", 4);
                                        kycText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 4, (kycIndex + 1), 0);
                                        tvKyc.setText(kycText);
                                    }else{
                                        llKYC.setVisibility(View.GONE);
                                    }
                                }else {
                                    llKYC.setVisibility(View.GONE);
                                }

                                if(jsonObject.getString("kyc").equals("0")){
                                    kycPending = true;
                                }else {
                                    kycPending = false;
                                }
                                // Runs only after kycPending is set, because viewBankDetails
                                // decides from it whether the bank fields stay editable.
                                viewBankDetails(dp_id);
                            }catch (JSONException jsonException){
                                jsonException.printStackTrace();
                            }
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
     * Routes picker results by request code: KYC images go to uploadImage and PAN images to
     * savePancards. Camera results are read from the URI passed as output; gallery results come
     * from data.getData(). On cancel both radios of that group are unchecked, because their
     * listeners act only on a change to checked, and without the reset the same option could not
     * be picked again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            try {
                final InputStream is = getContentResolver().openInputStream(imageCaptureUri);
                final byte[] bytes = getBytes(is);
                // The cache file is deleted once its bytes are in memory; the upload uses only the
                // byte array.
                getContentResolver().delete(imageCaptureUri, null, null);
                uploadImage(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_CANCELED) {
            radio_camera.setChecked(false);
            radio_gallery.setChecked(false);
        } else if (requestCode == REQUEST_IMAGE_GALLERY && resultCode == RESULT_OK) {
            try {
                final InputStream is = getContentResolver().openInputStream(data.getData());
                final byte[] bytes = getBytes(is);
                uploadImage(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_IMAGE_GALLERY && resultCode == RESULT_CANCELED) {
            radio_camera.setChecked(false);
            radio_gallery.setChecked(false);
        }


        else if (requestCode == REQUEST_PAN_CAPTURE && resultCode == RESULT_OK) {
            try {
                final InputStream is = getContentResolver().openInputStream(imageCapturePanUri);
                final byte[] bytes = getBytes(is);
                getContentResolver().delete(imageCapturePanUri, null, null);
                savePancards(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_PAN_CAPTURE && resultCode == RESULT_CANCELED) {
            radio_pan_camera.setChecked(false);
            radio_pan_gallery.setChecked(false);
        } else if (requestCode == REQUEST_PAN_GALLERY && resultCode == RESULT_OK) {
            try {
                final InputStream is = getContentResolver().openInputStream(data.getData());
                final byte[] bytes = getBytes(is);
                savePancards(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_PAN_GALLERY && resultCode == RESULT_CANCELED) {
            radio_pan_camera.setChecked(false);
            radio_pan_gallery.setChecked(false);
        }
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1. A 2500-byte image
     * arrives as reads of 1024, 1024 and 452 bytes. Writing only len bytes keeps stale buffer
     * contents out of the last chunk.
     */
    public byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream byteBuff = new ByteArrayOutputStream();

        int buffSize = 1024;
        byte[] buff = new byte[buffSize];

        int len = 0;
        while ((len = is.read(buff)) != -1) {
            byteBuff.write(buff, 0, len);
        }

        return byteBuff.toByteArray();
    }

    /**
     * Sends the KYC image and the bank form in one multipart request. It requires bank mode and
     * the same filled and validated fields as withdraw(). Text parts are text/plain, and
     * WordUtils.capitalizeFully title-cases the holder name, so "abc DEF" is sent as "Abc Def".
     * The image part is named kyc.
     */
    private void uploadImage(byte[] imageBytes) {
        if (radio_bank_account.isChecked()) {
            final String accountHolderName = edt_account_holder_name.getText().toString();
            final String accountNo = edt_account_number.getText().toString();
            final String ifscCode = edt_ifsc_code.getText().toString();
            final String bankName = edt_bank_name.getText().toString();
            if (accountHolderName.equals("")) {
                Toast.makeText(this, "Enter Account Holder Name", Toast.LENGTH_LONG).show();
            } else if (accountNo.equals("")) {
                Toast.makeText(this, "Enter Account Number ", Toast.LENGTH_LONG).show();
            } else if (ifscCode.equals("")) {
                Toast.makeText(this, "Enter IFSC CODE ", Toast.LENGTH_LONG).show();
            } else if (bankName.equals("")) {
                Toast.makeText(this, "Enter Bank name ", Toast.LENGTH_LONG).show();
            } else if (isValidate()) {
                final SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
                final String dp_id = sharedPreferences.getString("sp_emp_id", null);

                MultipartBody.Part anyImage1 = MultipartBody.Part.createFormData("kyc", "aadhaar.jpeg",
                        RequestBody.create(MediaType.parse("image/jpeg"), imageBytes));
                Call<String> call = retroApi.saveKycDocument(
                        RequestBody.create(MediaType.parse("text/plain"), dp_id),
                        RequestBody.create(MediaType.parse("text/plain"), WordUtils.capitalizeFully(accountHolderName)),
                        RequestBody.create(MediaType.parse("text/plain"), accountNo),
                        RequestBody.create(MediaType.parse("text/plain"), ifscCode),
                        RequestBody.create(MediaType.parse("text/plain"), bankName)
                        , anyImage1);
                viewDialoque.showDialog();
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        viewDialoque.hideDialog();
                        if (response.isSuccessful()) {
                            try {
                                if (response.body() != null) {
                                    JSONObject root = new JSONObject(response.body());
                                    int status = root.getInt("status");
                                    // Status 1 means the server accepted the document: KYC is no
                                    // longer pending, the bank fields lock and the details are
                                    // saved. The message and the radio reset follow for any status
                                    // that parsed, so a source can be chosen again.
                                    if (status == 1) {
                                        kycPending = false;
                                        llKYC.setVisibility(View.GONE);
                                        edt_account_holder_name.setEnabled(false);
                                        edt_account_number.setEnabled(false);
                                        edt_ifsc_code.setEnabled(false);
                                        edt_bank_name.setEnabled(false);
                                        savebankaccountdata(dp_id, accountHolderName, accountNo, ifscCode, bankName);
                                    }
                                    Toast.makeText(WithdrawMoney.this, root.getString("message"), Toast.LENGTH_LONG).show();
                                    radio_camera.setChecked(false);
                                    radio_gallery.setChecked(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An HTTP error shows the error body's message field in the top
                            // snackbar.
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                snack(jsonObject.getString("message"));
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        viewDialoque.hideDialog();
                        Log.d(TAG, "onFailure: " + t.getLocalizedMessage());
                    }
                });
            }
        } else {
            Toast.makeText(this, "Please select Withdraw Mode", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uploads the PAN image with only the user id and needs no bank form. Status 1 sets
     * panVerified and hides the PAN row, which lets withdraw() accept amounts over 10000.
     */
    private void savePancards(byte[] imageBytes) {
        final SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        final String dp_id = sharedPreferences.getString("sp_emp_id", null);
        MultipartBody.Part anyImage1 = MultipartBody.Part.createFormData("pan", "pan.jpeg",
                RequestBody.create(MediaType.parse("image/jpeg"), imageBytes));
        Call<String> call = retroApi.savePancards(
                RequestBody.create(MediaType.parse("text/plain"), dp_id), anyImage1);
        viewDialoque.showDialog();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null) {
                            JSONObject root = new JSONObject(response.body());
                            int status = root.getInt("status");
                            if (status == 1) {
                               panVerified = true;
                               llPAN.setVisibility(View.GONE);
                            }
                            Toast.makeText(WithdrawMoney.this, root.getString("message"), Toast.LENGTH_LONG).show();
                            radio_pan_camera.setChecked(false);
                            radio_pan_gallery.setChecked(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        snack(jsonObject.getString("message"));
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Log.d(TAG, "onFailure: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Calls the same checkState endpoint as checkState() but reads its code rather than state. Any
     * other code shows the message and never calls checkKyc, so bypassKyc and kycPending keep
     * their default false. A null body parses as {}, and getInt then throws and is caught.
     */
    public void bypassKyc(){
        viewDialoque.showDialog();
        final SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
        final String dp_id = sharedPreferences.getString("sp_emp_id", null);

        retroApi.checkState(dp_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    JSONObject root = new JSONObject(response.body() != null ? response.body() : "{}");
                    // 200 requires KYC, 203 lets the user skip it
                    if (root.getInt("code") == 200) {
                        bypassKyc = false;
                        checkKyc();
                    } else if (root.getInt("code") == 203) {
                        bypassKyc = true;
                        checkKyc();
                    } else {
                        Toast.makeText(WithdrawMoney.this, root.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Toast.makeText(WithdrawMoney.this, "onFailure : " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A pan of 1 or 0 sets panVerified. Any other value leaves it as it was, which is false unless
     * a PAN upload has already returned status 1.
     */
    private void checkPan() {
        try {

            final SharedPreferences sharedPreferences = Validations.getSharedPreferences(this);
            final String dp_id = sharedPreferences.getString("sp_emp_id", null);

            Call<String> res = retroApi.checkPan(dp_id);
            res.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if(jsonObject.getInt("pan") == 1){
                                    panVerified = true;
                                }else if(jsonObject.getInt("pan") == 0){
                                    panVerified = false;
                                }
                            }catch (JSONException jsonException){
                                jsonException.printStackTrace();
                            }
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody() != null ? response.errorBody().string() : "{}");
                                Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                            Log.i("onEmptyResponse", "Returned empty response");
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(WithdrawMoney.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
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
}
