/*
 * An activity that shows the reports screen: three tabs (Win, Lose, My Bid) paged by a ViewPager
 * linked to a TabLayout, plus two rows that open other report activities. setUpViewPagerAdapter
 * fills the adapter field, adds the three fragments, attaches the adapter to the pager and builds
 * the tabs from the page titles. The refresh icon runs the same setup again through initComponent.
 * onResume uses the adapter field, so onCreate must set it first.
 */
package com.pritador.project.os;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class ReportsFragment extends AppCompatActivity
{
    ViewPagerAdapterClass adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView update_image;
    LinearLayout layout_star_line,layout_king_bazar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reportfrag);

        // requireNonNull throws if the theme gives this activity no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        layout_star_line = findViewById(R.id.layout_star_line);
        layout_king_bazar = findViewById(R.id.layout_king_bazar);

        update_image = findViewById(R.id.dash_report_update);
        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);
        // Must run before onResume, which calls notifyDataSetChanged on the adapter this sets.
        setUpViewPagerAdapter();

        update_image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                initComponent();
            }
        });

        layout_star_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportsFragment.this,ActivityStarLineReports.class);
                startActivity(intent);
            }
        });

        layout_king_bazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportsFragment.this,ActivityKingGameReports.class);
                startActivity(intent);
            }
        });

    }

    private void initComponent()
    {
        // Looks up the same views again and rebuilds the pager with new page fragments. The new
        // adapter replaces the one onResume notifies.
        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);
        setUpViewPagerAdapter();
        update_image = findViewById(R.id.dash_report_update);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    private void setupTabIcons()
    {
        // Tabs 0 to 2 must already exist, which holds once three pages are added and
        // setupWithViewPager has run. A missing tab makes requireNonNull throw.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.ic_win);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(R.drawable.ic_lose);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setIcon(R.drawable.ic_pending);
    }

    private void setUpViewPagerAdapter()
    {
        // The adapter is assigned only inside this API-level check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            FragmentManager manager = (FragmentManager) Objects.requireNonNull(getSupportFragmentManager());
            adapter = new ViewPagerAdapterClass(manager);
        }

        // The order of these calls fixes tab order and titles: index 0 Win, 1 Lose, 2 My Bid.
        adapter.addPage(new Win(), "Win");
        adapter.addPage(new Lose(), "Lose");
        adapter.addPage(new Pending(), "My Bid");
        adapter.notifyDataSetChanged();
        // With three pages, a limit of 2 keeps all three fragments alive, so moving between tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Tabs take their titles from the adapter, so this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs.
     */
    public void back(View view) {
        finish();
    }
}
