/*
 * Shows one card per market entry, with its name, result, open and close times and status, from
 * the list passed to the constructor. Tapping a card whose holiday status is exactly "Open" starts
 * PlayGames with that entry's name, times and result; "Close" shows a holiday toast instead. The
 * adapter keeps the caller's list rather than a copy, so changes to it appear only after the
 * caller notifies the adapter.
 */
package com.pritador.project.os;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.DataItem;
import com.pritador.project.os.validations.Validations;

import java.util.ArrayList;

public class BazarAdapter extends RecyclerView.Adapter<BazarAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and every bind read it directly, so it must not be null.
     */
    private ArrayList<DataItem> data_list;
    private Context context;

    public BazarAdapter(Context context,ArrayList<DataItem> data_list) {
        this.context = context;
        this.data_list = data_list;
    }

    @Override
    public BazarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.bazar_card, parent, false);
        BazarAdapter.ViewHolder viewHolder = new BazarAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.textView.setText(data_list.get(position).getBazarName());
        holder.result_tv.setText(data_list.get(position).getResult());
        holder.open_tv.setText(data_list.get(position).getOpenTime());
        holder.close_tv.setText(data_list.get(position).getCloseTime());
        holder.status_tv.setText(data_list.get(position).getStatus());

        // The listener captures the position at bind time and reads the item again when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is case-sensitive; a status other than exactly "Open" or "Close" makes
                // the tap do nothing.
                if (data_list.get(position).getHoliday_status().equals("Open")){
                   String name = data_list.get(position).getBazarName();
                   String open_time_No = data_list.get(position).getOpenTime();
                   String close_time =  data_list.get(position).getCloseTime();
                   String result =  data_list.get(position).getResult();

                    // Only the name must pass isValidString before navigating; times and result
                    // are passed on as they are, even when empty.
                    if (Validations.isValidString(name)) {
                        // The extras go under the keys name, open, close and result for PlayGames
                        // to read.
                        Intent gaming_games = new Intent(context, PlayGames.class);
                        gaming_games.putExtra("name", name);
                        gaming_games.putExtra("open", open_time_No);
                        gaming_games.putExtra("close", close_time);
                        gaming_games.putExtra("result", result);
                        context.startActivity(gaming_games);
                    }
                } else if (data_list.get(position).getHoliday_status().equals("Close")){
                    Toast.makeText(context, "Today is holiday ! ".toUpperCase(),Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView, result_tv,open_tv,close_tv,status_tv;
        ImageView imageView;

        public ViewHolder( View itemView) {
            super(itemView);

            textView = (TextView)itemView.findViewById(R.id.text_bazar_name);
            open_tv = (TextView)itemView.findViewById(R.id.open_time);
            close_tv = (TextView)itemView.findViewById(R.id.close_time);
            result_tv = (TextView)itemView.findViewById(R.id.result_tv_home);
            status_tv = (TextView)itemView.findViewById(R.id.status_tv_bazar);

        }
    }
}
