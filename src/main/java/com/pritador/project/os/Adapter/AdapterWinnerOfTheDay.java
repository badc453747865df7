/*
 * Shows today's winners, one row per DataTodayWin with its money, app name and user name as text.
 * Rows have no click handling; the adapter only maps list positions to the three text views of
 * layout_for_winner_of_the_day.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.DataModel.DataTodayWin;
import com.pritador.project.os.R;

import java.util.List;

public class AdapterWinnerOfTheDay extends RecyclerView.Adapter<AdapterWinnerOfTheDay.RecyclerViewHolder> {

    List<DataTodayWin> list;
    Context context;


    public AdapterWinnerOfTheDay(List<DataTodayWin> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.layout_for_winner_of_the_day, parent, false);
        RecyclerViewHolder recyclerViewHolder = new AdapterWinnerOfTheDay.RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {

        final DataTodayWin dataStarLineBazar = list.get(position);

        // Values are shown exactly as the model returns them, with no formatting; a TextView shows
        // null as empty text.
        holder.txt_money.setText(dataStarLineBazar.getMoney());
        holder.txt_app_name.setText(dataStarLineBazar.getApp());
        holder.txt_username.setText(dataStarLineBazar.getName());

    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds the three text views, which are found once per inflated row and reused on every bind.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView txt_money, txt_app_name, txt_username;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            txt_money = itemView.findViewById(R.id.txt_money);
            txt_app_name = itemView.findViewById(R.id.txt_app_name);
            txt_username = itemView.findViewById(R.id.txt_username);

        }
    }
}
