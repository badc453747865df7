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

import com.pritador.project.os.pojo.BitTrasaction;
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
 * The "Lose" tab beside Win and Pending: the user's "Lose" transactions from the server in a
 * TransactionAdapter. info_tv is shown instead when the list is empty.
 */
public class Lose extends Fragment {
    private RecyclerView transaction_recycler;
    private TextView info_tv;
    RetroApi retroApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_list, container, false);
        transaction_recycler = view.findViewById(R.id.recycler_history);
        info_tv = view.findViewById(R.id.live_orders_info_tv);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        String user_id = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);
        if (Validations.isValidString(user_id)) {
            initCall(user_id, "Lose");
        } else {
            Toast.makeText(getActivity(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void initCall(String user_id, String key) {
        retroApi.getTrasaction(user_id, key).enqueue(new Callback<String>() {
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
     * Same shape as Win: {"Code":"200","data":[...]} with the eleven bet-history keys per item.
     */
    private void writeTv(String result) throws Exception {
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj.optString("Code").equals("200")) {
            JSONArray trasaction = jsonObj.getJSONArray("data");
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
            if (transactionList.size() > 0) {
                transaction_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                transaction_recycler.setAdapter(new TransactionAdapter(getActivity(), transactionList));
                info_tv.setVisibility(View.GONE);
            } else {
                info_tv.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getActivity(), "" + jsonObj.optString("message"), Toast.LENGTH_SHORT).show();
        }
    }
}
