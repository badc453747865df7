/*
 * A fragment pager whose pages and titles come from addPage, which appends to two parallel lists.
 * getItem, getCount and getPageTitle all read those lists by the same index. getItemPosition
 * reports a fragment's current index, or POSITION_NONE once it is no longer in the list, so
 * notifyDataSetChanged can drop pages that are gone.
 */
package com.pritador.project.os;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapterClass extends FragmentPagerAdapter {

    private final List<Fragment> pageList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public ViewPagerAdapterClass(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pageList.get(position);
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    /**
     * Both lists grow together, so index i in one always matches index i in the other; getCount
     * relies on that, since it reads only pageList.
     */
    public void addPage(Fragment page, String title) {
        pageList.add(page);
        titleList.add(title);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        final int position = pageList.indexOf(object);
        // indexOf compares with equals. A fragment at index 1 reports 1, and an unknown object
        // reports POSITION_NONE instead of -1.
        return position == -1 ? PagerAdapter.POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
