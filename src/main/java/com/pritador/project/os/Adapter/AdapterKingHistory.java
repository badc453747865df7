/*
 * Renders DataKingHistory records into king_result_item rows: bazar, game, formatted money, game
 * name, result date, status, commission and time. A header label says whether the result date
 * falls on the current day. The winning amount fills two separate views, and the game-type view is
 * hidden on every bind.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.DataModel.DataKingHistory;
import com.pritador.project.os.R;
import com.pritador.project.os.validations.Validations;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AdapterKingHistory extends RecyclerView.Adapter<AdapterKingHistory.ViewHolder> {

    private ArrayList<DataKingHistory> trans_list;
    private Context context;

    public AdapterKingHistory(Context context, ArrayList<DataKingHistory> trans_list) {
        this.context = context;
        this.trans_list = trans_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.king_result_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.bazar_name_tv.setText(trans_list.get(position).getBazar());
        holder.game_tv.setText(trans_list.get(position).getGame());
        holder.winnig_tv.setText(trans_list.get(position).getWinning_amount());
        // Money must be numeric text, because parseDouble throws on an empty or non-numeric value
        // and the bind stops there.
        String money = String.valueOf(Validations.getFormattedPrice(Double.parseDouble(trans_list.get(position).getMoney())));
        String dummy = trans_list.get(position).getTime();

        // The Calendar is built on each bind from the device clock and default time zone, so the
        // "today" label follows the phone's date.
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        Date next_day = cal.getTime();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        cal.add(Calendar.DAY_OF_YEAR, 2);
        Date later_day = cal.getTime();

        // today_date has the form yyyy-MM-dd and is the only one of the computed dates that is
        // compared below.
        String today_date = sdf.format(date);

        // contains is a substring test, so a result date holding today's yyyy-MM-dd followed by a
        // time still matches. Every other date, older or later, falls to the "Yesterday's Bid"
        // text.
        if (trans_list.get(position).getResult_date().contains(today_date)) {

            holder.text_tv_v.setText("Today's Bid");
            holder.text_tv_v.setTextColor(Color.WHITE);
        } else {
            holder.text_tv_v.setText("Yesterday's Bid");
            holder.text_tv_v.setTextColor(Color.WHITE);
        }
        holder.money_tv.setText(money);
        // The game-type view is hidden on every bind, so a recycled row never shows it.
        holder.game_type_tv.setVisibility(View.GONE);
        holder.game_name_tv.setText(trans_list.get(position).getGame_name());
        holder.date_tv.setText(trans_list.get(position).getResult_date());
        holder.status_tv.setText(trans_list.get(position).getStatus());
        // wallet_transfer shows the same winning amount as winnig_tv.
        holder.wallet_transfer.setText(trans_list.get(position).getWinning_amount());
        holder.commision.setText(trans_list.get(position).getCommission());

        holder.time_tv.setText(trans_list.get(position).getTime());

    }

    @Override
    public int getItemCount() {
        return trans_list.size();
    }

    /**
     * Caches all twelve text views per inflated row, and binds only set their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView game_name_tv, date_tv, game_tv, game_type_tv, status_tv, wallet_transfer, commision, winnig_tv, money_tv, bazar_name_tv, time_tv, text_tv_v;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            game_name_tv = itemView.findViewById(R.id.game_name_tv_transaction);
            game_tv = itemView.findViewById(R.id.game_tv_transaction);
            date_tv = itemView.findViewById(R.id.date_tv_transaction);
            game_type_tv = itemView.findViewById(R.id.game_type_tv_transation);
            status_tv = itemView.findViewById(R.id.status_tv_transaction);
            bazar_name_tv = itemView.findViewById(R.id.bazar_name_tv_trasaction);
            money_tv = itemView.findViewById(R.id.money_tv_transaction);
            text_tv_v = itemView.findViewById(R.id.pop_uptexts);
            time_tv = itemView.findViewById(R.id.time_tv_transaction);
            text_tv_v = itemView.findViewById(R.id.pop_uptexts);
            winnig_tv = itemView.findViewById(R.id.winning_tv_transaction);
            wallet_transfer = itemView.findViewById(R.id.w_transfer_tv_tran);
            commision = itemView.findViewById(R.id.commission_tv_transaction);
        }
    }
}
