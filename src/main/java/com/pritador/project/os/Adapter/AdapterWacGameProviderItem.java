/*
 * Lists game providers, showing only each provider's name, and opens ActivityWacGameList for the
 * tapped provider. DataKingBazar fields are reused with other meanings here: time holds the
 * provider name, bazar the provider id, and provider the game type. The menu string given to the
 * constructor is passed unchanged to every list that is launched.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.ActivityWacGameList;
import com.pritador.project.os.DataModel.DataKingBazar;
import com.pritador.project.os.R;

import java.util.List;

public class AdapterWacGameProviderItem extends RecyclerView.Adapter<AdapterWacGameProviderItem.RecyclerViewHolder> {

    List<DataKingBazar> list;
    Context context;
    View view;
    /**
     * The caller's menu value, forwarded as the "menu" extra on each click.
     */
    private String menu;

    public AdapterWacGameProviderItem(List<DataKingBazar> list, Context context, String menu) {
        this.list = list;
        this.context = context;
        this.menu = menu;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.item_king_bazar_list2, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        final DataKingBazar dataStarLineBazar = list.get(position);

        // The other three views are cleared on every bind, so a recycled row shows no leftover
        // text.
        holder.textView.setText("");
        // The provider name is upper-cased for display but sent as provider_name in its original
        // case on click. A null time throws here.
        holder.result_tv.setText(dataStarLineBazar.getTime().toUpperCase());
        holder.open_tv.setText("");
        holder.status_tv.setText("");


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ActivityWacGameList.class);
                intent.putExtra("menu", menu);
                intent.putExtra("game_type", dataStarLineBazar.getProvider());
                intent.putExtra("provider_id", dataStarLineBazar.getBazar());
                intent.putExtra("provider_name", dataStarLineBazar.getTime());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView textView,result_tv, open_tv,status_tv;


        public RecyclerViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text_bazar_name);

            open_tv = itemView.findViewById(R.id.open_time);
            result_tv = itemView.findViewById(R.id.result_tv_home);
            status_tv = itemView.findViewById(R.id.status_tv_bazar);


        }
    }
}
