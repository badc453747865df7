/*
 * Shows the bank details screen with its action bar hidden, placing a new BanksDetails fragment in
 * bank_details_container only on first creation; after a recreation the fragment manager restores
 * the existing one, so none is added twice.
 */
package com.pritador.project.os;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

/**
 * Hosts the BanksDetails fragment, the user's bank and wallet details.
 */
public class ActivityBankDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        Objects.requireNonNull(getSupportActionBar()).hide();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bank_details_container, new BanksDetails())
                    .commit();
        }
    }
}
