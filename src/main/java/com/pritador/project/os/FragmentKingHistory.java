/*
 * Lists the stored user's king bazar bid history for the status a tab was created with.
 * newInstance stores that status in the arguments, request reads it back when HistoryListFragment
 * starts the fetch, and adapter turns every JSON row into a DataKingHistory for
 * AdapterKingHistory.
 */
package com.pritador.project.os;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Adapter.AdapterKingHistory;
import com.pritador.project.os.DataModel.DataKingHistory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * One tab of ActivityKingGameReports: the stored user's king bazar bids with the STATUS argument.
 */
public class FragmentKingHistory extends HistoryListFragment {

    /**
     * Create tabs through this factory, not the constructor: request reads "STATUS" from the
     * arguments, and a fragment built without them has none.
     */
    public static FragmentKingHistory newInstance(String status) {
        FragmentKingHistory fragment = new FragmentKingHistory();
        Bundle bundle = new Bundle();
        bundle.putString("STATUS", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    Call<String> request(String user_id) {
        return retroApi.getKingHistory(user_id, getArguments().getString("STATUS"));
    }

    /**
     * Each item needs all nine keys, and money must be numeric.
     */
    @Override
    RecyclerView.Adapter<?> adapter(JSONArray jsonArray) throws Exception {
        ArrayList<DataKingHistory> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject o = jsonArray.getJSONObject(i);
            list.add(new DataKingHistory(o.getString("bazar"), o.getString("game"),
                    o.getString("winning_amount"), o.getString("money"), o.getString("time"),
                    o.getString("result_date"), o.getString("game_name"), o.getString("status"),
                    o.getString("commission")));
        }
        return new AdapterKingHistory(getActivity(), list);
    }
}
