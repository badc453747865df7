/*
 * Lists DataStarLineBazar entries by upper-cased name in star_line_bazar_list_item rows. Tapping a
 * row opens ActivityStarLineResults and passes that entry's name and id.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.ActivityStarLineResults;
import com.pritador.project.os.DataModel.DataStarLineBazar;
import com.pritador.project.os.R;

import java.util.List;
import java.util.Random;

public class AdapterStarLineBazar extends RecyclerView.Adapter<AdapterStarLineBazar.RecyclerViewHolder> {

    List<DataStarLineBazar> list;
    Context context;

    public AdapterStarLineBazar(List<DataStarLineBazar> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.star_line_bazar_list_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        final DataStarLineBazar dataStarLineBazar = list.get(position);
        // A null bazar name throws here, and the upper-casing follows the device's default locale.
        holder.txt_bazar_name.setText(dataStarLineBazar.getBazar().toUpperCase());

        int[] androidColors = context.getResources().getIntArray(R.array.androidcolors);
        // The index is random in [0, length) and is drawn anew on each bind. nextInt throws
        // IllegalArgumentException if the androidcolors array is empty.
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];

        // The click sends the raw bazar name (not upper-cased) and id under "bazar" and
        // "bazar_id".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityStarLineResults.class);
                intent.putExtra("bazar",dataStarLineBazar.getBazar());
                intent.putExtra("bazar_id",dataStarLineBazar.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the name label, which is looked up once per inflated row.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView txt_bazar_name;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_bazar_name=itemView.findViewById(R.id.txt_bazar_name);
        }
    }
}
