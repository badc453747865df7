/*
 * Shows star line panna bids as rows of panna, amount and a delete icon, backed by the caller's
 * own list. A delete removes the row's item from that list and passes the shorter list, with the
 * removed panna and amount, to updateBids on whichever of four star line activities is the
 * context. It then redraws every row. setDataList and reset work on the same list, so the caller
 * and the adapter always see one shared list.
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

import com.pritador.project.os.pojo.StarLineChoicePanna;

import java.util.ArrayList;

/**
 * The star line counterpart of RegularChoicePannaAdapter. It holds the list passed in, not a
 * copy, so the deletes below and setDataList/reset change the caller's own list.
 */
public class StarLineChoicePannaAdapter extends RecyclerView.Adapter<StarLineChoicePannaAdapter.ViewHolder> {

    /**
     * Must be one of the four star line activities for deletes to reach updateBids; with any other
     * context the row is still removed but no activity hears of it.
     */
    private Context context;
    private ArrayList<StarLineChoicePanna> data_list;

    public StarLineChoicePannaAdapter(Context context, ArrayList<StarLineChoicePanna> data_list) {
        this.context = context;
        this.data_list = data_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.star_line_choice_panna_data_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Used only to fill the row; the delete handler rereads the item, because rows can shift
        // after binding.
        final StarLineChoicePanna panna = data_list.get(position);

        holder.tvDigit.setText(panna.getPanna());
        holder.tvAmount.setText(panna.getMoney());

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current adapter position at click time, not the bound one.
                int currentPosition = holder.getAdapterPosition();
                // A holder that is no longer bound to an adapter position reports NO_POSITION. The
                // click is then ignored rather than indexing the list with -1.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item is reread at the current position because earlier deletes shift rows.
                // For example, after row 0 of three is deleted, the row bound at 2 now sits at 1.
                StarLineChoicePanna panna = data_list.get(currentPosition);
                String digit = panna.getPanna();
                String amount = panna.getMoney();

                // The panna and amount are copied out first, so updateBids still learns which bid
                // went away.
                data_list.remove(currentPosition);

                // let the hosting activity recalculate its bids after the removal
                if (context instanceof ActivityStarLineChoicePanna) {
                    ((ActivityStarLineChoicePanna) context).updateBids(data_list, digit, amount);
                } else if (context instanceof ActivityStarLineSPMotor) {
                    ((ActivityStarLineSPMotor) context).updateBids(data_list, digit, amount);
                } else if (context instanceof ActivityStarLineDPMotor) {
                    ((ActivityStarLineDPMotor) context).updateBids(data_list, digit, amount);
                } else if (context instanceof ActivityStarLineTwoDigitPanel) {
                    ((ActivityStarLineTwoDigitPanel) context).updateBids(data_list, digit, amount);
                }

                // Every row is rebound against the shorter list rather than only the removed one
                // being animated away.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    /**
     * Appends to the current rows; call reset first to start from an empty list.
     */
    public void setDataList(ArrayList<StarLineChoicePanna> list) {
        // Duplicates are kept, so passing the same rows twice shows each of them twice.
        this.data_list.addAll(list);
        notifyDataSetChanged();
    }

    public void reset() {
        // After this, getItemCount is 0 until setDataList adds rows again.
        this.data_list.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up the three row views once per inflated row, so binding only sets text and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDigit, tvAmount;
        ImageView ivDelete;

        public ViewHolder(@NonNull View v) {
            super(v);
            tvDigit = v.findViewById(R.id.tvPanna);
            tvAmount = v.findViewById(R.id.tvAmount);
            ivDelete = v.findViewById(R.id.ivDelete);
        }
    }
}
