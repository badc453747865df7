/*
 * Shows a list of HighestWinnersModel entries in a RecyclerView, one row per element, each row
 * built from item_highest_winners_list. onCreateViewHolder inflates a row and caches its name and
 * amount TextViews in RecyclerViewHolder. onBindViewHolder fills them from the element at the
 * bound position, and getItemCount gives the list size that limits those positions.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.DataModel.HighestWinnersModel;
import com.pritador.project.os.R;

import java.util.List;

public class AdapterHighestWinners extends RecyclerView.Adapter<AdapterHighestWinners.RecyclerViewHolder> {

    private Context mContext;
    /**
     * The constructor stores this reference without copying it, so the caller's later edits to the
     * list appear only after it calls one of the adapter's notify methods.
     */
    private List<HighestWinnersModel> data_list;

    public AdapterHighestWinners(Context mContext, List<HighestWinnersModel> data_list) {
        this.data_list = data_list;
        this.mContext = mContext;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_highest_winners_list, parent, false);
        return new RecyclerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        HighestWinnersModel winnerModelObject = data_list.get(position);

        holder.tvName.setText(winnerModelObject.getName());
        // If getAmount returns a number, String.valueOf keeps it away from the setText(int)
        // overload, which would read an int as a string resource id.
        holder.tvAmount.setText(String.valueOf(winnerModelObject.getAmount()));

    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvAmount;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
        }
    }

}
