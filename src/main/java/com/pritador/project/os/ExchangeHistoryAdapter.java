/*
 * RecyclerView adapter that binds each ExchangeHistoryModel in a list to an inflated row, one row
 * per element. The status string, fixed at construction, picks the row layout: "my_bid" or "loss"
 * hides the status and commission sections and fills the bid detail block. ExchangeLossFragment
 * builds it with "loss".
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.ExchangeHistoryModel;

import java.util.ArrayList;

public class ExchangeHistoryAdapter extends RecyclerView.Adapter<ExchangeHistoryAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Holds the caller's list itself, not a copy; the caller must call a notify method after
     * changing it.
     */
    private final ArrayList<ExchangeHistoryModel> trans_list;
    /**
     * Must not be null, since onBindViewHolder calls equals on it.
     */
    private final String status;

    public ExchangeHistoryAdapter(Context mContext, ArrayList<ExchangeHistoryModel> trans_list, String status) {
        this.mContext = mContext;
        this.status = status;
        this.trans_list = trans_list;
    }

    @NonNull
    @Override
    public ExchangeHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, as RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.exchange_history_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // These common fields are set for every row whatever the status.
        holder.tvBetDate.setText(trans_list.get(position).getBetDate());
        holder.tvBetTime.setText(trans_list.get(position).getBetTime());
        holder.tvMarketId.setText(trans_list.get(position).getMarketId());
        holder.tvTransactionId.setText(trans_list.get(position).getTransactionId());
        holder.tvPayableAmount.setText(trans_list.get(position).getPayableAmount());
        holder.tvTransactionType.setText(trans_list.get(position).getTransactionType());
        holder.tvCommissionAmount.setText(trans_list.get(position).getCommissionAmount());
        holder.tvStatus.setText(trans_list.get(position).getStatus());

        // Since status is the same for every row, all rows take the same branch, so recycled rows
        // never carry visibility from another mode; for other statuses the sections keep their
        // layout visibility and the bid block stays unfilled.
        if (status.equals("my_bid") || status.equals("loss")) {
            holder.llStatus.setVisibility(View.GONE);
            holder.vCommissionAmountSeparator.setVisibility(View.GONE);
            holder.llCommissionAmount.setVisibility(View.GONE);
            holder.llMyBid.setVisibility(View.VISIBLE);

            holder.tvRun.setText(trans_list.get(position).getRun());
            holder.tvMarketName.setText(trans_list.get(position).getMarketName());
            holder.tvRate.setText(trans_list.get(position).getRate());
            holder.tvRunnerName.setText(trans_list.get(position).getRunnerName());
            holder.tvStake.setText(trans_list.get(position).getStake());
            holder.tvBetType.setText(trans_list.get(position).getBetType());
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the current list size, read on each call.
        return trans_list.size();
    }

    /**
     * Looks up every row view once when the row is inflated, so binding only sets text and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBetDate, tvBetTime, tvMarketId, tvTransactionId, tvPayableAmount, tvTransactionType, tvCommissionAmount, tvStatus, tvRun, tvMarketName, tvRate, tvRunnerName, tvStake, tvBetType;
        LinearLayout llStatus, llCommissionAmount, llMyBid;
        View vCommissionAmountSeparator;

        public ViewHolder(View view) {
            super(view);

            tvBetDate = view.findViewById(R.id.tvBetDate);
            tvBetTime = view.findViewById(R.id.tvBetTime);
            tvMarketId = view.findViewById(R.id.tvMarketId);
            tvTransactionId = view.findViewById(R.id.tvTransactionId);
            tvPayableAmount = view.findViewById(R.id.tvPayableAmount);
            tvTransactionType = view.findViewById(R.id.tvTransactionType);
            tvCommissionAmount = view.findViewById(R.id.tvCommissionAmount);
            tvStatus = view.findViewById(R.id.tvStatus);
            llStatus = view.findViewById(R.id.llStatus);
            vCommissionAmountSeparator = view.findViewById(R.id.vCommissionAmountSeparator);
            llCommissionAmount = view.findViewById(R.id.llCommissionAmount);
            llMyBid = view.findViewById(R.id.llMyBid);
            tvRun = view.findViewById(R.id.tvRun);
            tvMarketName = view.findViewById(R.id.tvMarketName);
            tvRate = view.findViewById(R.id.tvRate);
            tvRunnerName = view.findViewById(R.id.tvRunnerName);
            tvStake = view.findViewById(R.id.tvStake);
            tvBetType = view.findViewById(R.id.tvBetType);
        }
    }
}
