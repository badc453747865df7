/*
 * Binds a list of ResultResponse items to result cards: date, market name and open, jodi and close
 * results. The market type chooses the layout. "King Bazar" and "Starline Bazar" relabel the
 * headers to "Result" and "Time" and hide the close column. Any other type restores the header
 * text the layout had when the holder was created and shows the close column. Holders are recycled
 * between rows of both kinds, so each bind sets every affected view, in both branches.
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.ResultResponse;

import java.util.ArrayList;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
    private Context context;

    private ArrayList<ResultResponse> list_result_response;

    public ResultAdapter(Context context,ArrayList<ResultResponse> list_result_response) {
        this.context = context;
        this.list_result_response = list_result_response;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.result_card, parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.jodi_re.setText(list_result_response.get(position).getJodiResult());
        holder.close_tv.setText(list_result_response.get(position).getCloseResult());
        holder.open_tv.setText(list_result_response.get(position).getOpenResult());
        holder.bazar_name.setText(list_result_response.get(position).getBazarName());
        holder.result_date.setText(list_result_response.get(position).getResultDate());

        // getBazarType() must not be null here, because equals is called on it. The match is exact
        // and case-sensitive, so "king bazar" takes the default branch.
        if(list_result_response.get(position).getBazarType().equals("King Bazar"))
        {
            holder.txt_result.setText("Result");
            holder.txt_open.setText("Time");
            holder.txt_close.setVisibility(View.GONE);
            holder.view_close.setVisibility(View.GONE);
            holder.close_tv.setVisibility(View.GONE);
        }
        else if(list_result_response.get(position).getBazarType().equals("Starline Bazar"))
        {
            holder.txt_result.setText("Result");
            holder.txt_open.setText("Time");
            holder.txt_close.setVisibility(View.GONE);
            holder.view_close.setVisibility(View.GONE);
            holder.close_tv.setVisibility(View.GONE);
        }
        else
        {
            // Restoring is needed because a recycled holder may still carry "Result" and "Time"
            // and hidden close views from a King or Starline row.
            holder.txt_result.setText(holder.txt_result_default);
            holder.txt_open.setText(holder.txt_open_default);
            holder.txt_close.setVisibility(View.VISIBLE);
            holder.view_close.setVisibility(View.VISIBLE);
            holder.close_tv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list_result_response.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView jodi_re,close_tv,open_tv,bazar_name,result_date;
        TextView txt_result,txt_open,txt_close;
        View view_open,view_close;
        /**
         * Original header texts from the inflated layout, kept so the default branch can undo the
         * relabelling.
         */
        CharSequence txt_result_default,txt_open_default;
        public ViewHolder(View v) {
            super(v);

            result_date =v.findViewById(R.id.date_tv_result);
            open_tv =v.findViewById(R.id.open_result);
            close_tv =v.findViewById(R.id.close_result);
            jodi_re =v.findViewById(R.id.jodi_result);
            bazar_name =v.findViewById(R.id.bazar_name_tv_result);
            txt_open =v.findViewById(R.id.txt_open);
            txt_close =v.findViewById(R.id.txt_close);
            txt_result =v.findViewById(R.id.txt_result);
            // Read straight after lookup, before any bind has changed the text, so these hold the
            // layout's own values.
            txt_result_default =txt_result.getText();
            txt_open_default =txt_open.getText();
            view_open=v.findViewById(R.id.view_open);
            view_close=v.findViewById(R.id.view_close);
        }
    }
}
