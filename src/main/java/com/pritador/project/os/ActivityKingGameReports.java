/*
 * Shows the king bazar history as three FragmentKingHistory pages in a ViewPager tied to a
 * TabLayout. Each page is created with the status it lists: "Win", "Lose" and "pending", the last
 * titled My Bid. setUpViewPagerAdapter builds a new adapter with new fragments on every call. It
 * runs once in onCreate and again whenever the refresh image is tapped, which is how the tabs
 * reload. An offscreen limit of 2 keeps all three pages alive.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * King bazar history with three tabs: Win, Lose and My Bid, like ActivityStarLineReports.
 */
public class ActivityKingGameReports extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_king_game_reports);
        Objects.requireNonNull(getSupportActionBar()).hide();
        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);
        ImageView update_image = findViewById(R.id.dash_report_update);
        update_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUpViewPagerAdapter();
            }
        });
        setUpViewPagerAdapter();
    }

    private void setUpViewPagerAdapter() {
        ViewPagerAdapterClass adapter = new ViewPagerAdapterClass(getSupportFragmentManager());
        adapter.addPage(FragmentKingHistory.newInstance("Win"), "Win");
        adapter.addPage(FragmentKingHistory.newInstance("Lose"), "Lose");
        adapter.addPage(FragmentKingHistory.newInstance("pending"), "My Bid");
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void back(View view) {
        finish();
    }
}
