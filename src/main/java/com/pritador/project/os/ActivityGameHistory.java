/*
 * Sets up the live games history screen: a ViewPager of three pages titled Win, Cancel and My Bids
 * under a TabLayout, with isSSGEnable telling the adapter which history to read. An offscreen
 * limit of 2 keeps all three pages loaded, since no page is more than two positions from another.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Live games history with three tabs: Win, Cancel and My Bids. With isSSGEnable false the tabs
 * read the casino history (wac-casino-history).
 */
public class ActivityGameHistory extends BaseActivity {

    private boolean isSSGEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_history);
        getSupportActionBar().hide();
        TabLayout tabLayout = findViewById(R.id.tablayout_reports);
        ViewPager viewPager = findViewById(R.id.viewpager_reports);
        ViewPagerAdapterGameHistory adapter = new ViewPagerAdapterGameHistory(getSupportFragmentManager(), isSSGEnable);
        adapter.addPage("Win");
        adapter.addPage("Cancel");
        adapter.addPage("My Bids");
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void back(View view) {
        finish();
    }
}
