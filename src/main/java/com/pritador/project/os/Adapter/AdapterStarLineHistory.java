/*
 * Lists star line bid history entries, filling the text views of each row from a
 * DataStarLineHistory item. onBindViewHolder labels each row "Today's Bid" or "Yesterday's Bid" by
 * comparing its result date with the device's current local date. It also passes the money value
 * through Validations before showing it. The holder resolves all views once, so binding only sets
 * text.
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

import com.pritador.project.os.DataModel.DataStarLineHistory;
import com.pritador.project.os.R;
import com.pritador.project.os.validations.Validations;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AdapterStarLineHistory extends RecyclerView.Adapter<AdapterStarLineHistory.ViewHolder> {

    private Context context;
    private ArrayList<DataStarLineHistory> trans_list;

    public AdapterStarLineHistory(Context context, ArrayList<DataStarLineHistory> trans_list) {
        this.context = context;
        this.trans_list = trans_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(context).inflate(R.layout.layout_for_star_line_result, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull AdapterStarLineHistory.ViewHolder holder, int position) {
        holder.bazar_name_tv.setText(trans_list.get(position).getBazar());
        holder.game_tv.setText(trans_list.get(position).getGame());
        // The winning amount is shown here and again in wallet_transfer further down.
        holder.winnig_tv.setText(trans_list.get(position).getWinning_amount());

        // Money arrives as a string and is parsed to a double first. A null value throws
        // NullPointerException and a non-numeric one throws NumberFormatException, failing the
        // whole bind.
        String money_str = String.valueOf(Validations.getFormattedPrice(Double.parseDouble(trans_list.get(position).getMoney())));

        trans_list.get(position).getTime();

        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        cal.add(Calendar.DAY_OF_YEAR, 1);
        cal.getTime();
        DateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        cal.add(Calendar.DAY_OF_YEAR, 2);
        cal.getTime();
        // date_tr is formatted from the instant captured before the calendar was moved, so it is
        // the current local date as yyyy-MM-dd. SimpleDateFormat uses the device's default time
        // zone.
        String date_tr = date.format(currentLocalTime);


        // This is a substring test, so a result_date that carries a time after the yyyy-MM-dd part
        // still matches today. Any date that does not match, whether older or newer, is labelled
        // yesterday.
        if (trans_list.get(position).getResult_date().contains(date_tr)) {
            holder.text_tv_v.setText("Today's Bid");
            holder.text_tv_v.setTextColor(Color.WHITE);
        } else {
            holder.text_tv_v.setText("Yesterday's Bid");
            holder.text_tv_v.setTextColor(Color.WHITE);
        }

        holder.money_tv.setText(money_str);

        // The game type view is hidden for every row in this list.
        holder.game_type_tv.setVisibility(View.GONE);

        holder.game_name_tv.setText(trans_list.get(position).getGame_name());

        holder.date_tv.setText(trans_list.get(position).getResult_date());
        holder.status_tv.setText(trans_list.get(position).getStatus());
        holder.wallet_transfer.setText(trans_list.get(position).getWinning_amount());
        holder.commision.setText(trans_list.get(position).getCommission());
        holder.time_tv.setText(trans_list.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return trans_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView game_name_tv, game_tv, date_tv, game_type_tv, status_tv, bazar_name_tv, money_tv, text_tv_v, time_tv, winnig_tv,wallet_transfer,commision;

        /**
         * Looks up every view once per holder so that onBindViewHolder only sets text. The ids
         * must exist in layout_for_star_line_result; a missing id leaves the field null and makes
         * binding throw.
         */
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
