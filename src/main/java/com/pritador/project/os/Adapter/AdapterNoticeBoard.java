/*
 * Shows each DataNotice's note text in a layout_for_notice_board row, one text view per row and no
 * click handling.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.DataModel.DataNotice;
import com.pritador.project.os.R;

import java.util.List;

public class AdapterNoticeBoard extends RecyclerView.Adapter<AdapterNoticeBoard.RecyclerViewHolder> {

    List<DataNotice> list;
    Context context;

    /**
     * The list is kept by reference, and its current size becomes the row count on each
     * getItemCount call.
     */
    public AdapterNoticeBoard(List<DataNotice> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_for_notice_board, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        DataNotice dataStarLineBazar = list.get(position);
        holder.txt_label.setText(dataStarLineBazar.getNote());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the single label view per inflated row, so binds only set its text.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txt_label;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_label = itemView.findViewById(R.id.txt_label);
        }
    }
}
