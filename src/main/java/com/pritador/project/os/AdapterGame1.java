/*
 * Binds a list of BitTrasaction records to game1_item rows in a RecyclerView, one row per list
 * element. Each ViewHolder looks up its six text views once, when the row is inflated.
 * onBindViewHolder then copies the record at that position into them through its getters.
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.BitTrasaction;

import java.util.ArrayList;

/**
 * Rows of the live games history (WinFragment, CancelFragment, MyBidFragment). Only the fields
 * those fragments fill are shown: game type, date, time, game key, amount and status.
 */
public class AdapterGame1 extends RecyclerView.Adapter<AdapterGame1.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, so the rows follow this list's current contents whenever the adapter is
     * rebound.
     */
    private ArrayList<BitTrasaction> trans_list;

    public AdapterGame1(Context context, ArrayList<BitTrasaction> trans_list) {
        this.context = context;
        this.trans_list = trans_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.game1_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BitTrasaction item = trans_list.get(position);
        holder.bazar_name_tv.setText(item.getBazarName());
        holder.date_tv.setText(item.getDate());
        holder.time_tv.setText(item.getTime());
        // The game key travels in the walletTransfer field and the amount in winingAmount, the
        // fields the history fragments fill with gamekey and amount.
        holder.game_key_tv.setText(item.getWalletTransfer());
        holder.amount_tv.setText(item.getWiningAmount());
        holder.status_tv.setText(item.getStatus());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return trans_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView bazar_name_tv, date_tv, time_tv, game_key_tv, amount_tv, status_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // bazar_name_tv is wired to the game-type view, and the fragments store gametypeid in
            // the bazarName field.
            bazar_name_tv = itemView.findViewById(R.id.game1_type_tv);
            date_tv = itemView.findViewById(R.id.game1_date_tv);
            time_tv = itemView.findViewById(R.id.game1_time_tv);
            game_key_tv = itemView.findViewById(R.id.game1_key_tv);
            amount_tv = itemView.findViewById(R.id.game1_amount_tv);
            status_tv = itemView.findViewById(R.id.game1_status_tv);
        }
    }
}
