/*
 * Binds each HistoryFunds entry to one row of the fund history list. Rows are inflated with the
 * stored context, and onBindViewHolder fills seven text views. Credited and debited are parsed as
 * numbers and passed through Validations.getFormattedPrice; the other fields are shown as given.
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.HistoryFunds;
import com.pritador.project.os.validations.Validations;

import java.util.ArrayList;

class FundHistoryAdapter extends RecyclerView.Adapter<FundHistoryAdapter.ViewHolder> {
    private Context context;
    private ArrayList<HistoryFunds> list_history;
    public FundHistoryAdapter(Context context, ArrayList<HistoryFunds> list) {
        this.context = context;
        // Keeps the caller's list object itself, so getItemCount and every bind read its current
        // contents.
        list_history = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView date,particular,credited,debited,time,market,commission;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.date_tv);
            particular = itemView.findViewById(R.id.particular_tv);
            credited = itemView.findViewById(R.id.credited_tv);
            debited = itemView.findViewById(R.id.debited_tv);
            time = itemView.findViewById(R.id.time_tv);
            commission = itemView.findViewById(R.id.commission_tv);
            market = itemView.findViewById(R.id.market_tv);

        }
    }

    /**
     * The row is inflated with attachToRoot false, because the recycler adds the view to the
     * parent itself.
     */
    public FundHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fund_history_data, parent, false);

        return new FundHistoryAdapter.ViewHolder(view);
    }

    public void onBindViewHolder(@NonNull FundHistoryAdapter.ViewHolder holder, int position) {
        holder.particular.setText(list_history.get(position).getParticular());

        double s;
        String cr="";
        // An empty credited string leaves the cell blank. A non-empty one must parse as a double:
        // for example "250" becomes 250.0 before formatting, and anything non-numeric throws
        // NumberFormatException during binding.
        if (!list_history.get(position).getCredited().isEmpty()) {
            s=Double.parseDouble(list_history.get(position).getCredited());
            cr=String.valueOf(Validations.getFormattedPrice(s));
        }
        holder.credited.setText(cr);

        holder.date.setText(list_history.get(position).getDate());

        String deb="";
        // Unlike credited, debited has no empty check, so an empty or non-numeric debited value
        // throws while this row is bound.
        s=Double.parseDouble(list_history.get(position).getDebited());
        deb=String.valueOf(Validations.getFormattedPrice(s));
        holder.debited.setText(deb);
        holder.time.setText(list_history.get(position).getTime());
        holder.commission.setText(list_history.get(position).getCommission());
        holder.market.setText(list_history.get(position).getMarket());
    }
    public int getItemCount() {
        return list_history.size();
    }
}
