package com.pritador.project.os;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.Adapter.AdapterStarLineHistory;
import com.pritador.project.os.DataModel.DataStarLineHistory;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The stored user's star line bids with status "Win". FragmentStarLineLose and
 * FragmentStarLinePending list the other statuses the same way.
 */
public class FragmentStarLineWin extends Fragment {

    private RecyclerView transaction_recycler;
    private TextView info_tv;
    RetroApi retroApi;

    String getStatus() {
        return "Win";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_list, container, false);
        transaction_recycler = view.findViewById(R.id.recycler_history);
        info_tv = view.findViewById(R.id.live_orders_info_tv);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        String user_id = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);
        if (Validations.isValidString(user_id)) {
            getHistory(user_id);
        } else {
            Toast.makeText(getActivity(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void getHistory(String user_id) {
        retroApi.getStarLineHistory(user_id, getStatus()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    String body = response.isSuccessful() ? response.body() : response.errorBody().string();
                    writeTv(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Expects {"Code":"200","data":[...]}; each item needs all nine keys, and money must be numeric.
     */
    private void writeTv(String result) throws Exception {
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj.optString("Code").equals("200")) {
            JSONArray jsonArray = jsonObj.getJSONArray("data");
            ArrayList<DataStarLineHistory> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);
                list.add(new DataStarLineHistory(o.getString("bazar"), o.getString("game"),
                        o.getString("winning_amount"), o.getString("money"), o.getString("time"),
                        o.getString("result_date"), o.getString("game_name"), o.getString("status"),
                        o.getString("commission")));
            }
            if (list.size() > 0) {
                transaction_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                transaction_recycler.setAdapter(new AdapterStarLineHistory(getActivity(), list));
                info_tv.setVisibility(View.GONE);
            } else {
                info_tv.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getActivity(), "" + jsonObj.optString("message"), Toast.LENGTH_SHORT).show();
        }
    }
}
