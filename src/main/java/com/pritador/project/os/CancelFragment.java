package com.pritador.project.os;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.BitTrasaction;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The cancelled games of the stored user, a sibling of WinFragment: the IS_SSG_ENABLE argument
 * picks casino-history (by txnsubtypeid) or wac-casino-history (by status). MyBidFragment lists
 * the bets the same way.
 */
public class CancelFragment extends HistoryListFragment {
    private boolean isSSGEnable = true;

    public static CancelFragment newInstance(boolean isSSGEnable) {
        CancelFragment fragment = new CancelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_SSG_ENABLE", isSSGEnable);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The casino-history txnsubtypeid of these rows. */
    String getTxnSubTypeId() {
        return "303";
    }

    /** The wac-casino-history status of these rows. */
    String getWacStatus() {
        return "Cancel";
    }

    /** The status shown on each row. */
    String getRowStatus() {
        return "CANCEL";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSSGEnable = getArguments().getBoolean("IS_SSG_ENABLE", false);
    }

    @Override
    Call<String> request(String id) {
        if (isSSGEnable)
            return retroApi.getGame1(id, getTxnSubTypeId());
        return retroApi.wacCasinoHistory(id, getWacStatus());
    }

    /**
     * Same shape as WinFragment: each item has gametypeid, created, transactiontime, gamekey and
     * amount.
     */
    @Override
    RecyclerView.Adapter<?> adapter(JSONArray jsonArray) throws Exception {
        ArrayList<BitTrasaction> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject j1 = jsonArray.getJSONObject(i);
            BitTrasaction bitTrasaction = new BitTrasaction();
            bitTrasaction.setBazarName(j1.getString("gametypeid"));
            bitTrasaction.setDate(j1.getString("created"));
            bitTrasaction.setTime(j1.getString("transactiontime"));
            bitTrasaction.setWalletTransfer(j1.getString("gamekey"));
            bitTrasaction.setWiningAmount(j1.getString("amount"));
            bitTrasaction.setStatus(getRowStatus());
            list.add(bitTrasaction);
        }
        return new AdapterGame1(getActivity(), list);
    }
}
