/*
 * Shows lottery bet history in three tabs, Win, Loss and My Bid. The pager is built in onCreate
 * and rebuilt from scratch, with a new adapter and new fragments, each time the refresh icon is
 * tapped.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class ActivityLotteryHistory extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_history_activity_layout);
        getSupportActionBar().hide();//hide the title bar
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

    /**
     * Each call makes a new local adapter, so a refresh never adds pages to the old adapter; an
     * offscreen limit of 2 keeps all three pages alive.
     */
    private void setUpViewPagerAdapter() {
        ViewPagerAdapterClass vpac = new ViewPagerAdapterClass(getSupportFragmentManager());
        vpac.addPage(new LotteryWinFragment(), "Win");
        vpac.addPage(new LotteryLossFragment(), "Loss");
        vpac.addPage(new LotteryMyBidFragment(), "My Bid");
        vpac.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(vpac);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void back(View view) {
        finish();
    }
}
