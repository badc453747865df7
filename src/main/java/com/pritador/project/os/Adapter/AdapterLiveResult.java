/*
 * Lists LiveResultData site names in item_live_result rows with alternating white and gray100
 * backgrounds. Tapping a row opens ActivityWebView and passes the site's URL under the "type"
 * extra.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.ActivityWebView;
import com.pritador.project.os.R;
import com.pritador.project.os.model.LiveResultData;

import java.util.ArrayList;

public class AdapterLiveResult extends RecyclerView.Adapter<AdapterLiveResult.MyViewHolder> {

    Context context;
    ArrayList<LiveResultData> arrData;

    public AdapterLiveResult(Context context, ArrayList<LiveResultData> arrData) {
        this.context = context;
        this.arrData = arrData;
    }

    @NonNull
    @Override
    public AdapterLiveResult.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_result, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterLiveResult.MyViewHolder holder, int position) {

        final LiveResultData data = arrData.get(position);
        holder.lblName.setText(data.getSitename());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receiver must read the URL from the "type" key, since that is the only extra
                // set here.
                context.startActivity(new Intent(context, ActivityWebView.class).putExtra("type", data.getSiteurl()));
            }
        });

        // Even positions get white and odd ones gray100, so positions 0, 1, 2 give white, gray,
        // white. Both branches set a color, so a recycled row never keeps the shade of its earlier
        // position.
        if (position % 2 == 0) {
            holder.layoutMain.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            holder.layoutMain.setBackgroundColor(context.getResources().getColor(R.color.gray100));
        }

    }

    @Override
    public int getItemCount() {
        return arrData.size();
    }


    /**
     * Holds the name label and the row layout whose background alternates, both found once per
     * inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView lblName;
        LinearLayout layoutMain;

        public MyViewHolder(View itemView) {
            super(itemView);

            lblName = itemView.findViewById(R.id.lblName);
            layoutMain = itemView.findViewById(R.id.layoutMain);

        }
    }
}
