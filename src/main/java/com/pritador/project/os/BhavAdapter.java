/*
 * Shows one card per rate entry, with the game name and its value taken from the BhavResponse at
 * each position. The adapter keeps the caller's list by reference and getItemCount reads its size
 * on every call, so the caller must notify the adapter after changing it.
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.BhavResponse;

import java.util.ArrayList;

public class BhavAdapter extends RecyclerView.Adapter<BhavAdapter.ViewHolder>{


    private ArrayList<BhavResponse> list_result_response;
    private Context context;

    public BhavAdapter(Context context,ArrayList<BhavResponse> list_result_response) {
        this.context = context;
        this.list_result_response = list_result_response;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.bhav_card, parent, false);
        BhavAdapter.ViewHolder viewHolder = new BhavAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both getters' results go straight to setText, so a null value just shows an empty line.
        holder.bhav_name.setText(list_result_response.get(position).getGame());
        holder.bhav.setText(list_result_response.get(position).getBhav());
    }

    @Override
    public int getItemCount() {
        return list_result_response.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView bhav,bhav_name;
        public ViewHolder(View itemView) {
            super(itemView);

            // Both ids must exist in bhav_card; otherwise these references stay null and setText
            // in onBindViewHolder throws.
            bhav = (TextView)itemView.findViewById(R.id.bhav_tv_result);
            bhav_name = (TextView)itemView.findViewById(R.id.bhav_name_tv);
        }
    }
}
