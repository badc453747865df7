/*
 * Reuses CancelFragment's listing and only swaps the filter values it asks for; create it through
 * newInstance so the IS_SSG_ENABLE argument is present.
 */
package com.pritador.project.os;

import android.os.Bundle;

/**
 * The stored user's game bets, listed like CancelFragment with the bet filters.
 */
public class MyBidFragment extends CancelFragment {

    public static MyBidFragment newInstance(boolean isSSGEnable) {
        MyBidFragment fragment = new MyBidFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_SSG_ENABLE", isSSGEnable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    String getTxnSubTypeId() {
        return "301";
    }

    @Override
    String getWacStatus() {
        return "Bet";
    }

    @Override
    String getRowStatus() {
        return "BET";
    }
}
