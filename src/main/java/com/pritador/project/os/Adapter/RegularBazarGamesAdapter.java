/*
 * Shows each regular bazar game as a list row with an icon and a label, and opens that game's
 * screen when the row is tapped. onBindViewHolder reads the model at the given position, sets the
 * icon through setBazarGamesIcon, sets the label, and attaches a click listener that calls
 * launchMarket. launchMarket maps the game name to an Activity class and a display title, then
 * passes the constructor's bid, open and close strings along as Intent extras. Both lookups are
 * exact, case-sensitive matches on getGameName(), so a row gets an icon and a target only when its
 * name matches a case label character for character.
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

import com.pritador.project.os.ABR100GamesEX;
import com.pritador.project.os.ABRCutGamesEX;
import com.pritador.project.os.ActivityDigitBasedJodi;
import com.pritador.project.os.ActivityFullSangam;
import com.pritador.project.os.ActivityGroupJodi;
import com.pritador.project.os.ActivityHalfSangam;
import com.pritador.project.os.ActivityJodiCount;
import com.pritador.project.os.ActivityJodiEvenOdd;
import com.pritador.project.os.ActivityRedBracket;
import com.pritador.project.os.ActivityRegular52PanaChart;
import com.pritador.project.os.ActivityRegular56PanaChart;
import com.pritador.project.os.ActivityRegular77Pana9CutChart;
import com.pritador.project.os.ActivityRegularAllFigureHalfRedPana;
import com.pritador.project.os.ActivityRegularChoicePanna;
import com.pritador.project.os.ActivityRegularDPMotor;
import com.pritador.project.os.ActivityRegularEvenOddPana;
import com.pritador.project.os.ActivityRegularFavoritePana;
import com.pritador.project.os.ActivityRegularLinePanaChart;
import com.pritador.project.os.ActivityRegularNonFavoritePana;
import com.pritador.project.os.ActivityRegularPannaDifference;
import com.pritador.project.os.ActivityRegularPannaFamily;
import com.pritador.project.os.ActivityRegularSPMotor;
import com.pritador.project.os.ActivityRegularTouchChipkePana;
import com.pritador.project.os.ActivityRegularTwoDigitPanel;
import com.pritador.project.os.ActivityRegularUntouchBikhrePana;
import com.pritador.project.os.GameAppC;
import com.pritador.project.os.HalfRedGamesEX;
import com.pritador.project.os.JodiGamesEX;
import com.pritador.project.os.PrimeJodiGamesEX;
import com.pritador.project.os.R;
import com.pritador.project.os.SinglePattiGamesEX;
import com.pritador.project.os.TriplePattiGame;
import com.pritador.project.os.pojo.BazarGamesModel;

import java.util.ArrayList;

/**
 * getItemCount and onBindViewHolder read the caller's list object directly, because the
 * constructor stores the reference without copying it, so after changing that list the caller must
 * call a notify method for the rows to update.
 */
public class RegularBazarGamesAdapter extends RecyclerView.Adapter<RegularBazarGamesAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<BazarGamesModel> data_list;
    /**
     * bid, open and close are the same for every row; launchMarket copies them unchanged into each
     * Intent, and a null value here is sent as a null extra.
     */
    private final String bid;
    private final String open;
    private final String close;

    public RegularBazarGamesAdapter(Context context, ArrayList<BazarGamesModel> data, String bid, String open, String close) {
        this.context = context;
        this.data_list = data;
        this.bid = bid;
        this.open = open;
        this.close = close;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the adding of the view to RecyclerView; passing true would
        // add the view a second time and throw.
        View view = LayoutInflater.from(context).inflate(R.layout.bazar_games, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The listener below holds this model object rather than the position, so a tap opens the
        // game that was bound here even if the list has shifted since then without a rebind.
        BazarGamesModel bazarGamesModel = data_list.get(position);
        // A name with no case in setBazarGamesIcon changes nothing, so a recycled row keeps
        // whatever image it showed before.
        setBazarGamesIcon(holder, bazarGamesModel);

        // Only "Two Digit Panel" gets a second line from getOptional(), for example "Two Digit
        // Panel\n" followed by the optional text; if getOptional() returns null, string
        // concatenation shows the word "null".
        if (bazarGamesModel.getGameName().equals("Two Digit Panel")) {
            holder.tvBazarGames.setText(bazarGamesModel.getGameName()+"\n"+bazarGamesModel.getOptional());
        } else if (bazarGamesModel.getGameName().equals("Two Digit Panel")) {
            holder.tvBazarGames.setText(bazarGamesModel.getGameName()+"\n"+bazarGamesModel.getOptional());
        } else {
            holder.tvBazarGames.setText(bazarGamesModel.getGameName());
        }

        // setOnClickListener keeps one listener per view, so each rebind replaces the listener set
        // by the previous bind of this recycled row.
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
     * Looks up both child views once, when the row is created, so that each bind can reuse the
     * stored references.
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
     * Several names share one drawable through fall-through, for example "Single Pana" and "Pana
     * Family" both show single_patti. A switch on a null String throws NullPointerException, so
     * getGameName() must not return null.
     */
    private void setBazarGamesIcon(ViewHolder holder, BazarGamesModel bazarGamesModel) {
        switch (bazarGamesModel.getGameName()) {
            case "Single Pana":
            case "Pana Family":
                holder.ivBazarGames.setImageResource(R.drawable.single_patti);
                break;
            case "Double Pana":
            case "Pana Difference":
                holder.ivBazarGames.setImageResource(R.drawable.double_patti);
                break;
            case "Triple Pana":
                holder.ivBazarGames.setImageResource(R.drawable.triple_patti);
                break;
            case "Two Digit Panel":
                holder.ivBazarGames.setImageResource(R.drawable.two_digit_panel);
                break;
            case "Single Digit":
            case "ABR 100":
                holder.ivBazarGames.setImageResource(R.drawable.single_digit);
                break;
            // "Jodi", "Digit Based Jodi" and "Even Odd Pana" all fall through to the same jodi
            // drawable.
            case "Jodi":
            case "Digit Based Jodi":
            case "Even Odd Pana":
                holder.ivBazarGames.setImageResource(R.drawable.jodi);
                break;
            case "Jodi Even Odd":
                holder.ivBazarGames.setImageResource(R.drawable.jodi_even_odd);
                break;
            case "Prime Jodi":
                holder.ivBazarGames.setImageResource(R.drawable.prime_jodi);
                break;
            case "All Figure Half Red Pana":
                holder.ivBazarGames.setImageResource(R.drawable.all_figure_half_red_pana);
                break;
            case "Line Pana Chart":
                holder.ivBazarGames.setImageResource(R.drawable.line_pana_chart);
                break;
            case "Half Red":
                holder.ivBazarGames.setImageResource(R.drawable.half_red);
                break;
            case "Red Bracket":
                holder.ivBazarGames.setImageResource(R.drawable.red_bracket);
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
            case "Jodi Count":
                holder.ivBazarGames.setImageResource(R.drawable.jodi_count);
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
            case "Full Sangam":
                holder.ivBazarGames.setImageResource(R.drawable.full_sangam);
                break;
            // "Half Sangam" falls through to the abr_cut drawable, while "Full Sangam" has its
            // own.
            case "Half Sangam":
            case "ABR Cut":
                holder.ivBazarGames.setImageResource(R.drawable.abr_cut);
                break;
            case "Choice Pana":
                holder.ivBazarGames.setImageResource(R.drawable.choice_panna);
                break;
            case "Group Jodi":
                holder.ivBazarGames.setImageResource(R.drawable.group_jodi);
                break;
            case "SP Motor":
                holder.ivBazarGames.setImageResource(R.drawable.sp_motor);
                break;
            case "DP Motor":
                holder.ivBazarGames.setImageResource(R.drawable.dp_motor);
                break;
        }
    }

    /**
     * Picks the target screen and a title string for the tapped game. The title often differs from
     * the row's label, for example "Single Digit" becomes "Single Digits" and "Half Sangam"
     * becomes "HALF SANGAM", so the target screens get both forms, one under "bazar_games" and one
     * under "name".
     */
    private void launchMarket(ViewHolder holder, BazarGamesModel bazarGamesModel) {

        Intent intent = null;
        String name = null;

        // A game name with no case here leaves intent null, and the tap then opens nothing.
        switch (bazarGamesModel.getGameName()) {
            case "Single Digit":
                intent = new Intent(context, GameAppC.class);
                name = "Single Digits";
                break;
            case "Jodi":
                intent = new Intent(context, JodiGamesEX.class);
                name = "Jodi";
                break;
            case "Single Pana":
                intent = new Intent(context, SinglePattiGamesEX.class);
                name = "Single Patti";
                break;
            // "Double Pana" opens the same Activity as "Single Pana", so the extras are the only
            // difference between the two Intents.
            case "Double Pana":
                intent = new Intent(context, SinglePattiGamesEX.class);
                name = "Double Patti";
                break;
            case "Triple Pana":
                intent = new Intent(context, TriplePattiGame.class);
                name = "Triple Patti";
                break;
            case "Half Sangam":
                intent = new Intent(context, ActivityHalfSangam.class);
                name = "HALF SANGAM";
                break;
            case "Full Sangam":
                intent = new Intent(context, ActivityFullSangam.class);
                name = "FULL SANGAM";
                break;
            case "Two Digit Panel":
                intent = new Intent(context, ActivityRegularTwoDigitPanel.class);
                name = "TWO DIGIT PANEL";
                break;
            case "ABR Cut":
                intent = new Intent(context, ABRCutGamesEX.class);
                name = "ABR CUT";
                break;
            case "Jodi Count":
                intent = new Intent(context, ActivityJodiCount.class);
                name = "JODI COUNT";
                break;
            case "Prime Jodi":
                intent = new Intent(context, PrimeJodiGamesEX.class);
                name = "PRIME JODI";
                break;
            case "Group Jodi":
                intent = new Intent(context, ActivityGroupJodi.class);
                name = "Group Jodi";
                break;
            case "Red Bracket":
                intent = new Intent(context, ActivityRedBracket.class);
                name = "Red Bracket";
                break;
            case "Half Red":
                intent = new Intent(context, HalfRedGamesEX.class);
                name = "HALF RED";
                break;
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
            case "Pana Difference":
                intent = new Intent(context, ActivityRegularPannaDifference.class);
                name = "PANA DIFFRENCE";
                break;
            case "Jodi Even Odd":
                intent = new Intent(context, ActivityJodiEvenOdd.class);
                name = "JODI EVEN ODD";
                break;
            case "Even Odd Pana":
                intent = new Intent(context, ActivityRegularEvenOddPana.class);
                name = "EVEN ODD PANA";
                break;
            case "ABR 100":
                intent = new Intent(context, ABR100GamesEX.class);
                name = "ABR 100";
                break;
            case "Digit Based Jodi":
                intent = new Intent(context, ActivityDigitBasedJodi.class);
                name = "DIGIT BASED JODI";
                break;
            case "Pana Family":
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
                intent = new Intent(context, ActivityRegularChoicePanna.class);
                name = "CHOICE PANNA";
                break;
            case "SP Motor":
                intent = new Intent(context, ActivityRegularSPMotor.class);
                name = "SP Motor";
                break;
            case "DP Motor":
                intent = new Intent(context, ActivityRegularDPMotor.class);
                name = "DP Motor";
                break;
        }

        // Returning here keeps putExtra from being called on a null reference, which would throw
        // NullPointerException.
        if (intent == null) {
            return;
        }

        // The target screen reads these values by their key strings, so renaming a key here leaves
        // the matching lookup there returning null.
        intent.putExtra("bazar_games", bazarGamesModel.getGameName());
        intent.putExtra("name", name);
        intent.putExtra("bid", bid);
        intent.putExtra("open", open);
        intent.putExtra("close", close);
        // The stored context starts the screen directly, so the adapter relies on the Context that
        // was passed to the constructor being able to start activities.
        context.startActivity(intent);

    }
}
