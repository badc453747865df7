/*
 * Pager adapter for fragments and titles supplied by the caller, kept in two parallel lists that
 * addPage fills together, so position i pairs the i-th fragment with the i-th title. The page
 * count is the list size. getItemPosition returns POSITION_NONE for a fragment no longer in the
 * list, so the pager drops it.
 */
package com.pritador.project.os;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapterInstantWarli extends FragmentPagerAdapter {

    private final List<Fragment> pageList;
    private final List<String> titleList;

    public ViewPagerAdapterInstantWarli(@NonNull FragmentManager fm) {
        super(fm);
        pageList=new ArrayList<>();
        titleList=new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return pageList.get(position);
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    public void addPage(Fragment fragment,String title){
        pageList.add(fragment);
        titleList.add(title);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = pageList.indexOf (object);
        // Worked case: a fragment at index 2 reports 2 and stays in place; one not found gives -1
        // and becomes POSITION_NONE.
        return index == -1?PagerAdapter.POSITION_NONE:index;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
