/*
 * Hosts ProfileFragment in more_container, with the action bar hidden.
 */
package com.pritador.project.os;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pritador.project.os.ui.notifications.ProfileFragment;

import java.util.Objects;

/**
 * An activity despite its name, like ReportsFragment: it hosts the profile and menu fragment.
 */
public class MoreFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Only on first creation: after a recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.more_container, new ProfileFragment())
                    .commit();
        }
    }
}
