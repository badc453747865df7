package com.pritador.project.os;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.BitTrasaction;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The "Lose" tab beside Win and Pending: the user's "Lose" transactions from the server in a
 * TransactionAdapter. info_tv is shown instead when the list is empty.
 */
public class Lose extends HistoryListFragment {

    @Override
    Call<String> request(String user_id) {
        return retroApi.getTrasaction(user_id, "Lose");
    }

    /**
     * Same shape as Win: the eleven bet-history keys per item.
     */
    @Override
    RecyclerView.Adapter<?> adapter(JSONArray trasaction) throws Exception {
        ArrayList<BitTrasaction> transactionList = new ArrayList<>();
        for (int i = 0; i < trasaction.length(); i++) {
            BitTrasaction bitTrasaction = new BitTrasaction();
            JSONObject j = trasaction.getJSONObject(i);
            bitTrasaction.setBazarName(j.getString("bazar_name"));
            bitTrasaction.setDate(j.getString("date"));
            bitTrasaction.setGame(j.getString("game"));
            bitTrasaction.setGameName(j.getString("game_name"));
            bitTrasaction.setGameType(j.getString("game_type"));
            bitTrasaction.setMoney(j.getString("money"));
            bitTrasaction.setStatus(j.getString("status"));
            bitTrasaction.setTime(j.getString("time"));
            bitTrasaction.setWalletTransfer(j.getString("walletTransfer"));
            bitTrasaction.setWiningAmount(j.getString("winningAmount"));
            bitTrasaction.setCommission(j.getString("commission"));
            transactionList.add(bitTrasaction);
        }
        return new TransactionAdapter(getActivity(), transactionList);
    }
}
