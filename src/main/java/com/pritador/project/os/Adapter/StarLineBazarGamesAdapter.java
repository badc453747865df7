/*
 * Shows each star line game as a list row with an icon and a label, and opens that game's screen
 * when the row is tapped. Binding, icon choice and tap handling follow the same path as in
 * RegularBazarGamesAdapter: onBindViewHolder sets the icon through setBazarGamesIcon and the
 * label, and the click listener calls launchMarket. launchMarket maps the game name to either a
 * star line Activity or a chart screen shared with the regular list, then forwards bid, open,
 * close, date, time and status as extras. Matching is exact and case-sensitive, and here the
 * family and difference games are spelled "Panna Family" and "Panna Difference", so a model that
 * reads "Pana Family" gets no icon and opens nothing.
 */
package com.pritador.project.os.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.ActivityRegular52PanaChart;
import com.pritador.project.os.ActivityRegular56PanaChart;
import com.pritador.project.os.ActivityRegular77Pana9CutChart;
import com.pritador.project.os.ActivityRegularAllFigureHalfRedPana;
import com.pritador.project.os.ActivityRegularEvenOddPana;
import com.pritador.project.os.ActivityRegularFavoritePana;
import com.pritador.project.os.ActivityRegularLinePanaChart;
import com.pritador.project.os.ActivityRegularNonFavoritePana;
import com.pritador.project.os.ActivityRegularPannaDifference;
import com.pritador.project.os.ActivityRegularPannaFamily;
import com.pritador.project.os.ActivityRegularTouchChipkePana;
import com.pritador.project.os.ActivityRegularUntouchBikhrePana;
import com.pritador.project.os.ActivityStarLineChoicePanna;
import com.pritador.project.os.ActivityStarLineDPMotor;
import com.pritador.project.os.ActivityStarLineGameSingleDigit;
import com.pritador.project.os.ActivityStarLineGameSinglePatti;
import com.pritador.project.os.ActivityStarLineGameTriplePatti;
import com.pritador.project.os.ActivityStarLineSPMotor;
import com.pritador.project.os.ActivityStarLineTwoDigitPanel;
import com.pritador.project.os.R;
import com.pritador.project.os.pojo.BazarGamesModel;

import java.util.ArrayList;

public class StarLineBazarGamesAdapter extends RecyclerView.Adapter<StarLineBazarGamesAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<BazarGamesModel> data_list;
    private final String bid;
    private final String open;
    private final String close;
    private final String date;
    private final String time;
    private final String status;

    /**
     * time comes before date in the parameter list, and because both are Strings, a caller that
     * swaps them compiles without error and sends each value under the other's key.
     */
    public StarLineBazarGamesAdapter(Context context, ArrayList<BazarGamesModel> data, String bid, String open, String close, String time, String date, String status) {
        this.context = context;
        this.data_list = data;
        this.bid = bid;
        this.open = open;
        this.close = close;
        this.date = date;
        this.time = time;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false leaves the adding of the view to RecyclerView while still
        // using parent for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.bazar_games, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The click listener holds this model object, so a tap opens the game bound at this point
        // even after the list shifts without a rebind.
        BazarGamesModel bazarGamesModel = data_list.get(position);
        setBazarGamesIcon(holder, bazarGamesModel);

        // Only "Two Digit Panel" gets a second line from getOptional(); a null value there shows
        // as the text "null".
        if (bazarGamesModel.getGameName().equals("Two Digit Panel")) {
            holder.tvBazarGames.setText(bazarGamesModel.getGameName()+"\n"+bazarGamesModel.getOptional());
        } else {
            holder.tvBazarGames.setText(bazarGamesModel.getGameName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarket(holder, bazarGamesModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    /**
     * Looks up both child views once per created row, so that each bind can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBazarGames;
        TextView tvBazarGames;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBazarGames = itemView.findViewById(R.id.ivBazarGames);
            tvBazarGames = itemView.findViewById(R.id.tvBazarGames);
        }
    }

    /**
     * Covers fewer names than the regular adapter: names such as "Jodi" have no case here, so rows
     * with those names keep any image a recycled view already showed. A null game name makes the
     * switch throw NullPointerException.
     */
    private void setBazarGamesIcon(ViewHolder holder, BazarGamesModel bazarGamesModel) {
        switch (bazarGamesModel.getGameName()) {
            case "Single Pana":
            case "Panna Family":
                holder.ivBazarGames.setImageResource(R.drawable.single_patti);
                break;
            case "Double Pana":
            case "Panna Difference":
                holder.ivBazarGames.setImageResource(R.drawable.double_patti);
                break;
            case "Triple Pana":
                holder.ivBazarGames.setImageResource(R.drawable.triple_patti);
                break;
            case "Two Digit Panel":
                holder.ivBazarGames.setImageResource(R.drawable.two_digit_panel);
                break;
            case "Single Digit":
                holder.ivBazarGames.setImageResource(R.drawable.single_digit);
                break;
            case "Even Odd Pana":
                holder.ivBazarGames.setImageResource(R.drawable.jodi);
                break;
            case "All Figure Half Red Pana":
                holder.ivBazarGames.setImageResource(R.drawable.all_figure_half_red_pana);
                break;
            case "Line Pana Chart":
                holder.ivBazarGames.setImageResource(R.drawable.line_pana_chart);
                break;
            case "52 Pana Chart":
                holder.ivBazarGames.setImageResource(R.drawable.pana_52);
                break;
            case "56 Pana Chart":
                holder.ivBazarGames.setImageResource(R.drawable.pana_56);
                break;
            case "77 Pana 9 Cut Chart":
                holder.ivBazarGames.setImageResource(R.drawable.pana_77_9_cut);
                break;
            case "Touch(Chipke) Pana":
                holder.ivBazarGames.setImageResource(R.drawable.touch_pana);
                break;
            case "Untouch(Bikhre) Pana":
                holder.ivBazarGames.setImageResource(R.drawable.untouch_pana);
                break;
            case "Favorite Pana":
                holder.ivBazarGames.setImageResource(R.drawable.favorite_pana);
                break;
            case "Non Favorite Pana":
                holder.ivBazarGames.setImageResource(R.drawable.non_favorite_pana);
                break;
            case "Choice Pana":
                holder.ivBazarGames.setImageResource(R.drawable.choice_panna);
                break;
            case "SP Motor":
                holder.ivBazarGames.setImageResource(R.drawable.sp_motor);
                break;
            case "DP Motor":
                holder.ivBazarGames.setImageResource(R.drawable.dp_motor);
                break;
        }
    }

    private void launchMarket(ViewHolder holder, BazarGamesModel bazarGamesModel) {

        Intent intent = null;
        String name = null;

        // A game name with no case here leaves intent null, and the tap then opens nothing.
        switch (bazarGamesModel.getGameName()) {
            case "Single Digit":
                intent = new Intent(context, ActivityStarLineGameSingleDigit.class);
                name = "Single Digits";
                break;
            case "Single Pana":
                intent = new Intent(context, ActivityStarLineGameSinglePatti.class);
                name = "Single Patti";
                break;
            // Shares the single patti star line screen with "Single Pana"; only the "name" extra
            // tells the two apart.
            case "Double Pana":
                intent = new Intent(context, ActivityStarLineGameSinglePatti.class);
                name = "Double Patti";
                break;
            case "Triple Pana":
                intent = new Intent(context, ActivityStarLineGameTriplePatti.class);
                name = "Triple Patti";
                break;
            case "Two Digit Panel":
                intent = new Intent(context, ActivityStarLineTwoDigitPanel.class);
                name = "TWO DIGIT PANEL";
                break;
            // The chart, family, difference and touch screens are the same Activity classes used
            // by the regular list, started with this adapter's extras instead.
            case "52 Pana Chart":
                intent = new Intent(context, ActivityRegular52PanaChart.class);
                name = "52 PANA CHART";
                break;
            case "56 Pana Chart":
                intent = new Intent(context, ActivityRegular56PanaChart.class);
                name = "56 PANA CHART";
                break;
            case "77 Pana 9 Cut Chart":
                intent = new Intent(context, ActivityRegular77Pana9CutChart.class);
                name = "77 PANA 9 CUT CHART";
                break;
            case "Line Pana Chart":
                intent = new Intent(context, ActivityRegularLinePanaChart.class);
                name = "LINE PANA CHART";
                break;
            case "All Figure Half Red Pana":
                intent = new Intent(context, ActivityRegularAllFigureHalfRedPana.class);
                name = "ALL FIGURE HALF RED PANA";
                break;
            case "Panna Difference":
                intent = new Intent(context, ActivityRegularPannaDifference.class);
                name = "PANA DIFFRENCE";
                break;
            case "Even Odd Pana":
                intent = new Intent(context, ActivityRegularEvenOddPana.class);
                name = "EVEN ODD PANA";
                break;
            case "Panna Family":
                intent = new Intent(context, ActivityRegularPannaFamily.class);
                name = "PANA FAMILLY";
                break;
            case "Untouch(Bikhre) Pana":
                intent = new Intent(context, ActivityRegularUntouchBikhrePana.class);
                name = "UNTOUCH(BIKHRE) PANA";
                break;
            case "Touch(Chipke) Pana":
                intent = new Intent(context, ActivityRegularTouchChipkePana.class);
                name = "TOUCH(CHIPKE) PANA";
                break;
            case "Favorite Pana":
                intent = new Intent(context, ActivityRegularFavoritePana.class);
                name = "FAVORITE PANA";
                break;
            case "Non Favorite Pana":
                intent = new Intent(context, ActivityRegularNonFavoritePana.class);
                name = "NON FAVORITE PANA";
                break;
            case "Choice Pana":
                intent = new Intent(context, ActivityStarLineChoicePanna.class);
                name = "CHOICE PANNA";
                break;
            case "SP Motor":
                intent = new Intent(context, ActivityStarLineSPMotor.class);
                name = "SP Motor";
                break;
            case "DP Motor":
                intent = new Intent(context, ActivityStarLineDPMotor.class);
                name = "DP Motor";
                break;
        }

        // Stops before putExtra could be called on a null reference.
        if (intent == null) {
            return;
        }

        // No "bazar_games" extra is sent here, so a screen shared with the regular list gets null
        // if it reads that key, and it learns the game only from "name".
        intent.putExtra("name", name);
        intent.putExtra("bid", bid);
        intent.putExtra("open", open);
        intent.putExtra("close", close);
        // date, time and status are extra keys the regular adapter does not send, so a screen
        // opened from both lists gets null for them when the regular list opens it.
        intent.putExtra("date", date);
        intent.putExtra("time", time);
        intent.putExtra("status", status);
        context.startActivity(intent);

    }
}
