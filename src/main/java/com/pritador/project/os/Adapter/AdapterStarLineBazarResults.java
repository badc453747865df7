/*
 * Shows one row per star line bazar result slot with its time, result and status, and opens
 * ActivityStarLineGame for the tapped slot. The constructor keeps the given list and context.
 * RecyclerView calls onCreateViewHolder to inflate a row, onBindViewHolder to fill it from the
 * list at that position, and getItemCount for the row count, so the list must not change without
 * the adapter being notified.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.ActivityStarLineGame;
import com.pritador.project.os.DataModel.DataStarLineBazarResults;
import com.pritador.project.os.R;

import java.util.List;
import java.util.Random;

public class AdapterStarLineBazarResults extends RecyclerView.Adapter<AdapterStarLineBazarResults.RecyclerViewHolder> {

    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount; the adapter
     * keeps the caller's reference.
     */
    List<DataStarLineBazarResults> list;
    /**
     * Used both to inflate rows and to start the game activity from a row click.
     */
    Context context;


    public AdapterStarLineBazarResults(List<DataStarLineBazarResults> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.layout_for_star_line_bazar_results, parent, false);
        RecyclerViewHolder recyclerViewHolder = new AdapterStarLineBazarResults.RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        final DataStarLineBazarResults dataStarLineBazar = list.get(position);

        // Time and result are upper-cased before display, so a null time or result throws here.
        holder.txt_time.setText("" + dataStarLineBazar.getTime().toUpperCase());
        holder.txt_result.setText("" + dataStarLineBazar.getResult().toUpperCase());
        holder.txt_status.setText(dataStarLineBazar.getStatus());

        // The match ignores case, so "close for today" also turns red; any other status, including
        // an empty one, gets green.
        if (dataStarLineBazar.getStatus().equalsIgnoreCase("Close For Today")) {
            holder.txt_status.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.txt_status.setTextColor(Color.parseColor("#1F5E04"));
        }

        final int[] androidColors = context.getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];


        // The listener captures this row's model object, so the extras reflect the data bound at
        // bind time, not a later change to the list.
        holder.layout_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Five extras carry the bazar name, bazar id, time, date and status of the tapped
                // slot to the game screen.
                Intent intent = new Intent(context, ActivityStarLineGame.class);
                intent.putExtra("bazar", dataStarLineBazar.getBazar());
                intent.putExtra("bazar_id", dataStarLineBazar.getBazar_id());
                intent.putExtra("time", dataStarLineBazar.getTime());
                intent.putExtra("date", dataStarLineBazar.getDate());
                intent.putExtra("status", dataStarLineBazar.getStatus());
                context.startActivity(intent);
            }
        });

    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txt_time, txt_result, txt_status;
        LinearLayout layout_view;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_result = itemView.findViewById(R.id.txt_result);
            txt_status = itemView.findViewById(R.id.txt_status);
            layout_view = itemView.findViewById(R.id.layout_view);
        }
    }
}
