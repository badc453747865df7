/*
 * Shows a list of jodi bids in a RecyclerView, each row with its amount and a delete icon. The
 * adapter keeps the caller's list itself, not a copy, so removals here also change the caller's
 * list. Deleting a row removes it from the list and passes the shortened list, plus the removed
 * jodi and amount, to updateBids on the hosting screen when the context is one of three known
 * activities. It then redraws every row. setDataList appends rather than replaces, and reset
 * empties the list.
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.DigitBasedJodi;

import java.util.ArrayList;

public class DigitBasedJodiAdapter extends RecyclerView.Adapter<DigitBasedJodiAdapter.ViewHolder> {

    private Context context;
    private ArrayList<DigitBasedJodi> data_list;

    public DigitBasedJodiAdapter(Context context, ArrayList<DigitBasedJodi> data_list){
        this.context = context;
        this.data_list = data_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.digit_based_jodi_data_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DigitBasedJodi data = data_list.get(position);
        holder.tvJodi.setText(data.getJodi());
        holder.tvAmount.setText(data.getMoney());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current adapter position at click time, not the bound one.
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION means the row is already gone or being laid out, so the tap is
                // ignored.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                DigitBasedJodi data = data_list.get(currentPosition);
                String jodi = data.getJodi();
                String amount = data.getMoney();
                // The row is removed before updateBids runs, so the host receives the list without
                // it.
                data_list.remove(currentPosition);

                // For any other context, the row is removed but no screen is told about it.
                if (context instanceof ActivityDigitBasedJodi){
                    ((ActivityDigitBasedJodi)context).updateBids(data_list,jodi,amount);
                }else if (context instanceof ActivityJodiCount){
                    ((ActivityJodiCount)context).updateBids(data_list,jodi,amount);
                }else if (context instanceof ActivityGroupJodi){
                    ((ActivityGroupJodi)context).updateBids(data_list,jodi,amount);
                }

                // Rebinding every row keeps each delete listener tied to the current positions.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    /**
     * Adds to the existing items; for example, 3 rows plus 2 new ones gives 5.
     */
    public void setDataList(ArrayList<DigitBasedJodi> data_list){
        this.data_list.addAll(data_list);
        notifyDataSetChanged();
    }

    public void reset(){
        data_list.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvJodi,tvAmount;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvJodi = itemView.findViewById(R.id.tvJodi);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }

    }
}
