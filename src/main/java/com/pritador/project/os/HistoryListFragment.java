/*
 * Template for the history tabs: this class handles the user id, the call, the JSON envelope and
 * the empty state, while subclasses supply only the request and the adapter. Control runs
 * onCreateView, then getHistory, then writeTv, which calls adapter only when "data" holds rows. A
 * non-200 Code shows the server's message as a toast; network failures and parse errors are only
 * logged, leaving the list empty.
 */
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

import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A history page in fragment_history_list (CancelFragment, Lose, FragmentKingHistory,
 * FragmentStarLineWin): asks for the stored user's rows, expects {"Code":"200","data":[...]} and
 * lists the rows, or shows info_tv when there are none.
 */
public abstract class HistoryListFragment extends Fragment {
    private RecyclerView transaction_recycler;
    private TextView info_tv;
    RetroApi retroApi;

    /** The request for the user's rows. */
    abstract Call<String> request(String user_id);

    /** The adapter for the rows of "data", at least one; a row without a key it reads throws. */
    abstract RecyclerView.Adapter<?> adapter(JSONArray data) throws Exception;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_list, container, false);
        transaction_recycler = view.findViewById(R.id.recycler_history);
        info_tv = view.findViewById(R.id.live_orders_info_tv);
        // retroApi is set here, before getHistory calls request, because subclasses build their
        // calls on it.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        // Without a stored id no request is made; the page keeps its inflated state and only the
        // toast appears.
        String user_id = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);
        if (Validations.isValidString(user_id)) {
            getHistory(user_id);
        } else {
            Toast.makeText(getActivity(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void getHistory(String user_id) {
        request(user_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Error bodies go through the same parsing, so a server error carrying JSON
                    // still reaches the message toast in writeTv.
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
     * Throws when the body is not JSON or "data" is not an array; getHistory catches and logs it.
     */
    private void writeTv(String result) throws Exception {
        JSONObject jsonObj = new JSONObject(result);
        if (jsonObj.optString("Code").equals("200")) {
            JSONArray jsonArray = jsonObj.getJSONArray("data");
            // For example "data":[] shows info_tv and leaves the recycler with no adapter.
            if (jsonArray.length() > 0) {
                RecyclerView.Adapter<?> adapter = adapter(jsonArray);
                transaction_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                transaction_recycler.setAdapter(adapter);
                info_tv.setVisibility(View.GONE);
            } else {
                info_tv.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getActivity(), "" + jsonObj.optString("message"), Toast.LENGTH_SHORT).show();
        }
    }
}
