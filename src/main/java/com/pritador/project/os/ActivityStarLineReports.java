/*
 * Shows starline bet reports as three swipeable tabs, Win, Lose and My Bid, each a fragment held
 * by a ViewPagerAdapterClass. initComponent looks up the pager, builds a fresh adapter with the
 * three pages and links the tab strip to it; the refresh icon reruns it, replacing the adapter,
 * and onResume asks the current adapter to redraw.
 */
package com.pritador.project.os;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class ActivityStarLineReports extends AppCompatActivity {

    ViewPagerAdapterClass adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView update_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_line_activity_reportfrag);
        Objects.requireNonNull(getSupportActionBar()).hide();

        initComponent();

        update_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initComponent();
            }
        });
    }

    /**
     * The pager is looked up before setUpViewPagerAdapter, which dereferences it; update_image
     * must be found here because onCreate sets its listener right after this call.
     */
    private void initComponent() {

        viewPager = findViewById(R.id.viewpager_reports);
        setUpViewPagerAdapter();
        tabLayout = findViewById(R.id.tablayout_reports);
        tabLayout.setupWithViewPager(viewPager);
        update_image = findViewById(R.id.dash_report_update);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    private void setupTabIcons(){
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_pending);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_win);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_lose);
    }

    private void setUpViewPagerAdapter() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FragmentManager manager = Objects.requireNonNull(getSupportFragmentManager());
            adapter = new ViewPagerAdapterClass(manager);
        }
        adapter.addPage(new FragmentStarLineWin(), "Win");
        adapter.addPage(new FragmentStarLineLose(), "Lose");
        adapter.addPage(new FragmentStarLinePending(), "My Bid");
        adapter.notifyDataSetChanged();
        // With three pages, a limit of 2 keeps both other tabs alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }
    public void back(View view) {
        finish();
    }
}
