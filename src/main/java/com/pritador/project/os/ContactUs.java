/*
 * On creation this screen asks the server for the contact details of the app named by
 * Constants.SP_APP_NAME. It writes the returned contact and whatsApp values into two text views. A
 * progress dialog covers this single request and is closed in both callbacks.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.cont.Constants;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the support contact number and WhatsApp number from the server.
 */
public class ContactUs extends AppCompatActivity {

    private TextView contact_tv, whatsapp_tv;
    ViewDialoque viewDialoque;
    RetroApi retroApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Objects.requireNonNull(getSupportActionBar()).hide();
        contact_tv = findViewById(R.id.contact_number_tv);
        whatsapp_tv = findViewById(R.id.whatsapp_number_tv);
        viewDialoque = new ViewDialoque(this);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        getContactDetails();
    }

    private void getContactDetails() {
        viewDialoque.showDialog();
        retroApi.getContact(Constants.SP_APP_NAME).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                try {
                    // Only the success body is read. For a non-2xx reply the body is null, the
                    // parse throws, and the catch shows the generic toast.
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Code is read with getInt, so it must be a number or numeric text. A missing
                    // Code throws into the catch.
                    if (jsonObject.getInt("Code") == 200) {
                        JSONObject data_object = jsonObject.getJSONObject("data");
                        contact_tv.setText(data_object.getString("contact"));
                        // Both keys are required. If whatsApp is missing, the contact number is
                        // already on screen when the error toast appears.
                        whatsapp_tv.setText(data_object.getString("whatsApp"));
                    } else {
                        Toast.makeText(ContactUs.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("ContactUs", "Exception " + e.getMessage());
                    Toast.makeText(ContactUs.this, "Unable to load contact details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure only closes the dialog: the labels keep their layout text and
                // no message is shown.
                viewDialoque.hideDialog();
            }
        });
    }
}
