/*
 * Binds a list of InstantWarliModel rows to RecyclerView items, one history entry per row.
 * onCreateViewHolder inflates the item layout and caches its eleven TextViews in a ViewHolder.
 * onBindViewHolder then copies the model at that position into those views. The list is held by
 * reference, so the caller must call a notify method after changing it.
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.InstantWarliModel;

import java.util.ArrayList;

/**
 * Used by InstantWarliLoseFragment, which builds a new instance for each loaded page.
 */
public class InstantWarliAdapter extends RecyclerView.Adapter<InstantWarliAdapter.ViewHolder> {

    /**
     * Stored as passed, not copied; getItemCount and binding read this same list.
     */
    private final ArrayList<InstantWarliModel> trans_list;
    private final Context context;

    public InstantWarliAdapter(Context context, ArrayList<InstantWarliModel> trans_list) {
        this.context = context;
        this.trans_list = trans_list;
    }

    @NonNull
    @Override
    public InstantWarliAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds item views to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.instant_warli_history_adapter_layout, parent, false);
        return new InstantWarliAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InstantWarliAdapter.ViewHolder holder, int position) {
        // position is always below getItemCount, so get cannot go out of range while the list is
        // unchanged.
        final InstantWarliModel current = trans_list.get(position);

        holder.tvBazarName.setText(current.getBazar_name());
        holder.tvTransactionId.setText(current.getTransaction_id());
        // Integer fields are wrapped in String.valueOf because TextView.setText(int) would treat
        // the number as a string resource id and fail to find it.
        holder.tvRoundId.setText(String.valueOf(current.getRound_id()));
        holder.tvDate.setText(current.getDate());
        holder.tvGame.setText(String.valueOf(current.getGame()));
        holder.tvPoint.setText(String.valueOf(current.getPoint()));
        holder.tvStatus.setText(current.getStatus());
        holder.tvWinningPoint.setText(String.valueOf(current.getWinningPoint()));
        // Commission is already a String in the model, so it is set directly, unlike the numeric
        // fields around it.
        holder.tvCommission.setText(current.getCommission());
        holder.tvWalletTransfer.setText(String.valueOf(current.getWalletTransfer()));
        holder.tvTime.setText(current.getTime());

    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, and RecyclerView then calls onBindViewHolder zero times.
        return trans_list.size();
    }

    /**
     * Holds the looked-up views so each bind avoids repeated findViewById calls on recycled item
     * views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvBazarName, tvTransactionId, tvRoundId, tvDate, tvGame, tvPoint,
                tvStatus, tvWinningPoint, tvCommission, tvWalletTransfer, tvTime;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every id must exist in instant_warli_history_adapter_layout; a missing one leaves
            // its field null and the matching setText in onBindViewHolder throws.
            this.tvBazarName = itemView.findViewById(R.id.tvBazarName);
            this.tvTransactionId = itemView.findViewById(R.id.tvTransactionId);
            this.tvRoundId = itemView.findViewById(R.id.tvRoundId);
            this.tvDate = itemView.findViewById(R.id.tvDate);
            this.tvGame = itemView.findViewById(R.id.tvGame);
            this.tvPoint = itemView.findViewById(R.id.tvPoint);
            this.tvStatus = itemView.findViewById(R.id.tvStatus);
            this.tvWinningPoint = itemView.findViewById(R.id.tvWinningPoint);
            this.tvCommission = itemView.findViewById(R.id.tvCommission);
            this.tvWalletTransfer = itemView.findViewById(R.id.tvWalletTransfer);
            this.tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
