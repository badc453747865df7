/*
 * Lists full sangam entries with their points and lets the host react to a delete tap on any row.
 * The host registers a listener through setOnItemClickListener. Each holder forwards a click on
 * its delete icon with the row's adapter position. The adapter itself never changes data_list.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.R;
import com.pritador.project.os.model.FullSangam;

import java.util.ArrayList;

public class FullSangamAdapter extends RecyclerView.Adapter<FullSangamAdapter.ViewHolder> {
    Context context;
    ArrayList<FullSangam> data_list;

    /**
     * Null until setOnItemClickListener is called, so delete taps made before then are dropped.
     */
    private FullSangamAdapter.onRecyclerViewItemClickListener mItemClickListener;

    public void setOnItemClickListener(FullSangamAdapter.onRecyclerViewItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public FullSangamAdapter(Context context, ArrayList<FullSangam> data) {
        this.context = context;
        this.data_list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FullSangamAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.full_sangam_item_layout, parent, false);
        FullSangamAdapter.ViewHolder viewHolder = new FullSangamAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FullSangamAdapter.ViewHolder holder, int position) {
        FullSangam under_process_item = data_list.get(position);

        holder.sangamdata.setText(under_process_item.getSangam());
        // Concatenating with "" turns points into a String, so a numeric value is shown as text
        // rather than read as a resource id.
        holder.points.setText(""+under_process_item.getPoints());
    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView sangamdata,points;
        ImageView delete_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            sangamdata = itemView.findViewById(R.id.sangamdata);
            points = itemView.findViewById(R.id.points);
            delete_item = itemView.findViewById(R.id.delete_item);

            // Only the delete icon has a listener; a tap elsewhere in the row does nothing here.
            delete_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
                // removed or before layout, so a listener that indexes data_list has to check for
                // that value.
                mItemClickListener.onItemClickListener(v, getAdapterPosition());
            }
        }
    }

    /**
     * Callback the host implements; it receives the clicked view and the row position.
     */
    public interface onRecyclerViewItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
