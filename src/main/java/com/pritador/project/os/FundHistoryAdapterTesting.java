/*
 * Binds HistoryFunds entries to rows of a second row layout. That layout adds a game type field
 * and an arrow icon to the amount, date, time, particular, market and commission fields used by
 * FundHistoryAdapter. Both amounts are parsed as doubles and formatted, and the arrow direction
 * comes from the raw debited string.
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.HistoryFunds;
import com.pritador.project.os.validations.Validations;

import java.util.ArrayList;

class FundHistoryAdapterTesting extends RecyclerView.Adapter<FundHistoryAdapterTesting.ViewHolder> {
    private Context context;
    private ArrayList<HistoryFunds> list_history;
    public FundHistoryAdapterTesting(Context context, ArrayList<HistoryFunds> list) {
        this.context = context;
        // Stores the caller's list by reference; nothing here copies or filters it.
        list_history = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * game_type_tv and img_arrow must exist in fund_history_data_testing, because
         * onBindViewHolder writes to both on every row.
         */
        private TextView date,particular,credited,debited,time,market,commission,game_type_tv;
        ImageView img_arrow;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.date_tv);
            particular = itemView.findViewById(R.id.particular_tv);
            credited = itemView.findViewById(R.id.credited_tv);
            debited = itemView.findViewById(R.id.debited_tv);
            time = itemView.findViewById(R.id.time_tv);
            img_arrow = itemView.findViewById(R.id.img_arrow);
            commission = itemView.findViewById(R.id.commission_tv);
            game_type_tv = itemView.findViewById(R.id.game_type_tv);
            market = itemView.findViewById(R.id.market_tv);


        }
    }

    public FundHistoryAdapterTesting.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fund_history_data_testing, parent, false);

        return new FundHistoryAdapterTesting.ViewHolder(view);
    }

    public void onBindViewHolder(@NonNull FundHistoryAdapterTesting.ViewHolder holder, int position) {
        holder.particular.setText(list_history.get(position).getParticular());

        double s;
        String cr="";
        // Credited is parsed without an empty check, so an empty or non-numeric value throws
        // NumberFormatException while binding. For example "0" becomes 0.0 and is then formatted.
        s=Double.parseDouble(list_history.get(position).getCredited());
        cr=String.valueOf(Validations.getFormattedPrice(s));
        holder.credited.setText(cr);

        holder.date.setText(list_history.get(position).getDate());

        String deb="";
        System.out.println("debited"+list_history.get(position).getDebited());
        // The debited value is parsed here for display, but the arrow test below uses the unparsed
        // string.
        s=Double.parseDouble(list_history.get(position).getDebited());
        deb=String.valueOf(Validations.getFormattedPrice(s));
        holder.debited.setText(deb);
        holder.time.setText(list_history.get(position).getTime());
        holder.commission.setText(list_history.get(position).getCommission());
        holder.game_type_tv.setText(list_history.get(position).getGameType());
        holder.market.setText(list_history.get(position).getMarket());

        // The test is an exact string match: "0" picks the up arrow, while "0.00" or "0.0", though
        // numerically zero, pick the down arrow.
        if (list_history.get(position).getDebited().equals("0")){
            holder.img_arrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);

        }else {
            holder.img_arrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);

        }

    }
    public int getItemCount() {
        return list_history.size();
    }
}
