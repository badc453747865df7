/*
 * Binds LotteryHistoryModel rows into lottery_history_adapter_layout. Each row shows its model's
 * date, time, amount, transaction id and reason, plus one status label fixed at construction for
 * every row.
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.LotteryHistoryModel;

import java.util.ArrayList;

public class LotteryHistoryAdapter extends RecyclerView.Adapter<LotteryHistoryAdapter.ViewHolder> {
    private final Context mContext;
    private final String status;
    private final ArrayList<LotteryHistoryModel> trans_list;

    /**
     * Keeps the caller's list reference itself, so getItemCount and binding follow later changes
     * to that list once the adapter is notified.
     */
    public LotteryHistoryAdapter(Context context, ArrayList<LotteryHistoryModel> lotteryHistoryModels, String status) {
        this.mContext = context;
        this.status = status;
        this.trans_list = lotteryHistoryModels;
    }

    @Override
    public LotteryHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lottery_history_adapter_layout, parent, false);
        return new LotteryHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LotteryHistoryAdapter.ViewHolder holder, final int position) {
        holder.tvBetDate.setText(trans_list.get(position).getDate());
        holder.tvBetTime.setText(trans_list.get(position).getTime());
        holder.tvAmount.setText(trans_list.get(position).getAmount());
        holder.tvTransactionId.setText(trans_list.get(position).getTransactionId());
        // Every row shows the constructor's status string; LotteryLossFragment passes "Loss".
        holder.tvStatus.setText(status);
        holder.tvReason.setText(trans_list.get(position).getReason());
    }

    @Override
    public int getItemCount() {
        return trans_list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBetDate, tvBetTime, tvAmount, tvStatus, tvReason, tvTransactionId;

        /**
         * Looks up the six text views once per inflated row, so rebinding while scrolling reuses
         * them without further lookups.
         */
        public ViewHolder(View view) {
            super(view);

            tvBetDate = (TextView) view.findViewById(R.id.tvBetDate);
            tvBetTime = (TextView) view.findViewById(R.id.tvBetTime);
            tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvReason = (TextView) view.findViewById(R.id.tvReason);
            tvTransactionId = (TextView) view.findViewById(R.id.tvTransactionId);
        }

    }

}
