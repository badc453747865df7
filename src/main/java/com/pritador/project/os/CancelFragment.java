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
 * The cancelled games of the stored user, a sibling of WinFragment: the IS_SSG_ENABLE argument
 * picks casino-history (by txnsubtypeid) or wac-casino-history (by status). MyBidFragment lists
 * the bets the same way.
 */
public class CancelFragment extends Fragment {
    private RecyclerView transaction_recycler;
    private TextView info_tv;
    RetroApi retroApi;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_list, container, false);
        transaction_recycler = view.findViewById(R.id.recycler_history);
        info_tv = view.findViewById(R.id.live_orders_info_tv);
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        String user_id = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);
        if (Validations.isValidString(user_id)) {
            initCall(user_id);
        } else {
            Toast.makeText(getActivity(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void initCall(String id) {
        Call<String> call;
        if (isSSGEnable)
            call = retroApi.getGame1(id, getTxnSubTypeId());
        else
            call = retroApi.wacCasinoHistory(id, getWacStatus());
        call.enqueue(new Callback<String>() {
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
     * Same shape as WinFragment: {"Code":"200","data":[{gametypeid, created, transactiontime,
     * gamekey, amount}]}.
     */
    private void writeTv(String resp) throws Exception {
        JSONObject jsonObject = new JSONObject(resp);
        if (jsonObject.optString("Code").equals("200")) {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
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
            if (list.size() > 0) {
                transaction_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                transaction_recycler.setAdapter(new AdapterGame1(getActivity(), list));
                info_tv.setVisibility(View.GONE);
            } else {
                info_tv.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getActivity(), "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        }
    }
}
