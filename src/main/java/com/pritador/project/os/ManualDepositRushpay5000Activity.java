/*
 * Takes a manual deposit amount, adds the user's address details and a location, and sends them
 * through retroApi.rushPayManual, then opens the decrypted reply as a URL in AppWebView. onCreate
 * reads dp_id from preferences and starts the address request, whose reply fills the name, address
 * and contact fields; onResume refreshes the wallet balance each time the screen returns. A
 * deposit tap runs in this order: location permission, amount checks, getLocation, and, when no
 * provider is on, enableGPS and onActivityResult before getLocation runs again. getLocation writes
 * latitude, longitude and the "sp_location" preference, which rushPayManualApi reads back when no
 * fix was found.
 */
package com.pritador.project.os;

import android.Manifest;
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
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with LocationManager as its own listener in getLocation; the listener callbacks below
 * do nothing, so coordinates come only from getLastKnownLocation.
 */
public class ManualDepositRushpay5000Activity extends BaseActivity implements LocationListener {

    private TextInputEditText etAmount;
    private MaterialButton mbDeposit;
    private ViewDialoque viewDialoque;
    private RetroApi retroApi;
    private TextView txt_wallet_amount,tvAmount5000,tvAmount10000,tvAmount15000,tvAmount20000,tvAmount25000,tvAmount30000;
    /**
     * Filled by userAddressDetailsApiResponse, with fallbacks from preferences, and each one is
     * sent by rushPayManualApi; until the address reply arrives they stay null, and email is only
     * ever set from the "sp_email_google" preference.
     */
    private String dp_id,firstname,lastname,address,state,city,postcode,mobile,email;
    /**
     * Stay 0 until getLocation reads a last known fix; rushPayManualApi treats 0 in either one as
     * no fix and reads "sp_location" instead.
     */
    private double latitude,longitude;
    private LocationManager locationManager;
    /**
     * Kept between calls, so once it is set, a later getLocation with only GPS on skips the GPS
     * lookup and reuses the earlier coordinates.
     */
    private Location location; // location
    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
    // boolean flag to toggle GPS Status checking
    private boolean isGPSEnabled = false;
    /**
     * Both flags are read again on every getLocation call; when both are false the deposit waits
     * for enableGPS.
     */
    private boolean isNetworkEnabled = false;
    private LocationRequest locationRequest;
    /**
     * Request code shared by the permission request on the deposit tap and the repeated requests
     * in onRequestPermissionsResult.
     */
    public static final int LOCATION_PERMISSIONS_REQUEST = 1221;
    /**
     * Request code for the location settings dialog, matched in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_deposit_rushpay5000_layout);
        getSupportActionBar().hide();
        // findViewById must run before initField, which writes the "AMOUNT" extra into etAmount,
        // and initField must run before userAddressDetailsApi, which needs viewDialoque, retroApi
        // and dp_id.
        findViewById();
        initField();
        setListener();
        userAddressDetailsApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AppWebView or the settings screens, so
        // the shown balance is fetched again each time.
        walletBalanceApi();
    }

    private void findViewById() {
        txt_wallet_amount = findViewById(R.id.txt_wallet_amount);
        tvAmount5000 = findViewById(R.id.tvAmount5000);
        tvAmount10000 = findViewById(R.id.tvAmount10000);
        tvAmount15000 = findViewById(R.id.tvAmount15000);
        tvAmount20000 = findViewById(R.id.tvAmount20000);
        tvAmount25000 = findViewById(R.id.tvAmount25000);
        tvAmount30000 = findViewById(R.id.tvAmount30000);
        etAmount = findViewById(R.id.etAmount);
        mbDeposit = findViewById(R.id.mbDeposit);
    }

    private void initField() {
        SharedPreferences preferences = Validations.getSharedPreferences(ManualDepositRushpay5000Activity.this);
        // Null when no id is stored; every request below sends this value.
        dp_id = preferences.getString("sp_emp_id", null);
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        // Prefills the field from the launching intent; a missing extra leaves it empty.
        etAmount.setText(getIntent().getStringExtra("AMOUNT"));
    }

    private void setListener() {
        tvAmount5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the step to what is typed, treating an empty field as 0: with 7000 typed,
                // this tap gives 12000, and the cursor moves to the end at offset 5.
                int amount = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 5000;
                etAmount.setText(String.valueOf(amount));
                // getAmount is read again after setText, so the selection matches the length of
                // the new text.
                etAmount.setSelection(getAmount().length());
            }
        });

        // The buttons from here on repeat the same add-and-move-cursor steps, each with its own
        // step size.
        tvAmount10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 10000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount15000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 15000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount20000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 20000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount25000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 25000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });

        tvAmount30000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = Integer.parseInt(getAmount().isEmpty() ? "0" : getAmount()) + 30000;
                etAmount.setText(String.valueOf(amount));
                etAmount.setSelection(getAmount().length());
            }
        });

        mbDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is checked on every tap; without it the request is made, and
                // onRequestPermissionsResult replays the tap once permission is granted.
                if (ContextCompat.checkSelfPermission(ManualDepositRushpay5000Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (getAmount().isEmpty()) {
                        Toast.makeText(ManualDepositRushpay5000Activity.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The length test comes first, so a value of ten or more digits such as
                    // 9999999999 is rejected before Integer.parseInt would go past the int range;
                    // 4999 and 50001 fail the range test, while 5000 and 50000 pass.
                    if (getAmount().length() > 9 || Integer.parseInt(getAmount()) < 5000 || Integer.parseInt(getAmount()) > 50000) {
                        Toast.makeText(ManualDepositRushpay5000Activity.this, String.format(getString(R.string.instance_limit_msg), 5000, 50000), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Once every check passes, control goes to getLocation, which sends the
                    // deposit itself.
                    getLocation();
                } else {
                    ActivityCompat.requestPermissions(ManualDepositRushpay5000Activity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSIONS_REQUEST);
                }
            }
        });
    }

    private void userAddressDetailsApi() {
        try {
            // The dialog is hidden in both callbacks, whether the call succeeds or fails.
            viewDialoque.showDialog();
            MCrypt mCrypt=new MCrypt();

            // The id goes through mCrypt.encrypt and MCrypt.bytesToHex before sending; the deposit
            // request encodes each of its fields the same way.
            Call<String> call = retroApi.userAddressDetails(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    // Non-success codes and empty bodies are dropped without notice, leaving the
                    // address fields null.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            userAddressDetailsApiResponse(response.body());
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(ManualDepositRushpay5000Activity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void userAddressDetailsApiResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            MCrypt mCrypt=new MCrypt();
            // Each key is required: a missing key or a failed decrypt throws, jumps to the catch,
            // leaves this field and every later one unset, and skips the preference fallbacks.
            firstname= new String(mCrypt.decrypt(jsonObject.getString("firstname")));
            lastname= new String(mCrypt.decrypt(jsonObject.getString("lastname")));
            address=new String(mCrypt.decrypt(jsonObject.getString("address")));
            // Only state is trimmed.
            state = new String(mCrypt.decrypt(jsonObject.getString("state"))).trim();
            city = new String(mCrypt.decrypt(jsonObject.getString("city")));
            postcode = new String(mCrypt.decrypt(jsonObject.getString("pincode")));
            mobile = new String(mCrypt.decrypt(jsonObject.getString("mobile")));

            // Invalid server values are replaced by the stored profile values
            SharedPreferences preferences=Validations.getSharedPreferences(ManualDepositRushpay5000Activity.this);
            if(!Validations.isValidStringNull(firstname)){
                firstname=preferences.getString("sp_emp_name", null);
            }

            if(!Validations.isValidStringNull(lastname)){
                lastname=preferences.getString("sp_emp_last_name", null);
            }

            if(!Validations.isValidStringNull(address)){
                address=preferences.getString("sp_address", null);
            }

            if(!Validations.isValidStringNull(city)){
                city=preferences.getString("sp_emp_city", null);
            }

            if(!Validations.isValidStringNull(state)){
                state=preferences.getString("sp_emp_state", null);
            }

            if(!Validations.isValidStringNull(mobile)){
                mobile=preferences.getString("sp_emp_contact", null);
            }

            if(!Validations.isValidStringNull(postcode)){
                postcode=preferences.getString("sp_postcode", null);
            }

            // email gets no value from the reply; this branch is the only place that assigns it.
            if(!Validations.isValidStringNull(email)){
                email=preferences.getString("sp_email_google", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rushPayManualApi() {
        try {
            // Fall back to the last stored location
            if(latitude == 0 || longitude == 0){
                SharedPreferences preferences = Validations.getSharedPreferences(ManualDepositRushpay5000Activity.this);
                String spLatLong = preferences.getString("sp_location", "");
                String[] parts = spLatLong.split(",");
                if (parts.length >= 2) {
                    String latitudeString = parts[0].trim();
                    String longitudeString = parts[1].trim();
                    latitude = Double.parseDouble(latitudeString);
                    longitude = Double.parseDouble(longitudeString);
                }
            }

            viewDialoque.showDialog();
            // The amount sent is the raw text, not the trimmed getAmount value.
            String amount = etAmount.getText().toString();
            MCrypt mCrypt = new MCrypt();

            // A CheckSessionLogoutEvent is posted to the default EventBus before the request, as
            // in walletBalanceApi.
            EventBus.getDefault().post(new CheckSessionLogoutEvent());
            Call<String> call = retroApi.rushPayManual(MCrypt.bytesToHex(mCrypt.encrypt(dp_id)),
                    MCrypt.bytesToHex(mCrypt.encrypt(amount)), MCrypt.bytesToHex(mCrypt.encrypt(address)),
                    MCrypt.bytesToHex(mCrypt.encrypt(city)), MCrypt.bytesToHex(mCrypt.encrypt(postcode)),
                    MCrypt.bytesToHex(mCrypt.encrypt(firstname)), MCrypt.bytesToHex(mCrypt.encrypt(lastname)),
                    MCrypt.bytesToHex(mCrypt.encrypt(email)), MCrypt.bytesToHex(mCrypt.encrypt(mobile)),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(latitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(String.valueOf(longitude))),
                    MCrypt.bytesToHex(mCrypt.encrypt(state)));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    viewDialoque.hideDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                // The body is decrypted with the same MCrypt instance and used as
                                // the page URL; a decrypt failure is caught here and nothing
                                // opens.
                                String rushPayRedirectUrl = new String(mCrypt.decrypt(response.body()));

                                Intent instanceIntent = new Intent(ManualDepositRushpay5000Activity.this, AppWebView.class);
                                // AppWebView receives a type tag and the URL under "game_url".
                                instanceIntent.putExtra("type", "ManualDepositRpUpi");
                                instanceIntent.putExtra("game_url", rushPayRedirectUrl);
                                startActivity(instanceIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewDialoque.hideDialog();
                    Validations.networkError(ManualDepositRushpay5000Activity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getAmount() {
        // Trimmed text used by every check and quick-add button; an empty result means nothing was
        // typed.
        return etAmount.getText().toString().trim();
    }

    private void walletBalanceApi() {
        viewDialoque.showDialog();
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        // Unlike the other requests, this one sends dp_id without MCrypt encoding.
        Call<String> call = retroApi.getWallet(dp_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        walletBalanceApiResponse(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                Validations.networkError(ManualDepositRushpay5000Activity.this);
            }
        });
    }

    private void walletBalanceApiResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only a "Code" of exactly "200" updates anything; optString gives an empty string for
            // a missing key, so a reply without one is ignored.
            String code = jsonObject.optString("Code");
            if (code.equals("200")) {
                String walletAmount = jsonObject.optString("data");
                // The balance is shown as received and saved under "sp_wallet".
                txt_wallet_amount.setText(walletAmount);

                SharedPreferences preferences = Validations.getSharedPreferences(ManualDepositRushpay5000Activity.this);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("sp_wallet", walletAmount);
                editor.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getLocation() {
        try {
            // Provider flags are read fresh on each call, so a provider turned on through
            // enableGPS is seen when onActivityResult reruns this method.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers off, nothing is sent from here; the deposit goes on only if the
            // settings dialog returns RESULT_OK.
            if (!isGPSEnabled && !isNetworkEnabled) {
                enableGPS();
            } else {
                if (isNetworkEnabled) {
                    try {
                        // Registers this activity for updates, which onDestroy removes; the
                        // coordinates come from the last known fix read just after.
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                // Saved as "lat,lng" text, the form that rushPayManualApi splits
                                // on the comma.
                                String latLng = latitude + "," + longitude;
                                SharedPreferences preferences = Validations.getSharedPreferences(ManualDepositRushpay5000Activity.this);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("sp_location", latLng);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                // If GPS enabled, get latitude/longitude using GPS Services
                if (isGPSEnabled) {
                    // GPS is read only when the network lookup gave no fix, so network wins when
                    // both are on.
                    if (location == null) {
                        try {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    MIN_TIME_BW_UPDATES,
                                    MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                            if (locationManager != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (location != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                    String latLng = latitude + "," + longitude;
                                    SharedPreferences preferences = Validations.getSharedPreferences(ManualDepositRushpay5000Activity.this);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("sp_location", latLng);
                                    editor.apply();
                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached whenever a provider is on, even without a fix; rushPayManualApi then
                // falls back to the stored location.
                rushPayManualApi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void onDestroy() {
        // Removes this activity as listener before teardown; locationManager is null if
        // getLocation never ran.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * On grant, repeats the deposit tap, so the amount checks run before getLocation. On denial,
     * the dialog cannot be cancelled. If a
     * rationale may be shown, Ok asks again. Otherwise Ok opens this app's settings page and also
     * repeats the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reads the current permission state instead of grantResults, so an interrupted request
        // with empty results counts as a denial.
        if (requestCode == LOCATION_PERMISSIONS_REQUEST) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mbDeposit.performClick();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    new MaterialAlertDialogBuilder(this)
                            .setCancelable(false)
                            .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                            .setTitle("Location Permission")
                            .setMessage("Allow location permission")
                            .setPositiveButton("Ok", (dialog, which) -> ActivityCompat
                                    .requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            LOCATION_PERMISSIONS_REQUEST))
                            .create().show();
                } else {
                    new MaterialAlertDialogBuilder(this)
                            .setCancelable(false)
                            .setIcon(getResources().getDrawable(R.drawable.ic_warning_20))
                            .setTitle("Location Permission")
                            .setMessage("Allow location permission")
                            .setPositiveButton("Ok", (dialog, which) -> {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                ActivityCompat
                                        .requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                LOCATION_PERMISSIONS_REQUEST);
                            })
                            .create().show();
                }
            }
        }
    }

    private void enableGPS() {
        // Asks for high accuracy with a 5000 ms interval and a 2000 ms fastest interval; this
        // request only drives the settings check and starts no updates.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2000);
        LocationSettingsRequest.Builder builder=new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        SettingsClient settingsClient= LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task=settingsClient.checkLocationSettings(builder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // On success nothing more runs, so the deposit waits for another tap; only
                    // RESOLUTION_REQUIRED shows the system dialog, and other failures are ignored.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                } catch (ApiException e) {
                    int statusCode = e.getStatusCode();
                    if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                            // The dialog's outcome comes back through onActivityResult under
                            // REQUEST_CHECK_SETTINGS.
                            resolvableApiException.startResolutionForResult(ManualDepositRushpay5000Activity.this,REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CHECK_SETTINGS){
            // Only RESULT_OK reruns getLocation; cancelling leaves the deposit unsent, and the
            // amount checks are not run again.
            if(resultCode==RESULT_OK){
                getLocation();
            }
        }
    }
}
