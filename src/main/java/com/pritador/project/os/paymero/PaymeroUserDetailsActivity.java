/*
 * Lets the user review and edit the payer details a gateway needs. Fields start from stored
 * profile values, or empty where none is stored. On tap, the button runs its checks in order and
 * stops at the first failure with a toast. Only when all pass does it start the gateway screen
 * with the edited details plus the AMOUNT and GATEWAY extras it received. It then closes, so Back
 * from the gateway screen does not return here.
 */
package com.pritador.project.os.paymero;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.R;
import com.pritador.project.os.validations.Validations;

/**
 * Payer details for the gateway in the "GATEWAY" extra, prefilled from the stored profile. The
 * deposit button passes them on with the "AMOUNT" extra to PaymeroGatewayActivity.
 */
public class PaymeroUserDetailsActivity extends AppCompatActivity {
    EditText firstname, lastname, email, mobile, address, city, postcode;
    LinearLayout depositBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymero_user_details);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp_new);

        firstname = findViewById(R.id.firstname);
        lastname = findViewById(R.id.lastname);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        address = findViewById(R.id.address);
        city = findViewById(R.id.city);
        postcode = findViewById(R.id.postcode);
        depositBtn = findViewById(R.id.deposit_money);

        // Only prefills the form; edits travel in the intent and are never written back to
        // preferences.
        SharedPreferences sp = Validations.getSharedPreferences(this);
        firstname.setText(sp.getString("sp_emp_name", ""));
        lastname.setText(sp.getString("sp_emp_last_name", ""));
        email.setText(sp.getString("sp_email", ""));
        mobile.setText(sp.getString("sp_emp_contact", ""));
        address.setText(sp.getString("sp_address", ""));
        city.setText(sp.getString("sp_emp_city", ""));
        postcode.setText(sp.getString("sp_postcode", ""));

        depositBtn.setOnClickListener(v -> {
            // Values are read without trimming, so a field holding only spaces passes the
            // emptiness check.
            String et_firstname = firstname.getText().toString();
            String et_lastname = lastname.getText().toString();
            String et_email = email.getText().toString();
            String et_mobile = mobile.getText().toString();
            String et_address = address.getText().toString();
            String et_city = city.getText().toString();
            String et_postcode = postcode.getText().toString();

            // Checks run in this order and only the first failure is reported, so an empty field
            // hides a bad email.
            if (et_firstname.equals("") || et_lastname.equals("") || et_email.equals("") || et_mobile.equals("")
                    || et_address.equals("") || et_city.equals("") || et_postcode.equals("")) {
                Toast.makeText(this, "Please input all data correctly!", Toast.LENGTH_SHORT).show();
            } else if (!Patterns.EMAIL_ADDRESS.matcher(et_email).matches()) {
                Toast.makeText(this, "Please enter valid email", Toast.LENGTH_SHORT).show();
            } else if (!et_mobile.matches("[6-9][0-9]{9}")) {
                Toast.makeText(this, "Please enter valid mobile no.", Toast.LENGTH_SHORT).show();
            } else if (et_postcode.length() != 6) {
                Toast.makeText(this, "Please enter valid postcode", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, PaymeroGatewayActivity.class);
                // Both are copied from this screen's own intent, and each is null if that intent
                // lacked it.
                intent.putExtra("AMOUNT", getIntent().getStringExtra("AMOUNT"));
                intent.putExtra("GATEWAY", getIntent().getStringExtra("GATEWAY"));
                intent.putExtra("firstname", et_firstname);
                intent.putExtra("lastname", et_lastname);
                intent.putExtra("email", et_email);
                intent.putExtra("mobile", et_mobile);
                intent.putExtra("address", et_address);
                intent.putExtra("city", et_city);
                intent.putExtra("postcode", et_postcode);
                startActivity(intent);
                // Closes this form once the gateway screen is started.
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }
}
