/*
 * Binds a list of bid records into RecyclerView rows, inflating one row layout per holder and
 * copying each record's fields into its text views. During binding, the record's time value is
 * split into a date part and a clock part. The date part decides the row label: "Today's Bid" when
 * it equals Constants.getDates(), "Yesterday's Bid" otherwise. The money field is parsed as a
 * double and passed through Validations.getFormattedPrice before display. The adapter keeps the
 * caller's list by reference and reads it on every bind and count.
 */
package com.pritador.project.os;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.cont.Constants;
import com.pritador.project.os.pojo.BitTrasaction;
import com.pritador.project.os.validations.Validations;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
    private Context context;
    /**
     * Read on every bind and by getItemCount, so it must not be null; changes the owner makes are
     * seen on the next bind.
     */
    private ArrayList<BitTrasaction> trans_list;

    public TransactionAdapter(Context context,ArrayList<BitTrasaction> trans_list) {
        this.context = context;
        this.trans_list=trans_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.transaction_data, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bazar_name_tv.setText(trans_list.get(position).getBazarName());
        holder.game_tv.setText(trans_list.get(position).getGame());
        holder.winnig_tv.setText(trans_list.get(position).getWiningAmount());
        // Double.parseDouble throws on a null or non-numeric money string, for example "12a", and
        // that aborts the whole bind. A value such as "150" becomes 150.0 before formatting.
        String money=String.valueOf(Validations.getFormattedPrice(Double.parseDouble(trans_list.get(position).getMoney())));
        String getBidDateTime=trans_list.get(position).getTime();
        // time is "<date> <time>"
        String arr[] = getBidDateTime.split(" ");
        // A value with no space gives a one-element array, and the time is left empty. Two spaces
        // in a row, as in "d  t", give ["d", "", "t"], so the time shown is empty.
        String getBidDate = arr[0];
        // The length check keeps arr[1] from going out of bounds when the value has no space.
        String getBidTime = arr.length > 1 ? arr[1] : "";
        // The date is compared as an exact string. Any date that is not today's, however old, is
        // labelled "Yesterday's Bid".
        if(getBidDate.equals(Constants.getDates())) {
            holder.text_tv_v.setText("Today's Bid");
            holder.text_tv_v.setTextColor(Color.WHITE);
            holder.time_tv.setText(getBidTime);
        }
        else {
            // Both branches set the same colour and time text. Only the label differs.
            holder.text_tv_v.setText("Yesterday's Bid");
            holder.text_tv_v.setTextColor(Color.WHITE);
            holder.time_tv.setText(getBidTime);
        }
        holder.money_tv.setText(money);
        holder.game_type_tv.setText(trans_list.get(position).getGameType());
        holder.game_name_tv.setText(trans_list.get(position).getGameName());
        holder.date_tv.setText(trans_list.get(position).getDate());
        holder.status_tv.setText(trans_list.get(position).getStatus());
        holder.wallet_transfer.setText(trans_list.get(position).getWalletTransfer());
        holder.commision.setText(trans_list.get(position).getCommission());
    }
    @Override
    public int getItemCount() {
        // Row count follows the list size at the moment RecyclerView asks.
        return trans_list.size();
    }
    /**
     * Each view is looked up once when the holder is created, so binding a recycled row does no
     * view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView game_name_tv;
        private TextView game_tv;
        private TextView date_tv;
        private TextView game_type_tv;
        private TextView status_tv;
        private TextView bazar_name_tv;
        private TextView money_tv;
        private TextView text_tv_v;
        private TextView time_tv;
        private TextView winnig_tv;
        private TextView wallet_transfer;
        private TextView commision;
        public ViewHolder(View itemView) {
            super(itemView);
            game_name_tv=itemView.findViewById(R.id.game_name_tv_transaction);
            game_tv=itemView.findViewById(R.id.game_tv_transaction);
            date_tv=itemView.findViewById(R.id.date_tv_transaction);
            game_type_tv=itemView.findViewById(R.id.game_type_tv_transation);
            status_tv=itemView.findViewById(R.id.status_tv_transaction);
            bazar_name_tv=itemView.findViewById(R.id.bazar_name_tv_trasaction);
            money_tv=itemView.findViewById(R.id.money_tv_transaction);
            text_tv_v=itemView.findViewById(R.id.pop_uptexts);
            time_tv=itemView.findViewById(R.id.time_tv_transaction);
            text_tv_v=itemView.findViewById(R.id.pop_uptexts);
            winnig_tv=itemView.findViewById(R.id.winning_tv_transaction);
            wallet_transfer=itemView.findViewById(R.id.w_transfer_tv_tran);
            commision=itemView.findViewById(R.id.commission_tv_transaction);
        }
    }
}
