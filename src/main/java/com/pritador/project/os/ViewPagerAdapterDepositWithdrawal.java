/*
 * Pager adapter that builds DepositFragment at position 0 and WithdrawalFragment at position 1 on
 * demand and returns null for any other position. The page count starts at 2, and setPageCount can
 * change it. Titles come from addPage in call order, and getPageTitle indexes that list, so each
 * shown page needs a title added before titles are read.
 */
package com.pritador.project.os;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapterDepositWithdrawal extends FragmentStatePagerAdapter {

    private final List<String> titleList=new ArrayList<>();
    private int pageCount =2;

    public ViewPagerAdapterDepositWithdrawal(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return DepositFragment.newInstance();
            case 1:
                return WithdrawalFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return  pageCount;
    }

    public void addPage(String title){
        titleList.add(title);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    public void setPageCount(int pageCount){
        this.pageCount=pageCount;
    }
}
