/*
 * Runs an instant UPI deposit screen: preset chips build an amount, the user types or picks a
 * saved UPI ID, and a deposit tap checks location permission and the amount range before reading
 * the device location. On creation it requests the user's address details and the active payment
 * gateway from the server. The address reply fills the name, address and contact fields, and the
 * gateway reply sets gatewayId, gatewayName and gatewayType. getLocation is the hub: after reading
 * a location it picks one of six request methods by gatewayId, and each one saves the UPI ID,
 * sends the encrypted fields and opens AppWebView with the URL that comes back. Permission and
 * location-settings results re-enter through onRequestPermissionsResult and onActivityResult, and
 * onDestroy removes the location updates.
 */
package com.pritador.project.os;

import android.Manifest;
import android.app.Activity;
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
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.project.os.Adapter.UpiArrayAdapter;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationListener only so it can be passed to requestLocationUpdates and
 * removeUpdates. The values it uses come from getLastKnownLocation inside getLocation, not from
 * the callbacks.
 */
public class InstantDepositFragment extends Fragment implements LocationListener {

    /**
     * Request code passed to requestPermissions for ACCESS_FINE_LOCATION and matched in
     * onRequestPermissionsResult; the deposit button and both permission dialogs use it.
     */
    public static final int LOCATION_PERMISSIONS_REQUEST = 1221;
    /**
     * Minimum movement in metres before the framework reports a new location, passed as the
     * distance argument of requestLocationUpdates.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * Minimum time between location updates in milliseconds: 1000 * 60 = 60000 ms, one minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
    /**
     * Request code for the location-settings resolution started in enableGPS and matched in
     * onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 10001;
    /**
     * Retrofit service built in initialize. Every server call here goes through it, so initialize
     * must run before getLocation, userAddressDetailsApi or instantPayUrlsApi.
     */
    private RetroApi retroApi;
    /**
     * Progress dialog shown before each request and hidden in both onResponse and onFailure, so it
     * never stays up after a reply or a failure.
     */
    private ViewDialoque viewDialoque;
    /**
     * Last location read in getLocation. Once it is set, later calls skip the GPS branch, because
     * that branch runs only while this is still null.
     */
    private Location location;
    /**
     * Filled by userAddressDetailsApiResponse, except dp_id, which initialize reads from
     * "sp_emp_id". All of them are sent to the payment gateway, so a deposit before the address
     * reply arrives sends their initial null values.
     */
    private String address, state, city, postcode, mobile, dp_id, email, firstname, lastname;
    /**
     * Coordinates sent with each payment. They stay 0.0 until getLocation reads a last-known
     * location or the deposit tap loads them from "sp_location".
     */
    private double latitude, longitude;
    private LocationManager locationManager;
    private LocationRequest locationRequest;
    /**
     * Refreshed from the provider state on every getLocation call; when both this and
     * isNetworkEnabled are false, getLocation asks for location settings instead of starting a
     * payment.
     */
    private boolean isGPSEnabled = false;
    private boolean isNetworkEnabled = false;
    private MaterialButton mbDeposit;
    private TextInputEditText etAmount, etUpiId;
    /**
     * Set from data.id in the gateway reply. It starts at 0, which matches no branch in
     * getLocation, so no payment starts until that reply has arrived.
     */
    private int gatewayId;
    /**
     * Passed to AppWebView as "game_url_type" with the payment URL.
     */
    private String gatewayType;
    private String gatewayName;
    private TextView tvAmount300, tvAmount500, tvAmount1000, tvAmount2000, tvAmount5000, tvAmount10000, tvAmount15000, tvAmount20000, tvAmount25000;
    private TextView tvUpiId;
    /**
     * UPI field. Its suggestions come from the saved "sp_upi_id" list, and it is prefilled with
     * the first saved ID when empty.
     */
    private AutoCompleteTextView txtUpi;
    private int MAX_LOC = 12;
    private double[] latArray = {25.416676, 21.779188, 21.164993, 23.125587, 22.511976, 12.695032, 23.302189, 9.515625, 20.484348, 24.953514, 21.092159, 25.563322};
    private double[] lngArray = {86.129379, 87.744629, 81.775307, 88.546867, 88.250992, 78.621887, 81.356804, 78.100014, 86.119194, 84.011787, 71.770462, 84.869804};

    public static InstantDepositFragment newInstance() {
        return new InstantDepositFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup order matters: the view lookups must come before setListener and the UPI adapter,
        // and initialize must create retroApi and viewDialoque before the three calls that use
        // them.
        View view = inflater.inflate(R.layout.instant_deposit_fragment, container, false);
        lookupView(view);
        setListener();
        initialize();
        // Runs while gatewayId is still 0, so this call only reads and stores a location, or asks
        // for location settings; it cannot start a payment.
        getLocation();
        // The address and gateway requests are queued one after the other and may finish in either
        // order; each one fills its own fields.
        userAddressDetailsApi();
        instantPayUrlsApi();
        // Saved UPI IDs are kept as one string joined by ';', for example "a@x;b@y" becomes the
        // two suggestions "a@x" and "b@y".
        String upiId = Validations.getSharedPreferences(getActivity()).getString("sp_upi_id", null);
        if (Validations.isValidString(upiId)) {
            // split drops trailing empty strings, but a string with no ';' still gives a one-item
            // list, so the isEmpty check only guards a string made of separators.
            List<String> date_sp_list = Arrays.asList(upiId.split(";"));
            if (!date_sp_list.isEmpty()) {
                UpiArrayAdapter customFoodAdapter = new UpiArrayAdapter(getActivity(), date_sp_list);
                txtUpi.setAdapter(customFoodAdapter);
            }
        }
        return view;
    }

    /**
     * Binds every widget the listeners and request methods read. onCreateView calls it first,
     * because setListener dereferences these fields right away.
     */
    private void lookupView(View view) {
        tvUpiId = view.findViewById(R.id.tvUpiId);
        etAmount = view.findViewById(R.id.etAmount);
        mbDeposit = view.findViewById(R.id.mbDeposit);
        tvAmount300 = view.findViewById(R.id.tvAmount300);
        tvAmount500 = view.findViewById(R.id.tvAmount500);
        tvAmount1000 = view.findViewById(R.id.tvAmount1000);
        tvAmount2000 = view.findViewById(R.id.tvAmount2000);
        tvAmount5000 = view.findViewById(R.id.tvAmount5000);
        tvAmount10000 = view.findViewById(R.id.tvAmount10000);
        tvAmount15000 = view.findViewById(R.id.tvAmount15000);
        tvAmount20000 = view.findViewById(R.id.tvAmount20000);
        tvAmount25000 = view.findViewById(R.id.tvAmount25000);
        txtUpi = view.findViewById(R.id.txtUpi);
    }

    /**
     * Creates the Retrofit service and progress dialog and reads the user id sent with every
     * request; "sp_emp_id" gives null when it was never stored.
     */
    private void initialize() {
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        viewDialoque = new ViewDialoque(getActivity());
        dp_id = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);
    }

    /**
     * Wires the nine amount chips and the deposit button. The deposit button is also clicked from
     * code by onRequestPermissionsResult once permission is granted.
     */
    private void setListener() {
        // Each amount chip adds its value to what is already in the field, treating empty, or too
        // long for an int, as 0. With "500" in the field, tapping the 1000 chip gives "1500".
        tvAmount300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length limit of 9 keeps parseInt from overflowing, since any 9-digit number
                // is below Integer.MAX_VALUE. A 10-character value such as "1234567890" is treated
                // as 0, so tapping this chip gives "300".
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount()) + 300;
                etAmount.setText(String.valueOf(amount));
                // Moves the cursor to the end of the new text, so further typing appends to the
                // amount.
                etAmount.setSelection(getAmount().length());
            }
        });
        tvAmount500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount()) + 500;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });
        tvAmount1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount()) + 1000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });
        tvAmount2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount()) + 2000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });
        tvAmount5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount()) + 5000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });
        tvAmount10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount()) + 10000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });
        tvAmount15000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount()) + 15000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });
        tvAmount20000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount()) + 20000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });
        tvAmount25000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() || getAmount().length() > 9 ? "0" : getAmount()) + 25000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });
        mbDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without fine-location permission, the tap only requests it.
                // onRequestPermissionsResult then repeats the tap, so the checks below run again
                // with permission in place.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Checks run in order, UPI first and then amount, and each failure only shows
                    // a toast without touching location or the network.
                    if (getUpi().isEmpty()) {
                        Toast.makeText(getActivity(), "Please Enter Upi Id", Toast.LENGTH_SHORT).show();
                    } else if (getAmount().isEmpty()) {
                        Toast.makeText(getActivity(), "Please Enter Amount", Toast.LENGTH_SHORT).show();
                    } else if (getAmount().length() > 9 || Integer.parseInt(getAmount()) < 300 || Integer.parseInt(getAmount()) > 50000) {
                        Toast.makeText(getActivity(), "Amount should be minimum 300 - maximum  50000", Toast.LENGTH_SHORT).show();
                    } else {
                        // Fall back to the last stored location when none is known yet
                        if (latitude == 0.0 || longitude == 0.0) {
                            String emp_location = Validations.getSharedPreferences(getActivity()).getString("sp_location", "");
                            // "sp_location" is written by getLocation as "lat,lng", so "22.5,88.3"
                            // gives latitude 22.5 and longitude 88.3. An empty or missing value
                            // splits into one element, and the coordinates stay at 0.0.
                            String[] emp_location_arr = emp_location.split(",");
                            if (emp_location_arr.length >= 2) {
                                String latStr = emp_location_arr[0].trim();
                                String lngStr = emp_location_arr[1].trim();
                                latitude = Double.parseDouble(latStr);
                                longitude = Double.parseDouble(lngStr);
                            }
                        }
                        // getLocation tries to refresh the coordinates and then starts the payment
                        // for the current gatewayId. If both providers are off, it asks for
                        // location settings instead, and nothing is sent on this tap.
                        getLocation();
                    }
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSIONS_REQUEST);
                }
            }
        });
    }

    /**
     * Trimmed amount text. The chips, the validation and every payment request read the amount
     * through this method.
     */
    private String getAmount() {
        return etAmount.getText().toString().trim();
    }

    /**
     * Unlike getAmount this is not trimmed, so spaces typed around the ID are saved and sent as
     * they are.
     */
    private String getUpi() {
        return txtUpi.getText().toString();
    }

    /**
     * Fetches the active gateway. Only a successful response with a body is parsed, so an error
     * response leaves gatewayId at 0, and deposits then start no payment.
     */
    private void instantPayUrlsApi() {
        viewDialoque.showDialog();
        Call<String> call = retroApi.instantPayUrls();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        instantPayUrlsApiResponse(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Expects a JSON object with "data" holding "id", "name" and "type". A missing key throws, and
     * the catch leaves every field not yet set unchanged.
     */
    private void instantPayUrlsApiResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject depositJsonObject = jsonObject.getJSONObject("data");
            gatewayId = depositJsonObject.getInt("id");
            gatewayName = depositJsonObject.getString("name");
            gatewayType = depositJsonObject.getString("type");
            // Shows the gateway name in the UPI label, for example "UPI ID (abc)" when the name is
            // "abc".
            tvUpiId.setText("UPI ID (" + gatewayName + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request for gatewayId 1. It saves the UPI ID, posts CheckSessionLogoutEvent, then sends
     * thirteen encrypted fields: user id, amount, address, names, email, mobile, city, postcode,
     * UPI, latitude, longitude, state. The next four methods follow the same steps and field order
     * and differ only in the RetroApi call.
     */
    private void zenpayUpiPaymentApi() {
        try {
            viewDialoque.showDialog();
            MCrypt mCrypt = new MCrypt();
            String upi = getUpi();
            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sp_Preferences.edit();
            // Keeps "sp_upi_id" free of duplicates by appending only IDs not already listed. With
            // "a@x;b@y" stored, entering "c@z" stores "a@x;b@y;c@z", while entering "a@x" writes
            // nothing.
            String upiId = sp_Preferences.getString("sp_upi_id", null);
            if (Validations.isValidString(upiId)) {
                List<String> date_sp_list = Arrays.asList(upiId.split(";"));
                boolean containsItem = date_sp_list.contains(upi);
                if (!containsItem) {
                    upiId = upiId + ";";
                    editor.putString("sp_upi_id", upiId + upi);
                    editor.apply();
                }
            } else {
                // With nothing stored yet, the entered ID becomes the whole list.
                editor.putString("sp_upi_id", upi);
                editor.apply();
            }
            // Posted on the default EventBus before the request goes out; any subscribers are
            // registered outside this fragment.
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            // Each value goes through mCrypt.encrypt and then MCrypt.bytesToHex. An exception from
            // either is caught by the outer catch, so the request is never queued and the progress
            // dialog shown above stays up.
            Call<String> call = retroApi.zenpayUpiPayment(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getAmount())),
                    MCrypt.bytesToHex(mCrypt.encrypt(address)),
                    MCrypt.bytesToHex(mCrypt.encrypt(firstname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(lastname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(email)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mobile)),
                    MCrypt.bytesToHex(mCrypt.encrypt(city)),
                    MCrypt.bytesToHex(mCrypt.encrypt(postcode)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getUpi())),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(latitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(longitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(state)));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    // The reply can arrive after the fragment is detached. getActivity() is then
                    // null, so it returns before touching preferences or starting an activity.
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
                            SharedPreferences.Editor editor = sp_Preferences.edit();
                            // Records the UPI ID used for this deposit under a separate key from
                            // the suggestion list; it reads the field as it is when the reply
                            // arrives.
                            editor.putString("sp_ins_upi", getUpi());
                            editor.apply();
                            Intent intent = new Intent(getActivity(), AppWebView.class);
                            intent.putExtra("type", "InstantDeposit");
                            // The raw response body is used as the URL to open. Only getPayuUPI
                            // decrypts its body first.
                            intent.putExtra("game_url", response.body());
                            intent.putExtra("game_url_type", gatewayType);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request for gatewayId 2; same preference update, event, field order and reply handling as
     * zenpayUpiPaymentApi, through a different RetroApi endpoint.
     */
    private void rushpayInstantPaymentApi() {
        try {
            viewDialoque.showDialog();
            MCrypt mCrypt = new MCrypt();
            String upi = getUpi();
            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sp_Preferences.edit();
            String upiId = sp_Preferences.getString("sp_upi_id", null);
            if (Validations.isValidString(upiId)) {
                List<String> date_sp_list = Arrays.asList(upiId.split(";"));
                boolean containsItem = date_sp_list.contains(upi);
                if (!containsItem) {
                    upiId = upiId + ";";
                    editor.putString("sp_upi_id", upiId + upi);
                    editor.apply();
                }
            } else {
                editor.putString("sp_upi_id", upi);
                editor.apply();
            }
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            Call<String> call = retroApi.rushpayInstantPayment(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getAmount())),
                    MCrypt.bytesToHex(mCrypt.encrypt(address)),
                    MCrypt.bytesToHex(mCrypt.encrypt(firstname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(lastname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(email)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mobile)),
                    MCrypt.bytesToHex(mCrypt.encrypt(city)),
                    MCrypt.bytesToHex(mCrypt.encrypt(postcode)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getUpi())),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(latitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(longitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(state)));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
                            SharedPreferences.Editor editor = sp_Preferences.edit();
                            editor.putString("sp_ins_upi", getUpi());
                            editor.apply();
                            Intent intent = new Intent(getActivity(), AppWebView.class);
                            intent.putExtra("type", "InstantDeposit");
                            intent.putExtra("game_url", response.body());
                            intent.putExtra("game_url_type", gatewayType);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request for gatewayId 3; same steps and field order as zenpayUpiPaymentApi, using
     * paygpayInstantPayment.
     */
    private void paygpayInstantPaymentApi() {
        try {
            viewDialoque.showDialog();
            MCrypt mCrypt = new MCrypt();
            String upi = getUpi();
            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sp_Preferences.edit();
            String upiId = sp_Preferences.getString("sp_upi_id", null);
            if (Validations.isValidString(upiId)) {
                List<String> date_sp_list = Arrays.asList(upiId.split(";"));
                boolean containsItem = date_sp_list.contains(upi);
                if (!containsItem) {
                    upiId = upiId + ";";
                    editor.putString("sp_upi_id", upiId + upi);
                    editor.apply();
                }
            } else {
                editor.putString("sp_upi_id", upi);
                editor.apply();
            }
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            Call<String> call = retroApi.paygpayInstantPayment(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getAmount())),
                    MCrypt.bytesToHex(mCrypt.encrypt(address)),
                    MCrypt.bytesToHex(mCrypt.encrypt(firstname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(lastname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(email)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mobile)),
                    MCrypt.bytesToHex(mCrypt.encrypt(city)),
                    MCrypt.bytesToHex(mCrypt.encrypt(postcode)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getUpi())),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(latitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(longitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(state)));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
                            SharedPreferences.Editor editor = sp_Preferences.edit();
                            editor.putString("sp_ins_upi", getUpi());
                            editor.apply();
                            Intent intent = new Intent(getActivity(), AppWebView.class);
                            intent.putExtra("type", "InstantDeposit");
                            intent.putExtra("game_url", response.body());
                            intent.putExtra("game_url_type", gatewayType);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request for gatewayId 4; same steps and field order as zenpayUpiPaymentApi, using
     * atompayInstantPayment.
     */
    private void atompayInstantPaymentApi() {
        try {
            viewDialoque.showDialog();
            MCrypt mCrypt = new MCrypt();
            String upi = getUpi();
            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sp_Preferences.edit();
            String upiId = sp_Preferences.getString("sp_upi_id", null);
            if (Validations.isValidString(upiId)) {
                List<String> date_sp_list = Arrays.asList(upiId.split(";"));
                boolean containsItem = date_sp_list.contains(upi);
                if (!containsItem) {
                    upiId = upiId + ";";
                    editor.putString("sp_upi_id", upiId + upi);
                    editor.apply();
                }
            } else {
                editor.putString("sp_upi_id", upi);
                editor.apply();
            }
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            Call<String> call = retroApi.atompayInstantPayment(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getAmount())),
                    MCrypt.bytesToHex(mCrypt.encrypt(address)),
                    MCrypt.bytesToHex(mCrypt.encrypt(firstname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(lastname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(email)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mobile)),
                    MCrypt.bytesToHex(mCrypt.encrypt(city)),
                    MCrypt.bytesToHex(mCrypt.encrypt(postcode)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getUpi())),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(latitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(longitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(state)));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
                            SharedPreferences.Editor editor = sp_Preferences.edit();
                            editor.putString("sp_ins_upi", getUpi());
                            editor.apply();
                            Intent intent = new Intent(getActivity(), AppWebView.class);
                            intent.putExtra("type", "InstantDeposit");
                            intent.putExtra("game_url", response.body());
                            intent.putExtra("game_url_type", gatewayType);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request for gatewayId 5; same steps and field order as zenpayUpiPaymentApi, using
     * zaakpayInstantPayment.
     */
    private void zaakpayInstantPaymentApi() {
        try {
            viewDialoque.showDialog();
            MCrypt mCrypt = new MCrypt();
            String upi = getUpi();
            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sp_Preferences.edit();
            String upiId = sp_Preferences.getString("sp_upi_id", null);
            if (Validations.isValidString(upiId)) {
                List<String> date_sp_list = Arrays.asList(upiId.split(";"));
                boolean containsItem = date_sp_list.contains(upi);
                if (!containsItem) {
                    upiId = upiId + ";";
                    editor.putString("sp_upi_id", upiId + upi);
                    editor.apply();
                }
            } else {
                editor.putString("sp_upi_id", upi);
                editor.apply();
            }
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            Call<String> call = retroApi.zaakpayInstantPayment(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getAmount())),
                    MCrypt.bytesToHex(mCrypt.encrypt(address)),
                    MCrypt.bytesToHex(mCrypt.encrypt(firstname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(lastname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(email)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mobile)),
                    MCrypt.bytesToHex(mCrypt.encrypt(city)),
                    MCrypt.bytesToHex(mCrypt.encrypt(postcode)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getUpi())),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(latitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(longitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(state)));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
                            SharedPreferences.Editor editor = sp_Preferences.edit();
                            editor.putString("sp_ins_upi", getUpi());
                            editor.apply();
                            Intent intent = new Intent(getActivity(), AppWebView.class);
                            intent.putExtra("type", "InstantDeposit");
                            intent.putExtra("game_url", response.body());
                            intent.putExtra("game_url_type", gatewayType);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request for gatewayId 6. It saves the UPI ID like the other gateway methods, but its
     * argument order and reply handling differ.
     */
    private void getPayuUPI() {
        try {
            viewDialoque.showDialog();
            String upi = txtUpi.getText().toString();
            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
            SharedPreferences.Editor editor = sp_Preferences.edit();
            String upiId = sp_Preferences.getString("sp_upi_id", null);
            if (Validations.isValidString(upiId)) {
                List<String> date_sp_list = Arrays.asList(upiId.split(";"));
                boolean containsItem = date_sp_list.contains(upi);
                if (!containsItem) {
                    upiId = upiId + ";";
                    editor.putString("sp_upi_id", upiId + upi);
                    editor.apply();
                }
            } else {
                editor.putString("sp_upi_id", upi);
                editor.apply();
            }
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            MCrypt mCrypt = new MCrypt();
            // Field order differs from the other gateways: state comes before the UPI ID, and a
            // fourteenth field, the constant "UPI", is appended. Keep this order in step with the
            // RetroApi signature when editing.
            Call<String> call = retroApi.payuPayment(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getAmount())),
                    MCrypt.bytesToHex(mCrypt.encrypt(address)),
                    MCrypt.bytesToHex(mCrypt.encrypt(firstname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(lastname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(email)),
                    MCrypt.bytesToHex(mCrypt.encrypt(mobile)),
                    MCrypt.bytesToHex(mCrypt.encrypt(city)),
                    MCrypt.bytesToHex(mCrypt.encrypt(postcode)),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(latitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(longitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(state)),
                    MCrypt.bytesToHex(mCrypt.encrypt(getUpi())),
                    MCrypt.bytesToHex(mCrypt.encrypt("UPI")));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // This onResponse is wrapped in try because decrypting the body can throw. A
                    // failure is printed and no screen opens.
                    try {
                        viewDialoque.hideDialog();
                        if (getActivity() == null) return;
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
                                SharedPreferences.Editor editor = sp_Preferences.edit();
                                editor.putString("sp_ins_upi", getUpi());
                                editor.apply();
                                Intent intent = new Intent(getActivity(), AppWebView.class);
                                intent.putExtra("type", "InstantDeposit");
                                // This gateway returns an encrypted URL, which is decrypted with
                                // the same mCrypt instance used to encrypt the request.
                                intent.putExtra("game_url", new String(mCrypt.decrypt(response.body())));
                                intent.putExtra("game_url_type", gatewayType);
                                startActivity(intent);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the last-known location, preferring the network provider and trying GPS only when that
     * gave nothing. It stores the result as "lat,lng" in "sp_location", then starts the payment
     * for gatewayId. Any exception, such as a detached fragment making getActivity() null, is
     * printed and swallowed, so no payment starts.
     */
    public void getLocation() {
        try {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers off, it only asks for location settings; the payment branch
            // below is skipped, and onActivityResult calls this method again on success.
            if (!isGPSEnabled && !isNetworkEnabled) {
                enableGPS();
            } else {
                if (isNetworkEnabled) {
                    try {
                        // Registers this fragment for updates every 60 s or 10 m.
                        // onLocationChanged is empty, so the values used come only from the
                        // getLastKnownLocation read just after.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                // String concatenation of doubles, for example 22.5 and 88.3 gives
                                // "22.5,88.3", the format the deposit tap splits back apart.
                                String data = latitude + "," + longitude;
                                SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
                                SharedPreferences.Editor editor = sp_Preferences.edit();
                                editor.putString("sp_location", data);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                if (isGPSEnabled) {
                    // GPS is consulted only when the network provider produced no location, or is
                    // off; a location kept from an earlier call also skips it.
                    if (location == null) {
                        try {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                            if (locationManager != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (location != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                    String data = latitude + "," + longitude;
                                    SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
                                    SharedPreferences.Editor editor = sp_Preferences.edit();
                                    editor.putString("sp_location", data);
                                    editor.apply();
                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Start the payment with the gateway returned by the server
                if (gatewayId == 1) {
                    // Runs even when no location was found, so the request then carries the
                    // current latitude and longitude, possibly 0.0 or the values loaded from
                    // "sp_location".
                    zenpayUpiPaymentApi();
                } else if (gatewayId == 2) {
                    rushpayInstantPaymentApi();
                } else if (gatewayId == 3) {
                    paygpayInstantPaymentApi();
                } else if (gatewayId == 4) {
                    atompayInstantPaymentApi();
                } else if (gatewayId == 5) {
                    zaakpayInstantPaymentApi();
                } else if (gatewayId == 6) {
                    getPayuUPI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: updates registered in getLocation arrive here but do not change latitude,
     * longitude or location.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Asks the location services settings client whether a high-accuracy request (5 s interval, 2
     * s fastest) can be met. If not, it shows the system dialog to turn location on.
     */
    private void enableGPS() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Always shows the enable-location dialog as part of the resolution.
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(getActivity()).checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // A successful check needs no action here. Only an ApiException leads to the
                    // resolution below.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                } catch (ApiException e) {
                    switch (e.getStatusCode()) {
                        // Only RESOLUTION_REQUIRED is handled; other status codes, such as
                        // settings that cannot be changed, are ignored without feedback.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                                // Started on the host activity with REQUEST_CHECK_SETTINGS; the
                                // result is handled in onActivityResult below.
                                resolvableApiException.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException f) {
                                f.printStackTrace();
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // Only an accepted settings dialog retries. getLocation then reads the location
                // and, if gatewayId is set by now, starts the payment without another tap.
                if (resultCode == Activity.RESULT_OK) {
                    getLocation();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // Unregisters the listener added by requestLocationUpdates; without this the location
            // manager would keep calling back into this destroyed fragment.
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission state is read again here rather than taken from grantResults. When granted,
        // the deposit tap is repeated, so its checks run before getLocation. A denial that still allows a rationale asks again after a dialog.
        // Otherwise the app's settings page opens and the permission is requested again.
        if (requestCode == LOCATION_PERMISSIONS_REQUEST) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mbDeposit.performClick();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                new MaterialAlertDialogBuilder(getActivity())
                        .setCancelable(false)
                        .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                        .setTitle("Location Permission")
                        .setMessage("Allow location permission")
                        .setPositiveButton("Ok", (dialog, which) -> {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSIONS_REQUEST);
                        })
                        .create()
                        .show();
            } else {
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
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSIONS_REQUEST);
                        })
                        .create()
                        .show();
            }
        }
    }

    /**
     * Fetches the user's stored address and contact details for the encrypted user id. The reply
     * is parsed by userAddressDetailsApiResponse, and only a successful response with a body is
     * used.
     */
    private void userAddressDetailsApi() {
        try {
            viewDialoque.showDialog();
            MCrypt mCrypt = new MCrypt();
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            // dp_id comes from "sp_emp_id" and is encrypted and hex-encoded like the payment
            // fields.
            Call<String> call = retroApi.userAddressDetails(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            userAddressDetailsApiResponse(response.body());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts each field of the reply. Any field that Validations.isValidStringNull rejects is
     * replaced by the matching saved preference, which is null when that key was never stored. A
     * missing JSON key throws, and fields after it keep their earlier values.
     */
    private void userAddressDetailsApiResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            MCrypt mCrypt = new MCrypt();
            firstname = new String(mCrypt.decrypt(jsonObject.getString("firstname")));
            lastname = new String(mCrypt.decrypt(jsonObject.getString("lastname")));
            address = new String(mCrypt.decrypt(jsonObject.getString("address")));
            // Only the state is trimmed after decrypting; the other fields keep any padding the
            // decrypted bytes contain.
            state = new String(mCrypt.decrypt(jsonObject.getString("state"))).trim();
            city = new String(mCrypt.decrypt(jsonObject.getString("city")));
            postcode = new String(mCrypt.decrypt(jsonObject.getString("pincode")));
            mobile = new String(mCrypt.decrypt(jsonObject.getString("mobile")));
            SharedPreferences sp_Preferences = Validations.getSharedPreferences(getActivity());
            // Missing details fall back to the values stored for the user
            if (!Validations.isValidStringNull(firstname)) {
                // Falls back to the saved first name "sp_emp_name"; each of the blocks below does
                // the same with its own key.
                firstname = sp_Preferences.getString("sp_emp_name", null);
                if (firstname != null) {
                    firstname = sp_Preferences.getString("sp_emp_name", null);
                }
            }
            if (!Validations.isValidStringNull(lastname)) {
                lastname = sp_Preferences.getString("sp_emp_last_name", null);
                if (lastname != null) {
                    lastname = sp_Preferences.getString("sp_emp_last_name", null);
                }
            }
            if (!Validations.isValidStringNull(address)) {
                address = sp_Preferences.getString("sp_address", null);
                if (address != null) {
                    address = sp_Preferences.getString("sp_address", null);
                }
            }
            if (!Validations.isValidStringNull(city)) {
                city = sp_Preferences.getString("sp_emp_city", null);
                if (city != null) {
                    city = sp_Preferences.getString("sp_emp_city", null);
                }
            }
            if (!Validations.isValidStringNull(state)) {
                state = sp_Preferences.getString("sp_emp_state", null);
                if (state != null) {
                    state = sp_Preferences.getString("sp_emp_state", null);
                }
            }
            if (!Validations.isValidStringNull(mobile)) {
                mobile = sp_Preferences.getString("sp_emp_contact", null);
                if (mobile != null) {
                    mobile = sp_Preferences.getString("sp_emp_contact", null);
                }
            }
            if (!Validations.isValidStringNull(postcode)) {
                postcode = sp_Preferences.getString("sp_postcode", null);
                if (postcode != null) {
                    postcode = sp_Preferences.getString("sp_postcode", null);
                }
            }
            // When the UPI field is empty, it is prefilled with the first saved ID, for example
            // "a@x" from "a@x;b@y".
            if (!Validations.isValidStringNull(getUpi())) {
                String upiId = sp_Preferences.getString("sp_upi_id", null);
                if (Validations.isValidStringNull(upiId)) {
                    List<String> date_sp_list = Arrays.asList(upiId.split(";"));
                    if (!date_sp_list.isEmpty()) {
                        txtUpi.setText(date_sp_list.get(0));
                    }
                }
            }
            // email is never read from the reply, so its value comes only from "sp_email_google"
            // when isValidStringNull rejects the current value.
            if (!Validations.isValidStringNull(email)) {
                email = sp_Preferences.getString("sp_email_google", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
