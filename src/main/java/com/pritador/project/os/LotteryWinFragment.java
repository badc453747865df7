/*
 * Shows the signed-in user's lottery win history as a vertical list inside a fragment.
 * onCreateView binds the list, the empty-state label and a dialog helper, then creates the API
 * service. Each onResume requests the history again, so the list is refreshed whenever the
 * fragment comes back to the foreground. The employee id and the category "win" are encrypted,
 * hex-encoded and sent, and the reply's "data" array is turned into LotteryHistoryModel rows.
 * tvLotteryLoad is hidden only while at least one row is displayed.
 */
package com.pritador.project.os;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.project.os.pojo.LotteryHistoryModel;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LotteryWinFragment extends Fragment
{
    /**
     * Set in initialize from the Retrofit instance returned by SSLPinning.getRetrofit(). Because
     * onCreateView runs before onResume, it exists when lotteryHistoryApi first calls it.
     */
    private RetroApi retroApi;
    private ViewDialoque viewDialoque;
    private TextView tvLotteryLoad;
    private RecyclerView rvLotteryTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.lottery_fragment_layout, container, false);

        // initComponent has to run first, because the response callbacks rely on viewDialoque, the
        // list and the label it looks up.
        initComponent(view);
        initialize();

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Called on every resume, not only the first, so returning to this screen always fetches
        // the list anew and replaces what was shown.
        lotteryHistoryApi();
    }

    private void initialize()
    {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://lottery-server.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build();

        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
    }

    private void initComponent(View view)
    {
        rvLotteryTransaction = (RecyclerView) view.findViewById(R.id.rvLotteryTransaction);
        tvLotteryLoad = (TextView) view.findViewById(R.id.tvLotteryLoad);

        viewDialoque = new ViewDialoque(getActivity());
    }

    private void lotteryHistoryApi()
    {
        try
        {
            // Null if no id is stored under sp_emp_id; that value is still passed on to encrypt.
            String empId = Validations.getSharedPreferences(getActivity()).getString("sp_emp_id", null);

            EventBus.getDefault().post(new CheckSessionLogoutEvent()); //checking session logout

            //Parameter encryption
            MCrypt mCrypt = new MCrypt();
            String emEncrypt = MCrypt.bytesToHex( mCrypt.encrypt(empId) );
            // The same MCrypt instance encrypts both values, which are then hex-encoded for the
            // request; "win" picks the category this fragment lists.
            String EcryptCategory = MCrypt.bytesToHex( mCrypt.encrypt("win") );

            // 0 and 10 are passed as they are. Retrofit runs the call in the background and
            // delivers the callback on the Android main thread, which lets it change the views
            // directly.
            Call<String> call = retroApi.lotteryHistory(emEncrypt, EcryptCategory, 0, 10);
            call.enqueue(new Callback<String>()
            {
                @Override
                public void onResponse(Call<String> call, Response<String> response)
                {
                    // The dialog is hidden whatever the outcome. A non-successful status or an
                    // empty body changes neither the list nor the label.
                    viewDialoque.hideDialog();
                    if (response.isSuccessful() && response.body() != null)
                    {
                        lotteryHistoryApiResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t)
                {
                    viewDialoque.hideDialog();
                    // A transport failure only reports the network error and leaves the list as it
                    // was.
                    Validations.networkError(getActivity());
                }
            });
        }
        catch (Exception e)
        {
            // An exception while preparing the request stops the attempt here, so no callback
            // fires and the views stay unchanged.
            e.printStackTrace();
        }
    }

    private void lotteryHistoryApiResponse(String response)
    {
        try
        {
            // The body has to be a JSON object containing a "data" array. If not, a JSONException
            // jumps to the catch below.
            JSONObject jobj = new JSONObject(response);
            JSONArray jsonArray = jobj.getJSONArray("data");

            ArrayList<LotteryHistoryModel> listLotteryHistory = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++)
            {
                LotteryHistoryModel lotteryHistoryModel = new LotteryHistoryModel();

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // All five keys must be present in each element. A single missing key aborts the
                // parse, so no partial list appears. For example, two complete elements produce
                // two models in server order.
                lotteryHistoryModel.setDate(jsonObject.getString("date"));
                lotteryHistoryModel.setTime(jsonObject.getString("created"));
                lotteryHistoryModel.setAmount(jsonObject.getString("amount"));
                lotteryHistoryModel.setReason(jsonObject.getString("reason"));
                lotteryHistoryModel.setTransactionId(jsonObject.getString("transactionId"));

                listLotteryHistory.add(lotteryHistoryModel);
            }

            if (listLotteryHistory.size() > 0)
            {
                // Each successful load builds a fresh layout manager and adapter instead of
                // updating the previous ones.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rvLotteryTransaction.setLayoutManager(layoutManager);

                // The adapter gets the rows plus the label "Win".
                LotteryHistoryAdapter lotteryHistoryAdapter = new LotteryHistoryAdapter(getActivity(), listLotteryHistory, "Win");
                lotteryHistoryAdapter.notifyDataSetChanged();
                rvLotteryTransaction.setAdapter(lotteryHistoryAdapter);

                tvLotteryLoad.setVisibility(View.GONE);
            }
            else
            {
                // With no entries, any earlier adapter is detached and tvLotteryLoad is made
                // visible.
                rvLotteryTransaction.setAdapter(null);
                tvLotteryLoad.setVisibility(View.VISIBLE);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // A malformed body shows the label, while any adapter attached by an earlier load
            // remains in place.
            tvLotteryLoad.setVisibility(View.VISIBLE);
        }
    }
}
