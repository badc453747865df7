/*
 * Runs a manual UPI deposit screen: it loads a payment QR code and UPI link, lets the user open a
 * UPI app for the amount, and then submits the UTR and amount as a deposit request. onCreate binds
 * views, reads the stored user id, and starts the address and UPI-list requests, while onResume
 * refreshes the wallet balance each time. The deposit button checks the inputs, then calls
 * testUtrApi, whose response handler calls manualPaymentApi only when the UTR is not rejected.
 * upi_url is written by the UPI-list response and read by showUpi, and every request shows and
 * hides the one shared viewDialoque.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualDepositRkActivity extends BaseActivity {
    /**
     * The six tvAmount views are preset buttons that add a fixed sum to etAmount rather than
     * replace it.
     */
    private TextView txt_wallet_amount, tvQrCodeName, tvAmount300, tvAmount500, tvAmount1000, tvAmount3000, tvAmount5000, tvAmount10000;
    private TextInputEditText etAmount, etUtr;
    private RetroApi retroApi;
    private ViewDialoque viewDialoque;
    private ImageView ivQrCode;
    private MaterialButton mbDeposit;
    /**
     * Stored user id, read once in initField and sent with the wallet and address requests.
     */
    private String dp_id;
    /**
     * Request code for the UPI chooser; onActivityResult reacts only to this value.
     */
    private static int PAYMENT_REQUEST = 1001;
    /**
     * Stays null until getUPIListResponse finds at least one entry; showUpi checks for null before
     * using it.
     */
    private String upi_url;
    /**
     * These profile fields are filled only by userAddressDetailsApiResponse, with stored
     * preferences as the fallback source.
     */
    private String firstname;
    private String lastname;
    private String address;
    private String state;
    private String city;
    private String postcode;
    private String mobile;
    private String email;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_deposit_rk_layout);
        // Hide the action bar
        getSupportActionBar().hide();

        // Views must be bound before initField writes to etAmount, and initField must create
        // viewDialoque and retroApi before any listener or request uses them.
        findViewById();
        initField();
        setListener();
        // These two requests and the wallet request from onResume can be in flight together, all
        // sharing one progress dialog.
        userAddressDetailsApi();
        getUPIList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is reloaded after returning from the UPI app as
        // well as on first display.
        walletBalanceApi();
    }

    /**
     * Takes a View so it fits the android:onClick handler signature.
     */
    public void onBack(View view) {
        finish();
    }

    private void findViewById() {
        txt_wallet_amount = findViewById(R.id.txt_wallet_amount);
        tvQrCodeName = findViewById(R.id.tvQrCodeName);
        tvAmount300 = findViewById(R.id.tvAmount300);
        tvAmount500 = findViewById(R.id.tvAmount500);
        tvAmount1000 = findViewById(R.id.tvAmount1000);
        tvAmount3000 = findViewById(R.id.tvAmount3000);
        tvAmount5000 = findViewById(R.id.tvAmount5000);
        tvAmount10000 = findViewById(R.id.tvAmount10000);
        etAmount = findViewById(R.id.etAmount);
        etUtr = findViewById(R.id.etUtr);
        ivQrCode = findViewById(R.id.ivQrCode);
        mbDeposit = findViewById(R.id.mbDeposit);
    }

    private void initField() {
        // Null when no id has been stored; the value is then passed to the wallet and address
        // requests as is.
        dp_id = Validations.getSharedPreferences(this).getString("sp_emp_id", null);
        viewDialoque = new ViewDialoque(ManualDepositRkActivity.this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        // The amount arrives through the "AMOUNT" extra; with the field disabled the user cannot
        // type, so only the preset buttons below can change it.
        etAmount.setText(getIntent().getStringExtra("AMOUNT"));
        etAmount.setEnabled(false);
    }

    private void setListener() {
        tvAmount300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, so the first tap sets the amount to the preset; for
                // example "500" followed by this tap gives "800".
                int i = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount());
                i += 300;
                etAmount.setText(String.valueOf(i));
                // Moves the cursor to the end of the new text.
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount());
                i += 500;
                etAmount.setText(String.valueOf(i));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount());
                i += 1000;
                etAmount.setText(String.valueOf(i));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount3000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount());
                i += 3000;
                etAmount.setText(String.valueOf(i));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount());
                i += 5000;
                etAmount.setText(String.valueOf(i));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount());
                i += 10000;
                etAmount.setText(String.valueOf(i));
                etAmount.setSelection(getAmount().length());
            }
        });

        mbDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (UTR, then empty amount, then range), and only the first
                // failing check shows a message.
                if (getUtr().isEmpty()) {
                    Toast.makeText(ManualDepositRkActivity.this, "Please Enter Utr Number", Toast.LENGTH_SHORT).show();
                } else if (getAmount().isEmpty()) {
                    Toast.makeText(ManualDepositRkActivity.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (getAmount().length() > 9 || Integer.parseInt(getAmount()) < 300 || Integer.parseInt(getAmount()) > 50000) {
                    Toast.makeText(ManualDepositRkActivity.this, String.format(getString(R.string.instance_limit_msg), 300, 50000), Toast.LENGTH_SHORT).show();
                } else {
                    // Does not submit directly; the UTR is checked with the server first.
                    testUtrApi();
                }
            }
        });
    }

    /**
     * Trimmed so that whitespace alone counts as empty in the checks above.
     */
    private String getAmount() {
        String amount = etAmount.getText().toString().trim();
        return amount;
    }

    private String getUtr() {
        String utr = etUtr.getText().toString().trim();
        return utr;
    }

    private void walletBalanceApi() {
        viewDialoque.showDialog();
        // Posted on the default EventBus before each authenticated request in this class.
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.getWallet(dp_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                // An unsuccessful response or empty body only hides the dialog and leaves the old
                // balance shown.
                if (response.isSuccessful() && response.body() != null) {
                    walletBalanceApiResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Validations.networkError(ManualDepositRkActivity.this);
            }
        });
    }

    private void walletBalanceApiResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("Code");
            // The code is compared as a string, so any other value leaves the label and stored
            // balance unchanged.
            if (code.equals("200")) {
                String walletBalance = jsonObject.optString("data");
                txt_wallet_amount.setText(walletBalance);
                // The balance is also saved under "sp_wallet"; apply() writes it asynchronously.
                SharedPreferences.Editor editor = Validations.getSharedPreferences(this).edit();
                editor.putString("sp_wallet", walletBalance);
                editor.apply();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }


    private void manualPaymentApi() {
        try {
            viewDialoque.showDialog();
            // The request is built from stored preferences, not from the fields filled by the
            // address response.
            SharedPreferences pref = Validations.getSharedPreferences(this);
            String employeeId = pref.getString("sp_emp_id", null);
            String employeeName = pref.getString("sp_emp_name", null);
            String employeeLastName = pref.getString("sp_emp_last_name", null);
            String contact = pref.getString("sp_emp_contact", null);
            String addr = pref.getString("sp_address", null);
            String cit = pref.getString("sp_emp_city", null);
            String stat = pref.getString("sp_emp_state", null);
            String post = pref.getString("sp_postcode", null);
            String eml = pref.getString("sp_email_google", null);

            // When there is no usable last name, the first name is sent in its place.
            if (!Validations.isValidString(employeeLastName))
                employeeLastName = employeeName;

            MCrypt mCrypt = new MCrypt();
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            // Each value is encrypted with MCrypt and hex-encoded, and their order must match the
            // parameter order of RetroApi.manualPayment; "UPI" is sent as a fixed payment-method
            // value.
            retroApi.manualPayment(MCrypt.bytesToHex(mCrypt.encrypt(employeeId)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getAmount())),
                    MCrypt.bytesToHex(mCrypt.encrypt(getUtr())),
                    MCrypt.bytesToHex(mCrypt.encrypt(employeeName)),
                    MCrypt.bytesToHex(mCrypt.encrypt(employeeLastName)),
                    MCrypt.bytesToHex(mCrypt.encrypt(contact)),
                    MCrypt.bytesToHex(mCrypt.encrypt("UPI")),
                    MCrypt.bytesToHex(mCrypt.encrypt(addr)),
                    MCrypt.bytesToHex(mCrypt.encrypt(cit)),
                    MCrypt.bytesToHex(mCrypt.encrypt(stat)),
                    MCrypt.bytesToHex(mCrypt.encrypt(post)),
                    MCrypt.bytesToHex(mCrypt.encrypt(eml)))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            viewDialoque.hideDialog();
                            // Any successful response with a body is treated as accepted; its
                            // content is not read.
                            if (response.isSuccessful() && response.body() != null) {
                                // Not cancelable, so the user can leave only through Ok, which
                                // goes to the dashboard.
                                new MaterialAlertDialogBuilder(ManualDepositRkActivity.this)
                                        .setCancelable(false)
                                        .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                                        .setTitle("Deposit")
                                        .setMessage("Your request is in process")
                                        .setPositiveButton("Ok", (dialog, which) -> {
                                            // CLEAR_TOP with NEW_TASK brings an existing DashBoard
                                            // to the front and clears activities above it in the
                                            // task, which includes this screen.
                                            Intent intent = new Intent(MyApplication.getInstance().getCurrentActivity(), DashBoard.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        })
                                        .create()
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            viewDialoque.hideDialog();
                            Validations.networkError(ManualDepositRkActivity.this);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getUPIList() {
        try {
            viewDialoque.showDialog();
            retroApi.getUPIList()
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            viewDialoque.hideDialog();
                            if (response.isSuccessful() && response.body() != null) {
                                getUPIListResponse(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            viewDialoque.hideDialog();
                            // Unlike the other requests, a failure here is only logged, so upi_url
                            // stays null and showUpi reports that details are not loaded.
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getUPIListResponse(String response) {
        MCrypt mCrypt = new MCrypt();
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("Code");
            if (code.equals("200")) {
                final JSONArray jDataArrayData = object.getJSONArray("data");
                // An empty list returns before the query parameters are added, leaving upi_url
                // null.
                if (jDataArrayData.length() == 0) return;
                // Each entry overwrites the URL, name and QR image, so the values from the last
                // entry are the ones left on screen.
                for (int i = 0; i < jDataArrayData.length(); i++) {
                    JSONObject data = jDataArrayData.getJSONObject(i);

                    // Trimmed so the parameters appended below join the decrypted URL directly.
                    upi_url = new String(mCrypt.decrypt(data.optString("url"))).trim();
                    String display_name = new String(mCrypt.decrypt(data.optString("display_name")));
                    // The decrypted value is a relative image path appended to a fixed base
                    // address.
                    String qrImageUrl = "https://payments.example/" + new String(mCrypt.decrypt(data.optString("qr_image")));
                    tvQrCodeName.setText(display_name);
                    // The bundled rk_qr_code drawable is shown while loading and kept if the load
                    // fails.
                    Glide.with(this).load(qrImageUrl.trim()).asBitmap().error(R.drawable.rk_qr_code).placeholder(R.drawable.rk_qr_code).into(ivQrCode);

                }
                String uniqueId = Validations.getUniqueID();
                // The query parameters are appended once, after the loop, to the last entry's URL.
                // The amount is added in showUpi when the user pays. For example, id "abc"
                // appends "&tr=abc&tid=abc&tn=abc".
                upi_url = upi_url + "&tr=" + uniqueId;
                upi_url = upi_url + "&tid=" + uniqueId;
                upi_url = upi_url + "&tn=" + uniqueId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public and takes a View so it fits the android:onClick handler signature.
     */
    public void showUpi(View v) {
        new MaterialAlertDialogBuilder(ManualDepositRkActivity.this)
                .setCancelable(false)
                .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                .setTitle("Note")
                .setMessage("After completion of payment submit the form by add UTR and Amount")
                .setPositiveButton("Ok", (dialog, which) -> {
                    // Guards a tap made before the UPI list has arrived, or after it failed or
                    // came back empty.
                    if (upi_url == null) {
                        Toast.makeText(ManualDepositRkActivity.this, "Payment details are not loaded yet, please try again", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The amount is read at tap time and appended last; for example a URL ending
                    // "&tn=abc" with amount "800" becomes "...&tn=abc&am=800".
                    Uri uri = Uri.parse(upi_url + "&am=" + getAmount());

                    Intent paymentIntent = new Intent(Intent.ACTION_VIEW);
                    paymentIntent.setData(uri);

                    // A chooser intent always resolves, so the check below tests the plain VIEW
                    // intent to learn whether any app can handle the UPI link.
                    Intent chooser = Intent.createChooser(paymentIntent, "Pay using");
                    if (paymentIntent.resolveActivity(getPackageManager()) != null) {
                        // The result is handled in onActivityResult, which does not look at the
                        // payment app's result code.
                        startActivityForResult(chooser, PAYMENT_REQUEST);
                    } else {
                        Toast.makeText(ManualDepositRkActivity.this, "No UPI app found! Please Install to Proceed!", Toast.LENGTH_LONG).show();
                    }
                })
                .create()
                .show();
    }


    private void testUtrApi() {
        try {
            viewDialoque.showDialog();
            new MCrypt();
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            // Runs only after the button checks pass; the UTR goes out as entered, after trimming.
            retroApi.testUtr(getUtr())
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            viewDialoque.hideDialog();
                            if (response.isSuccessful() && response.body() != null) {
                                testUtrApiResponse(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            viewDialoque.hideDialog();
                            Validations.networkError(ManualDepositRkActivity.this);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void testUtrApiResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // getInt throws when "status" is missing or not a number, and the catch below then
            // ends the flow with no message and no payment request.
            int status = object.getInt("status");
            // A status of 1 means the UTR was rejected; any other value continues to the deposit
            // request.
            if (status == 1) {
                Toast.makeText(ManualDepositRkActivity.this, "UTR number is invalid", Toast.LENGTH_SHORT).show();
            } else {
                manualPaymentApi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void userAddressDetailsApi() {
        try {
            viewDialoque.showDialog();
            MCrypt mCrypt = new MCrypt();
            // The user id is encrypted and hex-encoded, the same way the payment fields are.
            retroApi.userAddressDetails(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            viewDialoque.hideDialog();
                            if (response.isSuccessful() && response.body() != null) {
                                userAddressDetailsApiResponse(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            viewDialoque.hideDialog();
                            Validations.networkError(ManualDepositRkActivity.this);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void userAddressDetailsApiResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            MCrypt mCrypt = new MCrypt();

            // getString throws on a missing key, so the fields after it keep their previous values
            // and the fallbacks below are skipped.
            firstname = new String(mCrypt.decrypt(object.getString("firstname")));
            lastname = new String(mCrypt.decrypt(object.getString("lastname")));
            address = new String(mCrypt.decrypt(object.getString("address")));
            state = new String(mCrypt.decrypt(object.getString("state"))).trim();
            city = new String(mCrypt.decrypt(object.getString("city")));
            postcode = new String(mCrypt.decrypt(object.getString("pincode")));
            mobile = new String(mCrypt.decrypt(object.getString("mobile")));
            // Fall back to the stored profile values where the server returned none
            SharedPreferences pref = Validations.getSharedPreferences(ManualDepositRkActivity.this);
            // Each field falls back to its stored value whenever Validations.isValidStringNull
            // returns false for it; the result is null when that preference is also absent.
            if (!Validations.isValidStringNull(firstname)) {
                firstname = pref.getString("sp_emp_name", null);
                if (firstname != null) {
                    firstname = pref.getString("sp_emp_name", null);
                }
            }
            // The empty branch keeps the server value; only the else branch replaces it.
            if (Validations.isValidStringNull(lastname)) {
            } else {
                lastname = pref.getString("sp_emp_last_name", null);
                if (lastname != null) {
                    lastname = pref.getString("sp_emp_last_name", null);
                }
            }
            if (Validations.isValidStringNull(address)) {

            } else {
                address = pref.getString("sp_address", null);
                if (address != null) {
                    address = pref.getString("sp_address", null);
                }
            }
            if (Validations.isValidStringNull(city)) {

            } else {
                city = pref.getString("sp_emp_city", null);
                if (city != null) {
                    city = pref.getString("sp_emp_city", null);
                }
            }
            if (Validations.isValidStringNull(state)) {

            } else {
                state = pref.getString("sp_emp_state", null);
                if (state != null) {
                    state = pref.getString("sp_emp_state", null);
                }
            }
            if (Validations.isValidStringNull(mobile)) {

            } else {
                mobile = pref.getString("sp_emp_contact", null);
                if (mobile != null) {
                    mobile = pref.getString("sp_emp_contact", null);
                }
            }
            if (Validations.isValidStringNull(postcode)) {

            } else {
                postcode = pref.getString("sp_postcode", null);
                if (postcode != null) {
                    postcode = pref.getString("sp_postcode", null);
                }
            }
            // email is not read from the response, so it can only be set here, from the stored
            // sign-in email.
            if (Validations.isValidStringNull(email)) {

            } else {
                email = pref.getString("sp_email_google", null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, including a cancelled payment, because success cannot be seen
        // on this screen; the wallet is refreshed later by onResume.
        if (requestCode == PAYMENT_REQUEST)
            new MaterialAlertDialogBuilder(this)
                    .setCancelable(false)
                    .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                    .setTitle("Note")
                    .setMessage("If transaction is successful wallet will be upddate with in 2 min")
                    .setPositiveButton("Ok", (dialog, which) -> {
                        // Same dashboard navigation as after a manual deposit, using this activity
                        // as the context.
                        Intent intent = new Intent(this, DashBoard.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    })
                    .create()
                    .show();
    }
}
