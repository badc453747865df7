/*
 * Runs a manual deposit screen where the user picks a payment method, sees that method's account
 * details, enters a UTR and an amount, and submits. On view creation three requests start together
 * and may answer in any order. The pay-options answer shows or hides the six method icons and sets
 * each method's min/max limits. The bank-details answer fills depositWithdrawalMap with decrypted
 * account details. The address answer fills the profile fields. Tapping an icon sets paymentType
 * and copies that method's limits into minAmount/maxAmount. The deposit button validates, then
 * goes through location permission, settings and getLocation, and ends in rushPayManualApi for
 * RpPay or manualPaymentApi for any other method.
 */
package com.pritador.project.os;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.project.os.model.DepositWithdrawalModel;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment registers itself as the LocationListener in getLocation and unregisters in
 * onDestroy. Coordinates are read only through getLastKnownLocation in getLocation.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class ManualDepositFragment extends Fragment implements LocationListener {

    // Passed with every location permission request in this class and matched in
    // onRequestPermissionsResult, so getLocation runs again once access is granted.
    public static final int LOCATION_PERMISSIONS_REQUEST = 1221;
    // Passed to startResolutionForResult in enableGPS and matched in onActivityResult, where
    // RESULT_OK reruns getLocation.
    private static final int REQUEST_CHECK_SETTINGS = 10001;
    // The minimum distance to change updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
    // Keyed by the five strings put in manualBankDetailsApiResponse ("bank" plus one key for each
    // of four other methods). Icon listeners read it through accountMissing. RpPay has no entry
    // and never looks one up.
    private final HashMap<String, DepositWithdrawalModel> depositWithdrawalMap = new HashMap<>();
    // Built in initialize. It must exist before onCreateView starts the three requests, which is
    // why initialize runs before them.
    private RetroApi retroApi;

    private ImageView ivBank, ivPhonepe, ivGpay, ivPaytm, ivUpi, ivRpPay;
    private TextView tvBankAccountName, tvAccountNumber, tvSwiftIFSC;
    private LinearLayout llSwiftIFSC, llContainer;
    private WebView wvContainer;
    private ImageView ivCopyAccountName, ivCopyAccountNumber, ivCopyIFSC;
    private TextInputEditText etUtr, etAmount;
    private MaterialButton mbDeposit;
    // Stays null until an icon is tapped, which the deposit button rejects. It then holds one of
    // six literal strings, such as "NetBanking" or "RpPay". The string picks the submit request in
    // getLocation, is sent encrypted by manualPaymentApi, and is matched in
    // manualPayOptionsApiResponse to re-tap the chosen icon.
    private String paymentType;
    private TextView tvInstanceLimit;
    private TextView tvAmount300, tvAmount500, tvAmount1000, tvAmount2000, tvAmount5000;

    // Filled by userAddressDetailsApiResponse and sent by rushPayManualApi. manualPaymentApi reads
    // its own copies from SharedPreferences instead. email is assigned only from the
    // "sp_email_google" preference, never from the response.
    private String firstname, lastname, address, state, city, postcode, email, mobile;
    // Read from the "sp_emp_id" preference in initialize, before userAddressDetailsApi sends it.
    // It is null when that key was never saved.
    private String dp_id;
    // Shown before each request and hidden in both its success and failure callbacks.
    private ViewDialoque viewDialoque;

    //location
    private boolean isGPSEnabled = false;
    // Both flags are re-read from LocationManager on every getLocation call and decide which
    // providers are asked.
    private boolean isNetworkEnabled = false;
    // Kept across getLocation calls. A fix from an earlier call stops the GPS branch from running
    // when the network provider is off.
    private Location location;
    // Stays 0 until getLocation finds a last known location. rushPayManualApi treats 0 in either
    // coordinate as missing and falls back to the "sp_location" preference.
    private double latitude;
    private double longitude;
    // Kept as a field so onDestroy can remove the updates that getLocation registered.
    private LocationManager locationManager;
    // Limits per method, set only by manualPayOptionsApiResponse for entries whose status is 1.
    // Otherwise they stay 0, or keep an earlier value.
    private int minAmountNetBank, maxAmountNetBank, minAmountPhonepe, maxAmountPhonepe, minAmountGpay, maxAmountGpay, minAmountPaytm, maxAmountPaytm, minAmountUpi, maxAmountUpi, minAmountRpPay, maxAmountRpPay;
    // The range the deposit button enforces. It is copied from one method's pair each time an icon
    // is tapped.
    private int minAmount, maxAmount;
    // Shown by every icon except RpPay, which hides it.
    private CardView cvUpiDisclaimer;
    // The bank icon shows all three cards. The other account-based methods show the first two and
    // hide cvNetBankingDisclaimer. RpPay hides all three, since it needs no UTR.
    private CardView cvDepositInfo, cvUTR, cvNetBankingDisclaimer;

    // Built only in enableGPS, to ask the settings client whether high-accuracy location can run.
    private LocationRequest locationRequest;

    // Takes no arguments and puts nothing in a bundle. All data comes from the requests made in
    // onCreateView.
    public static ManualDepositFragment newInstance() {
        return new ManualDepositFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // lookupView must run first because setListener attaches to the views and the response
    // handlers write into them. initialize must run before the requests because they use retroApi
    // and viewDialoque.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.manual_deposit_fragment, container, false);

        lookupView(view);
        setListener();
        initialize();

        manualPayOptionsApi();
        manualBankDetailsApi();
        userAddressDetailsApi();

        return view;
    }

    // Binds each widget field to its id in manual_deposit_fragment. Every later method assumes
    // these fields are non-null, so each id must exist in that layout.
    private void lookupView(View view) {
        ivBank = view.findViewById(R.id.ivBank);
        ivPhonepe = view.findViewById(R.id.ivPhonepe);
        ivGpay = view.findViewById(R.id.ivGpay);
        ivPaytm = view.findViewById(R.id.ivPaytm);
        ivUpi = view.findViewById(R.id.ivUpi);
        ivRpPay = view.findViewById(R.id.ivRpPay);

        tvBankAccountName = view.findViewById(R.id.tvBankAccountName);
        tvAccountNumber = view.findViewById(R.id.tvAccountNumber);
        tvSwiftIFSC = view.findViewById(R.id.tvSwiftIFSC);

        llSwiftIFSC = view.findViewById(R.id.llSwiftIFSC);
        llContainer = view.findViewById(R.id.llContainer);

        wvContainer = view.findViewById(R.id.wvContainer);

        ivCopyAccountName = view.findViewById(R.id.ivCopyAccountName);
        ivCopyAccountNumber = view.findViewById(R.id.ivCopyAccountNumber);
        ivCopyIFSC = view.findViewById(R.id.ivCopyIFSC);

        etUtr = view.findViewById(R.id.etUtr);
        etAmount = view.findViewById(R.id.etAmount);
        mbDeposit = view.findViewById(R.id.mbDeposit);

        tvInstanceLimit = view.findViewById(R.id.tvInstanceLimit);

        tvAmount300 = view.findViewById(R.id.tvAmount300);
        tvAmount500 = view.findViewById(R.id.tvAmount500);
        tvAmount1000 = view.findViewById(R.id.tvAmount1000);
        tvAmount2000 = view.findViewById(R.id.tvAmount2000);
        tvAmount5000 = view.findViewById(R.id.tvAmount5000);

        cvUpiDisclaimer = view.findViewById(R.id.cvUpiDisclaimer);
        cvDepositInfo = view.findViewById(R.id.cvDepositInfo);
        cvUTR = view.findViewById(R.id.cvUTR);
        cvNetBankingDisclaimer = view.findViewById(R.id.cvNetBankingDisclaimer);
    }

    // Creates the Retrofit service through SSLPinning.getRetrofit, the progress dialog and dp_id.
    // getActivity is non-null here because this runs inside onCreateView.
    private void initialize() {
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);

        viewDialoque = new ViewDialoque(getActivity());

        SharedPreferences userPreference = Validations.getSharedPreferences(getActivity());

        dp_id = userPreference.getString("sp_emp_id", null);
    }


    // Wires the six method icons, three copy buttons, five amount chips and the deposit button.
    // Each icon listener does the same job: set paymentType, show the account, highlight itself,
    // toggle the cards, and copy its limits.
    private void setListener() {

        // Also tapped by code: once after the bank details load, and again after the options load
        // if net banking was already chosen.
        ivBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountMissing("bank")) return;
                paymentType = "NetBanking";

                // Not null here: accountMissing above returns until manualBankDetailsApiResponse
                // has stored the "bank" entry.
                DepositWithdrawalModel depositWithdrawalModel = depositWithdrawalMap.get("bank");

                tvBankAccountName.setText(depositWithdrawalModel.getAccountName());
                tvAccountNumber.setText(depositWithdrawalModel.getAccountNumber());

                // Only this method shows the Swift/IFSC row. Every other icon hides it.
                llSwiftIFSC.setVisibility(View.VISIBLE);
                tvSwiftIFSC.setText(depositWithdrawalModel.getSwiftIfsc());

                // Gives the chosen icon the orange border and makes the other five transparent.
                // Each icon listener repeats this with itself as the bordered one, so exactly one
                // icon is marked.
                Validations.setImageBackground(getActivity(), R.drawable.orange_border_drawable, ivBank);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivPhonepe);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivGpay);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivPaytm);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivUpi);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivRpPay);

                cvNetBankingDisclaimer.setVisibility(View.VISIBLE);

                cvUpiDisclaimer.setVisibility(View.VISIBLE);
                cvDepositInfo.setVisibility(View.VISIBLE);
                cvUTR.setVisibility(View.VISIBLE);

                // Fills the two placeholders of R.string.instance_limit with the minimum first and
                // the maximum second. With limits 300 and 50000, those two numbers appear in that
                // order.
                tvInstanceLimit.setText(String.format(getString(R.string.instance_limit), minAmountNetBank, maxAmountNetBank));

                // These are copied at click time, so limits that arrive later click the chosen
                // icon again (manualPayOptionsApiResponse).
                minAmount = minAmountNetBank;
                maxAmount = maxAmountNetBank;

            }
        });


        // Same steps as the bank icon, but for this method's own map key and paymentType string.
        // It hides the Swift/IFSC row and the net-banking disclaimer.
        ivPhonepe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountMissing("Ppay")) return;
                paymentType = "Phonepe";

                DepositWithdrawalModel depositWithdrawalModel = depositWithdrawalMap.get("Ppay");

                tvBankAccountName.setText(depositWithdrawalModel.getAccountName());
                tvAccountNumber.setText(depositWithdrawalModel.getAccountNumber());

                llSwiftIFSC.setVisibility(View.GONE);

                Validations.setImageBackground(getActivity(), R.drawable.orange_border_drawable, ivPhonepe);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivBank);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivGpay);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivPaytm);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivUpi);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivRpPay);

                cvNetBankingDisclaimer.setVisibility(View.GONE);

                cvUpiDisclaimer.setVisibility(View.VISIBLE);
                cvDepositInfo.setVisibility(View.VISIBLE);
                cvUTR.setVisibility(View.VISIBLE);

                tvInstanceLimit.setText(String.format(getString(R.string.instance_limit), minAmountPhonepe, maxAmountPhonepe));

                minAmount = minAmountPhonepe;
                maxAmount = maxAmountPhonepe;

            }
        });


        // Same steps as the icon above, with this method's own key, paymentType string and limit
        // pair.
        ivGpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountMissing("Gpay")) return;
                paymentType = "Gpay";

                DepositWithdrawalModel depositWithdrawalModel = depositWithdrawalMap.get("Gpay");

                tvBankAccountName.setText(depositWithdrawalModel.getAccountName());
                tvAccountNumber.setText(depositWithdrawalModel.getAccountNumber());

                llSwiftIFSC.setVisibility(View.GONE);

                Validations.setImageBackground(getActivity(), R.drawable.orange_border_drawable, ivGpay);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivBank);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivPhonepe);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivPaytm);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivUpi);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivRpPay);

                cvNetBankingDisclaimer.setVisibility(View.GONE);

                cvUpiDisclaimer.setVisibility(View.VISIBLE);
                cvDepositInfo.setVisibility(View.VISIBLE);
                cvUTR.setVisibility(View.VISIBLE);

                tvInstanceLimit.setText(String.format(getString(R.string.instance_limit), minAmountGpay, maxAmountGpay));

                minAmount = minAmountGpay;
                maxAmount = maxAmountGpay;

            }
        });


        // Same steps again for this method's key, paymentType string and limit pair. The map key
        // and the paymentType string are different literals, so both must be changed together.
        ivPaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountMissing("Paytm")) return;
                paymentType = "Paytm";

                DepositWithdrawalModel depositWithdrawalModel = depositWithdrawalMap.get("Paytm");

                tvBankAccountName.setText(depositWithdrawalModel.getAccountName());
                tvAccountNumber.setText(depositWithdrawalModel.getAccountNumber());

                llSwiftIFSC.setVisibility(View.GONE);

                Validations.setImageBackground(getActivity(), R.drawable.orange_border_drawable, ivPaytm);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivBank);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivPhonepe);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivGpay);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivUpi);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivRpPay);

                cvNetBankingDisclaimer.setVisibility(View.GONE);

                cvUpiDisclaimer.setVisibility(View.VISIBLE);
                cvDepositInfo.setVisibility(View.VISIBLE);
                cvUTR.setVisibility(View.VISIBLE);

                tvInstanceLimit.setText(String.format(getString(R.string.instance_limit), minAmountPaytm, maxAmountPaytm));

                minAmount = minAmountPaytm;
                maxAmount = maxAmountPaytm;

            }
        });


        // The map key here is "Upi" but paymentType is "OtherUpi". manualPayOptionsApiResponse
        // matches on "OtherUpi" to re-tap this icon.
        ivUpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountMissing("Upi")) return;
                paymentType = "OtherUpi";

                DepositWithdrawalModel depositWithdrawalModel = depositWithdrawalMap.get("Upi");

                tvBankAccountName.setText(depositWithdrawalModel.getAccountName());
                tvAccountNumber.setText(depositWithdrawalModel.getAccountNumber());

                llSwiftIFSC.setVisibility(View.GONE);

                Validations.setImageBackground(getActivity(), R.drawable.orange_border_drawable, ivUpi);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivBank);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivPhonepe);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivGpay);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivPaytm);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivRpPay);

                cvNetBankingDisclaimer.setVisibility(View.GONE);

                cvUpiDisclaimer.setVisibility(View.VISIBLE);
                cvDepositInfo.setVisibility(View.VISIBLE);
                cvUTR.setVisibility(View.VISIBLE);

                tvInstanceLimit.setText(String.format(getString(R.string.instance_limit), minAmountUpi, maxAmountUpi));

                minAmount = minAmountUpi;
                maxAmount = maxAmountUpi;


            }
        });


        // RpPay shows no account, so it skips accountMissing and the map lookup. The account text
        // views keep whatever the previous method set.
        ivRpPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentType = "RpPay";

                Validations.setImageBackground(getActivity(), R.drawable.orange_border_drawable, ivRpPay);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivBank);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivPhonepe);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivGpay);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivPaytm);
                Validations.setImageBackground(getActivity(), android.R.color.transparent, ivUpi);

                cvNetBankingDisclaimer.setVisibility(View.GONE);

                // Hiding the UTR card matches the deposit check, which does not ask for a UTR when
                // paymentType is "RpPay".
                cvUpiDisclaimer.setVisibility(View.GONE);
                cvDepositInfo.setVisibility(View.GONE);
                cvUTR.setVisibility(View.GONE);

                tvInstanceLimit.setText(String.format(getString(R.string.instance_limit), minAmountRpPay, maxAmountRpPay));

                minAmount = minAmountRpPay;
                maxAmount = maxAmountRpPay;

            }
        });


        // Copies whatever the account name view currently shows, under the clip label "Copy".
        // getActivity must be non-null, so this works only while the fragment is attached.
        ivCopyAccountName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Copy", tvBankAccountName.getText());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getActivity(), "Account Name Copy", Toast.LENGTH_SHORT).show();
            }
        });

        // Same as above, for the account number view.
        ivCopyAccountNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Copy", tvAccountNumber.getText());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getActivity(), "Account Number Copy", Toast.LENGTH_SHORT).show();
            }
        });

        // Same as above, for the Swift/IFSC view. That view is filled only by the bank icon.
        ivCopyIFSC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Copy", tvSwiftIFSC.getText());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getActivity(), "IFSC Code Copy", Toast.LENGTH_SHORT).show();
            }
        });

        tvAmount300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adds the chip value to the current amount, with empty text, or text too long for
                // an int, counting as 0. For example, "500" plus this chip gives "800".
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount());
                amount = amount + 300;

                etAmount.setText(String.valueOf(amount));
                // Moves the cursor to the end of the new text, since setText would otherwise leave
                // it at the start.
                etAmount.setSelection(getAmount().length());

            }
        });

        // Same as the 300 chip, adding 500. For example, an empty field becomes "500".
        tvAmount500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount());
                amount = amount + 500;

                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());

            }
        });

        // Same as the 300 chip, adding 1000.
        tvAmount1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount());
                amount = amount + 1000;

                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());

            }
        });

        // Same as the 300 chip, adding 2000.
        tvAmount2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount());
                amount = amount + 2000;

                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());

            }
        });

        tvAmount5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 999999999 plus 5000 gives 1000004999, which has ten digits. The next chip tap
                // therefore treats the field as 0 and shows only the chip value.
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount());
                amount = amount + 5000;

                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());

            }
        });


        // Validates the form. On success the submit goes through location: first the permission,
        // then getLocation, which sends the request.
        mbDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: a chosen method, a UTR unless the method is RpPay, then
                // a non-empty amount, then min <= amount <= max. For example, with 300 and 50000
                // both 300 and 50000 pass and 299 fails.
                if (paymentType == null) {
                    Toast.makeText(getActivity(), "Please select a payment method", Toast.LENGTH_SHORT).show();
                } else if (!paymentType.equals("RpPay") && getUpi().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Utr Number", Toast.LENGTH_SHORT).show();
                } else if (getAmount().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (getAmount().length() < 10 && Integer.parseInt(getAmount()) >= minAmount && Integer.parseInt(getAmount()) <= maxAmount) {

                    // With permission already granted, getLocation runs and submits at once.
                    // Otherwise the request is made, and getLocation runs from
                    // onRequestPermissionsResult once access is given.
                    if (ContextCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        getLocation();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{ACCESS_FINE_LOCATION}, LOCATION_PERMISSIONS_REQUEST);
                    }
                } else {
                    // Reached for an amount outside the range or one with ten or more digits.
                    // R.string.instance_limit_msg is filled with the current minAmount and
                    // maxAmount.
                    Toast.makeText(getActivity(), String.format(getString(R.string.instance_limit_msg), minAmount, maxAmount), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    // True, after saying so, while the bank details answer has not stored this method's account;
    // the icon's tap then chooses nothing.
    private boolean accountMissing(String key) {
        // A non-null entry means manualBankDetailsApiResponse got at least as far as this method's
        // key.
        if (depositWithdrawalMap.get(key) != null) {
            return false;
        }
        Toast.makeText(getActivity(), "Payment details are not loaded yet, please try again", Toast.LENGTH_SHORT).show();
        return true;
    }


    // Trimmed, so " 500 " counts as "500" in validation and in the chips. Empty text gives "",
    // which every caller checks before parsing.
    private String getAmount() {
        return etAmount.getText().toString().trim();
    }


    /*Manual Bank Details*/
    private void manualBankDetailsApi() {

        viewDialoque.showDialog();

        retroApi.manualBankDetails().enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                viewDialoque.hideDialog();

                if (response.isSuccessful() && response.body() != null) {
                    manualBankDetailsApiResponse(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                viewDialoque.hideDialog();
                // Network or conversion failure: the dialog is closed and Validations.networkError
                // reports it. The map stays as it was.
                Validations.networkError(getActivity());
            }
        });
    }

    // Expects top-level objects "bank", "Ppay", "Gpay", "Paytm" and "Upi", each holding encrypted
    // strings. Keys are read in that order. If one is missing, getJSONObject throws into the catch
    // below, so entries stored before it stay and later ones and the default selection are
    // skipped. For example, a missing "Gpay" leaves only "bank" and "Ppay" stored.
    private void manualBankDetailsApiResponse(String response) {
        try {

            // One MCrypt instance is reused for every field. Each value goes through decrypt and
            // is wrapped in a new String before it is stored.
            MCrypt mCrypt = new MCrypt();

            JSONObject jsonObject = new JSONObject(response);

            JSONObject object = jsonObject.getJSONObject("bank");

            DepositWithdrawalModel depositWithdrawalModel = new DepositWithdrawalModel();

            depositWithdrawalModel.setAccountName(new String(mCrypt.decrypt(object.getString("account_name"))));
            depositWithdrawalModel.setAccountNumber(new String(mCrypt.decrypt(object.getString("account_number"))));
            // Only the bank entry carries swift_ifsc. The other four entries leave it unset, and
            // their icons hide that row.
            depositWithdrawalModel.setSwiftIfsc(new String(mCrypt.decrypt(object.getString("swift_ifsc"))));

            depositWithdrawalMap.put("bank", depositWithdrawalModel);

            object = jsonObject.getJSONObject("Ppay");

            depositWithdrawalModel = new DepositWithdrawalModel();

            depositWithdrawalModel.setAccountName(new String(mCrypt.decrypt(object.getString("account_name"))));
            depositWithdrawalModel.setAccountNumber(new String(mCrypt.decrypt(object.getString("account_number"))));

            depositWithdrawalMap.put("Ppay", depositWithdrawalModel);

            object = jsonObject.getJSONObject("Gpay");

            depositWithdrawalModel = new DepositWithdrawalModel();

            depositWithdrawalModel.setAccountName(new String(mCrypt.decrypt(object.getString("account_name"))));
            depositWithdrawalModel.setAccountNumber(new String(mCrypt.decrypt(object.getString("account_number"))));

            depositWithdrawalMap.put("Gpay", depositWithdrawalModel);

            object = jsonObject.getJSONObject("Paytm");

            depositWithdrawalModel = new DepositWithdrawalModel();

            depositWithdrawalModel.setAccountName(new String(mCrypt.decrypt(object.getString("account_name"))));
            depositWithdrawalModel.setAccountNumber(new String(mCrypt.decrypt(object.getString("account_number"))));

            depositWithdrawalMap.put("Paytm", depositWithdrawalModel);

            object = jsonObject.getJSONObject("Upi");

            depositWithdrawalModel = new DepositWithdrawalModel();

            depositWithdrawalModel.setAccountName(new String(mCrypt.decrypt(object.getString("account_name"))));
            depositWithdrawalModel.setAccountNumber(new String(mCrypt.decrypt(object.getString("account_number"))));

            depositWithdrawalMap.put("Upi", depositWithdrawalModel);

            // Selects net banking by default once its account is stored. performClick runs the
            // listener even when the options response has hidden the icon.
            ivBank.performClick();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Submits an account-based deposit with the typed amount and UTR. Profile values come fresh
    // from SharedPreferences here, not from the fields userAddressDetailsApiResponse filled. Any
    // exception while building the call is caught, and nothing is sent.
    private void manualPaymentApi() {

        try {

            viewDialoque.showDialog();

            SharedPreferences userPreference = Validations.getSharedPreferences(getActivity());

            String dpId = userPreference.getString("sp_emp_id", null);
            String userName = userPreference.getString("sp_emp_name", null);
            String lastName = userPreference.getString("sp_emp_last_name", null);
            String mobile = userPreference.getString("sp_emp_contact", null);
            String address = userPreference.getString("sp_address", null);
            String city = userPreference.getString("sp_emp_city", null);
            String state = userPreference.getString("sp_emp_state", null);
            String postcode = userPreference.getString("sp_postcode", null);
            String email = userPreference.getString("sp_email_google", null);

            String last_name;

            // The last name falls back to the first name when the stored last name fails
            // Validations.isValidString. For example, an empty "sp_emp_last_name" sends the
            // "sp_emp_name" value twice.
            if (Validations.isValidString(lastName)) {
                last_name = lastName;
            } else {
                last_name = userName;
            }

            MCrypt mCrypt = new MCrypt();

            // Posted on the default EventBus before each request in this class that sends dp_id.
            EventBus.getDefault().post(new CheckSessionLogoutEvent());

            // Arguments go in the order RetroApi.manualPayment declares: id, amount, UTR, first
            // name, last name, mobile, paymentType, address, city, state, postcode, email. Each is
            // passed through mCrypt.encrypt and then MCrypt.bytesToHex.
            retroApi.manualPayment(MCrypt.bytesToHex(mCrypt.encrypt(dpId)), MCrypt.bytesToHex(mCrypt.encrypt(getAmount()))
                            , MCrypt.bytesToHex(mCrypt.encrypt(getUpi())), MCrypt.bytesToHex(mCrypt.encrypt(userName))
                            , MCrypt.bytesToHex(mCrypt.encrypt(last_name)), MCrypt.bytesToHex(mCrypt.encrypt(mobile))
                            , MCrypt.bytesToHex(mCrypt.encrypt(paymentType)), MCrypt.bytesToHex(mCrypt.encrypt(address))
                            , MCrypt.bytesToHex(mCrypt.encrypt(city)), MCrypt.bytesToHex(mCrypt.encrypt(state))
                            , MCrypt.bytesToHex(mCrypt.encrypt(postcode)), MCrypt.bytesToHex(mCrypt.encrypt(email)))
                    .enqueue(new Callback<String>() {
                        @SuppressLint({"SetTextI18n"})
                        @Override
                        public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                            viewDialoque.hideDialog();

                            // A response can arrive after the fragment has detached. Without an
                            // activity the dialog and navigation are skipped.
                            if (getActivity() == null) return;
                            // The body's content is not inspected. Any successful response with a
                            // body counts as an accepted request.
                            if (response.isSuccessful() && response.body() != null) {

                                new MaterialAlertDialogBuilder(getActivity())
                                        .setCancelable(false)
                                        .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                                        .setTitle("Deposit")
                                        .setMessage("Your request is in process")
                                        .setPositiveButton("Ok", (dialog, which) -> {
                                            // The intent is built from MyApplication's current
                                            // activity. CLEAR_TOP plus NEW_TASK brings DashBoard
                                            // forward over this screen.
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
                        public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                            // No request reached the server, or its answer could not be converted.
                            // The dialog closes and the error helper is called.
                            viewDialoque.hideDialog();
                            Validations.networkError(getActivity());
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Submits an RpPay deposit using the address fields from userAddressDetailsApiResponse and the
    // coordinates from getLocation. The amount is the raw field text, not the trimmed getAmount
    // value used in validation.
    private void rushPayManualApi() {

        try {
            viewDialoque.showDialog();

            String amount = etAmount.getText().toString();

            MCrypt mCrypt = new MCrypt();

            // A zero coordinate counts as missing location. The last fix saved by getLocation as
            // "lat,long" in "sp_location" is used instead.
            if (latitude == 0 || longitude == 0) {

                SharedPreferences userPreference = Validations.getSharedPreferences(getActivity());

                String savedLocation = userPreference.getString("sp_location", "");

                // For example, "12.5,77.25" splits into two parts, giving latitude 12.5 and
                // longitude 77.25. The default "" splits into one part, so both coordinates stay
                // 0.
                String[] parts = savedLocation.split(",");

                if (parts.length >= 2) {
                    String latitudeStr = parts[0].trim();
                    String longitudeStr = parts[1].trim();

                    // A part that is not a number throws NumberFormatException. The outer catch
                    // takes it, and no request is sent.
                    latitude = Double.parseDouble(latitudeStr);

                    longitude = Double.parseDouble(longitudeStr);
                }

            }

            EventBus.getDefault().post(new CheckSessionLogoutEvent());

            // Arguments go in the order RetroApi.rushPayManual declares: id, amount, address,
            // city, postcode, first name, last name, email, mobile, latitude, longitude, state.
            // Each is encrypted and hex-encoded. The coordinates go as decimal strings from
            // String.valueOf.
            retroApi.rushPayManual(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)), MCrypt.bytesToHex(mCrypt.encrypt(amount))
                            , MCrypt.bytesToHex(mCrypt.encrypt(address)), MCrypt.bytesToHex(mCrypt.encrypt(city))
                            , MCrypt.bytesToHex(mCrypt.encrypt(postcode)), MCrypt.bytesToHex(mCrypt.encrypt(firstname))
                            , MCrypt.bytesToHex(mCrypt.encrypt(lastname)), MCrypt.bytesToHex(mCrypt.encrypt(email))
                            , MCrypt.bytesToHex(mCrypt.encrypt(mobile)), MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(latitude)))
                            , MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(longitude))), MCrypt.bytesToHex(mCrypt.encrypt(state)))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                            viewDialoque.hideDialog();

                            // Skips navigation when the fragment has already detached by the time
                            // the answer arrives.
                            if (getActivity() == null) return;
                            if (response.isSuccessful() && response.body() != null) {

                                try {

                                    // The decrypted body becomes the "game_url" extra for
                                    // AppWebView, with type "ManualDepositRpUpi". A decrypt
                                    // failure is caught, and the user stays on this screen.
                                    Intent intent = new Intent(getActivity(), AppWebView.class);
                                    intent.putExtra("type", "ManualDepositRpUpi");
                                    intent.putExtra("game_url", new String(mCrypt.decrypt(response.body())));
                                    startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                            // Same failure handling as the other requests: the dialog closes and
                            // the network error helper is called.
                            viewDialoque.hideDialog();
                            Validations.networkError(getActivity());
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void rushPayManualApiResponse(String response) {

        viewDialoque.showDialog();

        wvContainer.getSettings().setJavaScriptEnabled(true);
        wvContainer.getSettings().setLoadsImagesAutomatically(true);
        wvContainer.getSettings().setDomStorageEnabled(true);
        wvContainer.setScrollBarStyle(0);
        wvContainer.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        wvContainer.getSettings().setLoadWithOverviewMode(true);
        wvContainer.getSettings().setUseWideViewPort(true);
        wvContainer.getSettings().setBuiltInZoomControls(false);
        wvContainer.getSettings().setSupportZoom(false);

        wvContainer.setWebChromeClient(new WebChromeClient());

        wvContainer.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                viewDialoque.hideDialog();
            }

        });

        wvContainer.loadUrl(response);


    }


    @Override
    public void onDestroy() {
        // Stops and releases the WebView and the location updates before the fragment goes away. It is null if onCreateView
        // never ran.
        if (wvContainer != null) {
            wvContainer.stopLoading();
            wvContainer.removeAllViews();
            wvContainer.destroy();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

        super.onDestroy();
    }

    /*Manual Payment Options*/
    private void manualPayOptionsApi() {

        // Loads which methods are enabled and their limits. Its response shows or hides icons and
        // gives a method already chosen its limits.
        viewDialoque.showDialog();

        // Only a successful response with a body is parsed. Otherwise icons keep their layout
        // visibility and the limits stay 0.
        retroApi.manualPayOptions().enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                viewDialoque.hideDialog();

                if (response.isSuccessful() && response.body() != null) {
                    manualPayOptionsApiResponse(response.body());
                }

            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                viewDialoque.hideDialog();
                Validations.networkError(getActivity());
            }
        });


    }

    // Expects a "data" array of objects with "id", "status", "minamt" and "maxamt". Ids 1 to 6 map
    // in turn to the bank, the next four account methods and RpPay. Other ids are ignored. A
    // missing or non-integer field throws, the loop stops there, and the re-tap below is skipped.
    private void manualPayOptionsApiResponse(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);

            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.getJSONObject(i);

                // For example, {"id":1,"status":1,"minamt":300,"maxamt":50000} shows the bank icon
                // with limits 300 to 50000. Any status other than 1 hides the icon and leaves its
                // limits unchanged.
                if (object.getInt("id") == 1) {

                    if (object.getInt("status") == 1) {

                        minAmountNetBank = object.getInt("minamt");
                        maxAmountNetBank = object.getInt("maxamt");

                        ivBank.setVisibility(View.VISIBLE);

                    } else {
                        ivBank.setVisibility(View.GONE);
                    }

                } else if (object.getInt("id") == 2) {

                    if (object.getInt("status") == 1) {

                        minAmountPhonepe = object.getInt("minamt");
                        maxAmountPhonepe = object.getInt("maxamt");

                        ivPhonepe.setVisibility(View.VISIBLE);

                    } else {
                        ivPhonepe.setVisibility(View.GONE);
                    }

                } else if (object.getInt("id") == 3) {

                    if (object.getInt("status") == 1) {

                        minAmountGpay = object.getInt("minamt");
                        maxAmountGpay = object.getInt("maxamt");

                        ivGpay.setVisibility(View.VISIBLE);

                    } else {
                        ivGpay.setVisibility(View.GONE);
                    }

                } else if (object.getInt("id") == 4) {

                    if (object.getInt("status") == 1) {

                        minAmountPaytm = object.getInt("minamt");
                        maxAmountPaytm = object.getInt("maxamt");

                        ivPaytm.setVisibility(View.VISIBLE);

                    } else {
                        ivPaytm.setVisibility(View.GONE);
                    }

                } else if (object.getInt("id") == 5) {

                    if (object.getInt("status") == 1) {

                        minAmountUpi = object.getInt("minamt");
                        maxAmountUpi = object.getInt("maxamt");

                        ivUpi.setVisibility(View.VISIBLE);

                    } else {
                        ivUpi.setVisibility(View.GONE);
                    }

                } else if (object.getInt("id") == 6) {

                    if (object.getInt("status") == 1) {

                        minAmountRpPay = object.getInt("minamt");
                        maxAmountRpPay = object.getInt("maxamt");

                        ivRpPay.setVisibility(View.VISIBLE);

                    } else {
                        ivRpPay.setVisibility(View.GONE);
                    }

                }


            }

            // An icon copies its limits when tapped, so a method chosen before they came is
            // tapped again to take them.
            if ("NetBanking".equals(paymentType)) {
                ivBank.performClick();
            } else if ("Phonepe".equals(paymentType)) {
                ivPhonepe.performClick();
            } else if ("Gpay".equals(paymentType)) {
                ivGpay.performClick();
            } else if ("Paytm".equals(paymentType)) {
                ivPaytm.performClick();
            } else if ("OtherUpi".equals(paymentType)) {
                ivUpi.performClick();
            } else if ("RpPay".equals(paymentType)) {
                ivRpPay.performClick();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Fetches the user's address profile for dp_id. The request is built inside try because
    // encryption can throw, and the catch then sends nothing.
    private void userAddressDetailsApi() {

        try {

            viewDialoque.showDialog();

            MCrypt mCrypt = new MCrypt();

            EventBus.getDefault().post(new CheckSessionLogoutEvent());

            retroApi.userAddressDetails(MCrypt.bytesToHex(mCrypt.encrypt(dp_id))).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    viewDialoque.hideDialog();

                    // Only a successful response with a body is parsed. Otherwise the profile
                    // fields stay null until a later load.
                    if (response.isSuccessful() && response.body() != null) {
                        userAddressDetailsApiResponse(response.body());
                    }

                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(getActivity());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Expects top-level encrypted strings "firstname", "lastname", "address", "state", "city",
    // "pincode" and "mobile", each decrypted in turn. A missing key throws into the catch, leaving
    // earlier fields set and skipping every preference fallback below.
    private void userAddressDetailsApiResponse(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);

            MCrypt mCrypt = new MCrypt();

            firstname = new String(mCrypt.decrypt(jsonObject.getString("firstname")));
            lastname = new String(mCrypt.decrypt(jsonObject.getString("lastname")));
            address = new String(mCrypt.decrypt(jsonObject.getString("address")));
            // Only state is trimmed. The other fields keep any surrounding whitespace from the
            // decrypted text.
            state = new String(mCrypt.decrypt(jsonObject.getString("state"))).trim();
            city = new String(mCrypt.decrypt(jsonObject.getString("city")));
            postcode = new String(mCrypt.decrypt(jsonObject.getString("pincode")));
            mobile = new String(mCrypt.decrypt(jsonObject.getString("mobile")));

            SharedPreferences userPreference = Validations.getSharedPreferences(getActivity());

            // Invalid server values are replaced by the stored profile values
            if (!Validations.isValidStringNull(firstname)) {

                // The stored value replaces the server value even when it is null, which happens
                // when the key was never saved.
                firstname = userPreference.getString("sp_emp_name", null);

                if (firstname != null) {
                    String user_name = userPreference.getString("sp_emp_name", null);

                    firstname = user_name;
                }
            }

            if (!Validations.isValidStringNull(lastname)) {

                // Same fallback for the last name, from "sp_emp_last_name".
                lastname = userPreference.getString("sp_emp_last_name", null);

                if (lastname != null) {
                    String user_last_name = userPreference.getString("sp_emp_last_name", null);

                    lastname = user_last_name;
                }
            }

            if (!Validations.isValidStringNull(address)) {

                // Same fallback for the address, from "sp_address".
                address = userPreference.getString("sp_address", null);

                if (address != null) {
                    String user_address = userPreference.getString("sp_address", null);

                    address = user_address;
                }
            }

            if (!Validations.isValidStringNull(city)) {

                // Same fallback for the city, from "sp_emp_city".
                city = userPreference.getString("sp_emp_city", null);

                if (city != null) {
                    String user_city = userPreference.getString("sp_emp_city", null);

                    city = user_city;
                }
            }

            if (!Validations.isValidStringNull(state)) {

                // Same fallback for the trimmed state, from "sp_emp_state". The stored value is
                // used as saved, without trimming.
                state = userPreference.getString("sp_emp_state", null);

                if (state != null) {
                    String user_state = userPreference.getString("sp_emp_state", null);

                    state = user_state;
                }
            }

            if (!Validations.isValidStringNull(mobile)) {

                // Same fallback for the mobile number, from "sp_emp_contact".
                mobile = userPreference.getString("sp_emp_contact", null);

                if (mobile != null) {
                    String user_mobile = userPreference.getString("sp_emp_contact", null);

                    mobile = user_mobile;
                }
            }

            if (!Validations.isValidStringNull(postcode)) {

                // Same fallback for the postcode, from "sp_postcode".
                postcode = userPreference.getString("sp_postcode", null);

                if (postcode != null) {
                    String user_postcode = userPreference.getString("sp_postcode", null);

                    postcode = user_postcode;
                }
            }

            if (!Validations.isValidStringNull(email)) {
                // Taken whenever Validations.isValidStringNull rejects the current email value.
                email = userPreference.getString("sp_email_google", null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Returns the UTR field's text as typed, without the trimming getAmount applies.
    private String getUpi() {
        return etUtr.getText().toString();
    }


    // Called only after the deposit checks pass. Tries the network provider first and GPS only if
    // no fix came from it, saving any fix to "sp_location". It then submits whether or not a fix
    // was found. With both providers off it calls enableGPS and sends nothing; onActivityResult
    // calls it again once the settings are turned on.
    public void getLocation() {

        try {

            // Getting LocationManager object from System Service LOCATION_SERVICE
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            // Getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // No submit happens in this branch. The deposit continues only through
            // onActivityResult after the user accepts the settings dialog.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no location provider is enabled
                enableGPS();
            } else {
                if (isNetworkEnabled) {

                    try {
                        // Registers this fragment for updates every 60000 ms or 10 m. The listener
                        // callbacks do nothing, so the fix is taken from getLastKnownLocation just
                        // below.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                        if (locationManager != null) {
                            // Returns null when the provider has no cached fix. In that case
                            // location stays null and the GPS branch gets a chance.
                            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();

                                // Saved in the "lat,long" form that rushPayManualApi splits on the
                                // comma. For example, 12.5 and 77.25 are stored as "12.5,77.25".
                                String loc = latitude + "," + longitude;

                                SharedPreferences.Editor userPreferenceEdit = Validations.getSharedPreferences(getActivity()).edit();

                                userPreferenceEdit.putString("sp_location", loc);
                                userPreferenceEdit.apply();

                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }

                }

                // If GPS enabled, get latitude/longitude using GPS Services
                if (isGPSEnabled) {
                    // GPS is asked only when location is still null. That happens when the network
                    // provider is off or gave no cached fix, and no fix is left from an earlier
                    // call.
                    if (location == null) {

                        try {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                            if (locationManager != null) {
                                location = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (location != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();

                                    String loc = latitude + "," + longitude;

                                    SharedPreferences.Editor userPreferenceEdit = Validations.getSharedPreferences(getActivity()).edit();

                                    userPreferenceEdit.putString("sp_location", loc);
                                    userPreferenceEdit.apply();

                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // paymentType is non-null here because every path into getLocation starts from a
                // deposit tap that passed the null check.
                if (paymentType.equals("RpPay")) {
                    rushPayManualApi();
                } else {
                    manualPaymentApi();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Runs the location step again after the user answers the prompt. It reads the current
    // permission state rather than grantResults.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        if (requestCode == LOCATION_PERMISSIONS_REQUEST) {
            // Access granted: the deposit continues exactly as if permission had been held from
            // the start.
            if (ActivityCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), ACCESS_FINE_LOCATION)) {

                // Denied, but the platform still allows asking. The non-cancelable dialog's only
                // button asks again with the same request code.
                new MaterialAlertDialogBuilder(getActivity())
                        .setCancelable(false)
                        .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                        .setTitle("Location Permission")
                        .setMessage("Allow location permission")
                        .setPositiveButton("Ok", (dialog, which) -> ActivityCompat.requestPermissions(getActivity(), new String[]{ACCESS_FINE_LOCATION}, LOCATION_PERMISSIONS_REQUEST))
                        .create()
                        .show();

            } else {

                // Denied with no rationale allowed. The button opens this app's details page in
                // system settings, built from its package name, and asks for permission again.
                new MaterialAlertDialogBuilder(getActivity())
                        .setCancelable(false)
                        .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                        .setTitle("Location Permission")
                        .setMessage("Allow location permission")
                        .setPositiveButton("Ok", (dialog, which) -> {

                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);

                            ActivityCompat.requestPermissions(getActivity(), new String[]{ACCESS_FINE_LOCATION}, LOCATION_PERMISSIONS_REQUEST);
                        })
                        .create()
                        .show();

            }
        }

    }

    @Override
    public void onLocationChanged(@NonNull Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {

    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {

    }


    // Asks Play services whether a high-accuracy request, every 5000 ms with 2000 ms fastest, can
    // run. setAlwaysShow forces the dialog to offer the change. When settings are already
    // satisfied the listener does nothing, and the user must tap deposit again.
    private void enableGPS() {

        // Create a LocationRequest object
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2000);

        // Create a LocationSettingsRequest object
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        // Create a SettingsClient object
        SettingsClient client = LocationServices.getSettingsClient(getActivity());

        // Create a Task object
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // Add a listener to the Task object
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // getResult with ApiException.class rethrows the task's failure as an
                    // ApiException, so the switch below can read its status code.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize location requests here.
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        // Shows the system prompt to turn location on, started on the activity
                        // with REQUEST_CHECK_SETTINGS. The answer comes back through
                        // onActivityResult.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                                resolvable.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                                e.printStackTrace();
                            }
                            break;
                        // The settings cannot be changed from a dialog, so nothing is shown and no
                        // deposit is sent.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. No way to fix the settings so we won't show the dialog.
                            break;
                    }
                }
            }
        });


    }

    // Handles the settings prompt from enableGPS. Only RESULT_OK reruns getLocation, which now
    // finds a provider enabled and submits. Any other result leaves the deposit unsent.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                // The user agreed to change location settings.
                getLocation();
            }
        }
    }

}
