/*
 * Shows instant warli bet history in three tabs, Win, Lose and My Bid, through a
 * ViewPagerAdapterInstantWarli kept in a field. The pager is built in onCreate and built again
 * with new fragments when the refresh icon is tapped. onResume calls notifyDataSetChanged on
 * whichever adapter is current.
 */
package com.pritador.project.os;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class ActivityInstantWarliHistory extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    ViewPagerAdapterInstantWarli adapter;
    private ImageView update_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instant_warli_history_activity_layout);
        getSupportActionBar().hide();//hide the title bar
        update_image = findViewById(R.id.dash_report_update);
        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);
        setUpViewPagerAdapter();

        update_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initComponent();
            }
        });
    }

    /**
     * Looks the views up again and rebuilds the pager; setUpViewPagerAdapter replaces the adapter
     * field, so onResume then notifies the new adapter.
     */
    private void initComponent() {
        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);
        setUpViewPagerAdapter();
        update_image = findViewById(R.id.dash_report_update);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_win);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_lose);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_pending);
    }

    /**
     * On KITKAT and newer, each call creates a new adapter, so the three pages go into an empty
     * adapter rather than on top of earlier ones. They are added in the order their tabs appear.
     */
    private void setUpViewPagerAdapter() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FragmentManager fm = getSupportFragmentManager();
            Objects.requireNonNull(fm);
            adapter = new ViewPagerAdapterInstantWarli(fm);
        }
        adapter.addPage(new InstantWarliWinFragment(), "Win");
        adapter.addPage(new InstantWarliLoseFragment(), "Lose");
        adapter.addPage(new InstantWarliMyBidFragment(), "My Bid");
        adapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void back(View view) {
        finish();
    }
}
