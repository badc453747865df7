package com.pritador.project.os;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Adapter.AdapterStarLineHistory;
import com.pritador.project.os.DataModel.DataStarLineHistory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The stored user's star line bids with status "Win". FragmentStarLineLose and
 * FragmentStarLinePending list the other statuses the same way.
 */
public class FragmentStarLineWin extends HistoryListFragment {

    String getStatus() {
        return "Win";
    }

    @Override
    Call<String> request(String user_id) {
        return retroApi.getStarLineHistory(user_id, getStatus());
    }

    /**
     * Each item needs all nine keys, and money must be numeric.
     */
    @Override
    RecyclerView.Adapter<?> adapter(JSONArray jsonArray) throws Exception {
        ArrayList<DataStarLineHistory> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject o = jsonArray.getJSONObject(i);
            list.add(new DataStarLineHistory(o.getString("bazar"), o.getString("game"),
                    o.getString("winning_amount"), o.getString("money"), o.getString("time"),
                    o.getString("result_date"), o.getString("game_name"), o.getString("status"),
                    o.getString("commission")));
        }
        return new AdapterStarLineHistory(getActivity(), list);
    }
}
