/*
 * Builds a menu of ten history and report rows, each opening its own activity when tapped, and
 * shows or hides those rows from a server response. onCreateView inflates the layout and binds
 * each row's LinearLayout and label TextView into fields. It also creates the Retrofit service and
 * the loading dialog and attaches the click handlers. onResume then calls historyShowHideApi,
 * which posts a CheckSessionLogoutEvent on the default EventBus and fetches the visibility list
 * asynchronously. historyShowHideApiResponse applies each entry's label and visibility to its
 * matching row, which relies on onCreateView having set those fields before onResume, as the
 * fragment lifecycle orders it.
 */
package com.pritador.project.os.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pritador.project.os.ActivityDepositWithdrawal;
import com.pritador.project.os.ActivityExchangeHistory;
import com.pritador.project.os.ActivityGameHistory;
import com.pritador.project.os.ActivityInstantWarliHistory;
import com.pritador.project.os.ActivityKingGameReports;
import com.pritador.project.os.ActivityLotteryHistory;
import com.pritador.project.os.ActivityRegularBazarHistory;
import com.pritador.project.os.ActivityStarLineReports;
import com.pritador.project.os.ActivityWithdrawal;
import com.pritador.project.os.CheckSessionLogoutEvent;
import com.pritador.project.os.R;
import com.pritador.project.os.ViewDialoque;
import com.pritador.project.os.WalletsReport;
import com.pritador.project.os.validations.Validations;
import com.pritador.project.os.webservers.RetroApi;
import com.pritador.project.os.webservers.SSLPinning;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends Fragment {
    /**
     * Set in onCreateView and used by every historyShowHideApi call, so it is null until the view
     * has been created.
     */
    private RetroApi retroApi;
    /**
     * A loading dialog shown before each visibility request and hidden in both the success and
     * failure callbacks, so each request pairs one show with one hide.
     */
    private ViewDialoque viewDialoque;
    /**
     * Each row container pairs with one label TextView in the next declaration, and the server's
     * numeric id picks the pair in historyShowHideApiResponse.
     */
    private LinearLayout llLiveGamesHistory, llRegularBazarHistory, llKingBazarHistory, llStarLineHistory, llDepositRequest, llWithdrawRequest, llAccountStatement,llExchangeHistory,llLotteryHistory,llInstantWarliHistory;
    private TextView tvLiveGamesHistory, tvRegularBazarHistory, tvlKingBazarHistory, tvStarLineHistory, tvDepositRequest, tvWithdrawRequest, tvAccountStatement,tvExchangeHistory,tvLotteryHistory,tvInstantWarliHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot set to false because the fragment manager adds the returned
        // view to the container itself.
        final View root = inflater.inflate(R.layout.history_fragment_layout, container, false);
        llLiveGamesHistory = (LinearLayout) root.findViewById(R.id.llLiveGamesHistory);
        llRegularBazarHistory = (LinearLayout) root.findViewById(R.id.llRegularBazarHistory);
        llKingBazarHistory = (LinearLayout) root.findViewById(R.id.llKingBazarHistory);
        llStarLineHistory = (LinearLayout) root.findViewById(R.id.llStarLineHistory);
        llDepositRequest = (LinearLayout) root.findViewById(R.id.llDepositRequest);
        llWithdrawRequest = (LinearLayout) root.findViewById(R.id.llWithdrawRequest);
        llAccountStatement = (LinearLayout) root.findViewById(R.id.llAccountStatement);
        llExchangeHistory = (LinearLayout) root.findViewById(R.id.llExchangeHistory);
        llLotteryHistory = (LinearLayout) root.findViewById(R.id.llLotteryHistory);
        llInstantWarliHistory =(LinearLayout)root.findViewById(R.id.llInstantWarliHistory);

        tvLiveGamesHistory = (TextView) root.findViewById(R.id.tvLiveGamesHistory);
        tvRegularBazarHistory = (TextView) root.findViewById(R.id.tvRegularBazarHistory);
        tvlKingBazarHistory = (TextView) root.findViewById(R.id.tvlKingBazarHistory);
        tvStarLineHistory = (TextView) root.findViewById(R.id.tvStarLineHistory);
        tvExchangeHistory = (TextView) root.findViewById(R.id.tvExchangeHistory);
        tvLotteryHistory = (TextView) root.findViewById(R.id.tvLotteryHistory);
        tvDepositRequest = (TextView) root.findViewById(R.id.tvDepositRequest);
        tvWithdrawRequest = (TextView) root.findViewById(R.id.tvWithdrawRequest);
        tvAccountStatement = (TextView) root.findViewById(R.id.tvAccountStatement);
        tvInstantWarliHistory =(TextView)root.findViewById(R.id.tvInstantWarliHistory);

        // Built on each view creation from the Retrofit instance that SSLPinning.getRetrofit()
        // returns. RetroApi declares the historyShowHide call used below.
        retroApi = SSLPinning.getRetrofit().create(RetroApi.class);
        viewDialoque = new ViewDialoque(getActivity());
        // Each handler only starts its activity with an explicit Intent. Whether the user can
        // reach a row depends on its visibility, which the server response sets later, and a row
        // set to GONE takes no taps.
        llLiveGamesHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityGameHistory.class);
                startActivity(intent);
            }
        });


        llRegularBazarHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityRegularBazarHistory.class);
                startActivity(intent);
            }
        });
        llInstantWarliHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityInstantWarliHistory.class);
                startActivity(intent);
            }
        });
        llKingBazarHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityKingGameReports.class);
                startActivity(intent);
            }
        });

        llStarLineHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityStarLineReports.class);
                startActivity(intent);
            }
        });


        llDepositRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityDepositWithdrawal.class);
                // Only this row adds an extra, the boolean "hide_withdraw" set to true, for
                // ActivityDepositWithdrawal. Withdrawal requests open ActivityWithdrawal from
                // their own row.
                intent.putExtra("hide_withdraw",true);
                startActivity(intent);
            }
        });

        llWithdrawRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityWithdrawal.class);
                startActivity(intent);
            }
        });


        llAccountStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WalletsReport.class);
                startActivity(intent);
            }
        });

        llExchangeHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityExchangeHistory.class);
                startActivity(intent);
            }
        });

        llLotteryHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityLotteryHistory.class);
                startActivity(intent);
            }
        });

        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reruns the request each time the fragment
        // resumes, including each return from an activity a row launched. Server-side visibility
        // changes therefore show up without recreating the view.
        historyShowHideApi();
    }

    private void historyShowHideApi() {
        // Both callbacks hide the dialog, so an unsuccessful HTTP response also dismisses it even
        // though no rows change.
        viewDialoque.showDialog();
        // Posted on every request, before the network call is queued, to any EventBus subscribers
        // for CheckSessionLogoutEvent. This method does not wait for them.
        EventBus.getDefault().post(new CheckSessionLogoutEvent());
        // enqueue runs the request off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread, which lets them update views directly.
        retroApi.historyShowHide().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                viewDialoque.hideDialog();
                // A non-2xx status or a null body leaves every row as it was, with no error shown.
                if (response.isSuccessful() && response.body() != null) {
                    historyShowHideApiResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewDialoque.hideDialog();
                // Only network or conversion failures reach here, and they are reported through
                // Validations.networkError with the host activity.
                Validations.networkError(getActivity());
            }
        });
    }

    /**
     * Expects a JSON object whose "data" array holds entries with an integer "id", an integer
     * "status" and a string "tabname". For example, {"data":[{"id":3,"status":1,"tabname":"X"}]}
     * sets tvlKingBazarHistory to X and shows llKingBazarHistory.
     */
    private void historyShowHideApiResponse(String body) {
        try {
            JSONObject resObject = new JSONObject(body);
            JSONArray data = resObject.getJSONArray("data");

            // Entries are applied in array order, so if an id appears twice the later entry's
            // status and label win. Rows whose id is absent keep their current visibility and
            // text.
            for (int i = 0; i < data.length(); i++){
                JSONObject jsonObject = data.getJSONObject(i);
                // Ids 1 to 10 map, in order, to the live games, regular bazar, king bazar, star
                // line, exchange, lottery, deposit, withdraw, account statement and instant warli
                // rows. Any other id matches no branch and is skipped.
                if (jsonObject.getInt("id") == 1){
                    // Only status 1 shows a row and sets its label. Any other value hides the row
                    // and leaves its old label, so labels are refreshed only for visible rows.
                    if (jsonObject.getInt("status")==1){
                        tvLiveGamesHistory.setText(jsonObject.getString("tabname"));
                        llLiveGamesHistory.setVisibility(View.VISIBLE);
                    } else {
                        llLiveGamesHistory.setVisibility(View.GONE);
                    }
                } else if (jsonObject.getInt("id") == 2){
                    if (jsonObject.getInt("status")==1){
                        tvRegularBazarHistory.setText(jsonObject.getString("tabname"));
                        llRegularBazarHistory.setVisibility(View.VISIBLE);
                    } else {
                        llRegularBazarHistory.setVisibility(View.GONE);
                    }
                } else if (jsonObject.getInt("id") == 3){
                    if (jsonObject.getInt("status")==1){
                        tvlKingBazarHistory.setText(jsonObject.getString("tabname"));
                        llKingBazarHistory.setVisibility(View.VISIBLE);
                    } else {
                        llKingBazarHistory.setVisibility(View.GONE);
                    }
                } else if (jsonObject.getInt("id") == 4){
                    if (jsonObject.getInt("status")==1){
                        tvStarLineHistory.setText(jsonObject.getString("tabname"));
                        llStarLineHistory.setVisibility(View.VISIBLE);
                    } else {
                        llStarLineHistory.setVisibility(View.GONE);
                    }
                }
                else if (jsonObject.getInt("id") == 5){
                    if (jsonObject.getInt("status")==1){
                        tvExchangeHistory.setText(jsonObject.getString("tabname"));
                        llExchangeHistory.setVisibility(View.VISIBLE);
                    } else {
                        llExchangeHistory.setVisibility(View.GONE);
                    }
                }
                else if (jsonObject.getInt("id") == 6){
                    if (jsonObject.getInt("status")==1){
                        tvLotteryHistory.setText(jsonObject.getString("tabname"));
                        llLotteryHistory.setVisibility(View.VISIBLE);
                    } else {
                        llLotteryHistory.setVisibility(View.GONE);
                    }
                } else if (jsonObject.getInt("id") == 7){
                    if (jsonObject.getInt("status")==1){
                        tvDepositRequest.setText(jsonObject.getString("tabname"));
                        llDepositRequest.setVisibility(View.VISIBLE);
                    } else {
                        llDepositRequest.setVisibility(View.GONE);
                    }
                }
                else if (jsonObject.getInt("id") == 8){
                    if (jsonObject.getInt("status")==1){
                        tvWithdrawRequest.setText(jsonObject.getString("tabname"));
                        llWithdrawRequest.setVisibility(View.VISIBLE);
                    } else {
                        llWithdrawRequest.setVisibility(View.GONE);
                    }
                }
                else if (jsonObject.getInt("id") == 9){
                    if (jsonObject.getInt("status")==1){
                        tvAccountStatement.setText(jsonObject.getString("tabname"));
                        llAccountStatement.setVisibility(View.VISIBLE);
                    } else {
                        llAccountStatement.setVisibility(View.GONE);
                    }
                } else if (jsonObject.getInt("id") == 10){
                    if (jsonObject.getInt("status")==1){
                        tvInstantWarliHistory.setText(jsonObject.getString("tabname"));
                        llInstantWarliHistory.setVisibility(View.VISIBLE);
                    } else {
                        llInstantWarliHistory.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }


    }


}
