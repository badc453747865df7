/*
 * Screen offering up to three payment options (automatic, manual, instant), each a radio button
 * that swaps a matching child fragment into R.id.llContainer. onCreateView finds the views,
 * attaches listeners, then calls the paymentShowHide API; its response sets each option's label
 * and visibility by id, and initialize then checks the first visible option in the order
 * automatic, manual, instant. Checking a button fires its listener, so that last step is what
 * shows the first child fragment. Each load also posts CheckSessionLogoutEvent for any registered
 * subscriber such as BaseActivity.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositFragment extends Fragment {

    private RadioButton rbManual, rbAutomatic, rbInstant;
    private RetroApi retroApi;
    private ViewDialoque viewDialoque;

    /**
     * Takes no arguments; all state is set up in onCreateView.
     */
    public static DepositFragment newInstance() {
        return new DepositFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deposit_fragment, container, false);
        // Order matters: lookupView creates retroApi and the dialog used by the request, and
        // listeners must exist before the response checks a button, or no child fragment would
        // appear.
        lookupView(view);
        setListener();
        paymentShowHideApi();
        return view;
    }

    private void lookupView(View view) {
        rbManual = view.findViewById(R.id.rbManual);
        rbAutomatic = view.findViewById(R.id.rbAutomatic);
        rbInstant = view.findViewById(R.id.rbInstant);


        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        viewDialoque = new ViewDialoque(getActivity());

    }

    private void setListener() {
        // OnCheckedChangeListener also fires when a button is unchecked, so each listener acts
        // only on isChecked to avoid swapping in the fragment of the option being left.
        rbManual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    FragmentManager fm = getParentFragmentManager();
                    // A fragment already held by the parent manager under this tag is reused
                    // instead of creating a new one.
                    Fragment fragment = fm.findFragmentByTag("Manual");
                    if (fragment == null) {
                        fragment = ManualDepositFragment.newInstance();
                    }

                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.llContainer, fragment, "Manual");
                    // Every selection adds a back stack entry, so back steps through earlier
                    // choices.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });

        rbAutomatic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    FragmentManager fm = getParentFragmentManager();
                    Fragment fragment = fm.findFragmentByTag("Automatic");
                    if (fragment == null) {
                        fragment = AutomaticDepositFragment.newInstance();
                    }

                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.llContainer, fragment, "Automatic");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });

        rbInstant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    FragmentManager fm = getParentFragmentManager();
                    Fragment fragment = fm.findFragmentByTag("Instant");
                    if (fragment == null) {
                        fragment = InstantDepositFragment.newInstance();
                    }

                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    fragmentTransaction.replace(R.id.llContainer, fragment, "Instant");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    private void initialize() {
        // Priority is automatic, then manual, then instant; e.g. automatic GONE and manual VISIBLE
        // checks manual, and if neither is visible instant is checked whatever its own visibility.
        if (rbAutomatic.getVisibility() == View.VISIBLE)
            rbAutomatic.setChecked(true);
        else if (rbManual.getVisibility()== View.VISIBLE)
            rbManual.setChecked(true);
        else
            rbInstant.setChecked(true);
    }

    private void paymentShowHideApi() {
        viewDialoque.showDialog();
        // Posted with each load so a registered subscriber can run the VPN and session checks.
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        retroApi.paymentShowHide().enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                viewDialoque.hideDialog();
                // The dialog is hidden first, then views are left untouched when the fragment is
                // no longer attached.
                if (getActivity() == null) return;
                if (response.isSuccessful() && response.body() != null)
                    paymentShowHideApiResponse(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                viewDialoque.hideDialog();
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Example: data [{id:1,status:1,paymenttype:"Card"},{id:2,status:0}] shows automatic labelled
     * Card and hides manual; instant keeps its layout visibility, and ids other than 1 to 3 are
     * ignored. Then initialize checks automatic.
     */
    private void paymentShowHideApiResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // A malformed entry throws out of the loop to the catch below, skipping initialize, so
            // no option gets checked and no child fragment is shown.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                if (jsonObject1.getInt("id") == 1) {
                    // paymenttype is read only when status is 1, so hidden entries need not carry
                    // it.
                    if (jsonObject1.getInt("status") == 1){
                        rbAutomatic.setText(jsonObject1.getString("paymenttype"));
                        rbAutomatic.setVisibility(View.VISIBLE);
                    }else
                        rbAutomatic.setVisibility(View.GONE);
                } else if (jsonObject1.getInt("id") == 2) {
                    if (jsonObject1.getInt("status") == 1){
                        rbManual.setText(jsonObject1.getString("paymenttype"));
                        rbManual.setVisibility(View.VISIBLE);
                    }else
                        rbManual.setVisibility(View.GONE);
                } else if (jsonObject1.getInt("id") == 3) {
                    if (jsonObject1.getInt("status") == 1){
                        rbInstant.setText(jsonObject1.getString("paymenttype"));
                        rbInstant.setVisibility(View.VISIBLE);
                    }else
                        rbInstant.setVisibility(View.GONE);
                }
            }

            initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
