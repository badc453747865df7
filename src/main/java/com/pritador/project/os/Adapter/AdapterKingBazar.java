/*
 * Shows DataKingBazar entries in item_king_bazar_list4 rows with the upper-cased name, result,
 * time and status. Tapping a row opens ActivityKingGame and passes that entry's name, id, time,
 * result, date and status as Intent extras.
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

import com.pritador.project.os.ActivityKingGame;
import com.pritador.project.os.DataModel.DataKingBazar;
import com.pritador.project.os.R;

import java.util.List;

public class AdapterKingBazar extends RecyclerView.Adapter<AdapterKingBazar.RecyclerViewHolder> {

    List<DataKingBazar> list;
    Context context;

    public AdapterKingBazar(List<DataKingBazar> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public AdapterKingBazar.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_king_bazar_list4, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        final DataKingBazar dataStarLineBazar = list.get(position);
        // toUpperCase uses the default locale and throws on a null bazar name, so every entry
        // needs a non-null name.
        holder.textView.setText(dataStarLineBazar.getBazar().toUpperCase());
        holder.result_tv.setText(dataStarLineBazar.getResult());
        holder.open_tv.setText(dataStarLineBazar.getTime());
        holder.status_tv.setText(dataStarLineBazar.getStatus());

        // The listener closes over the entry bound here, so a tap always sends the data of the
        // item this holder last showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Six string-keyed extras are sent, and ActivityKingGame must read the same keys
                // ("bazar", "bazar_id", "time", "result", "date", "status") to get them back.
                Intent intent = new Intent(context, ActivityKingGame.class);
                intent.putExtra("bazar", dataStarLineBazar.getBazar());
                intent.putExtra("bazar_id", dataStarLineBazar.getId());
                intent.putExtra("time", dataStarLineBazar.getTime());
                intent.putExtra("result", dataStarLineBazar.getResult());
                intent.putExtra("date", dataStarLineBazar.getDate());
                intent.putExtra("status", dataStarLineBazar.getStatus());
                // The activity is started from the adapter's context, so that context must be able
                // to start activities.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four text views found once per inflated row, and binds only set their text.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView open_tv, result_tv,status_tv;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_bazar_name);
            open_tv = itemView.findViewById(R.id.open_time);
            result_tv = itemView.findViewById(R.id.result_tv_home);
            status_tv = itemView.findViewById(R.id.status_tv_bazar);
        }
    }
}
