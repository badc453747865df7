/*
 * A three-page pager that creates its fragments on demand by position: 0 is wins, 1 is
 * cancellations, 2 is bids. Each fragment is given the same isSSGEnable flag. Titles are added
 * separately through addPage and read by position, so three titles must be added before the tab
 * strip asks for them.
 */
package com.pritador.project.os;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapterGameHistory extends FragmentStatePagerAdapter {
    private final List<String> titleList = new ArrayList<>();
    private final boolean isSSGEnable;

    public ViewPagerAdapterGameHistory(FragmentManager fm, boolean isSSGEnable) {
        super(fm);
        this.isSSGEnable = isSSGEnable;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                return WinFragment.newInstance(isSSGEnable);
            }
            case 1: {
                return CancelFragment.newInstance(isSSGEnable);
            }
            case 2: {
                return MyBidFragment.newInstance(isSSGEnable);
            }
        }
        // Positions outside 0 to 2 fall through to null. The fixed count of 3 keeps the pager from
        // asking for them.
        return null;
    }

    public void addPage(String title) {
        titleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException if fewer titles were added than the position asked for.
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at three regardless of how many titles were added.
        return 3;
    }
}
