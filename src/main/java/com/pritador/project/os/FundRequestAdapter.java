/*
 * Binds FundRequest entries to rows of the fund request list. Each row shows the date, formatted
 * amount, status, attachment, id, admin allotment, note and payment way as text. It also colours
 * the type label by whether the type reads deposit and extracts a time part from the stored time
 * string. The adapter holds the caller's list and reads it on every bind and count.
 */
package com.pritador.project.os;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.FundRequest;
import com.pritador.project.os.validations.Validations;

import java.util.ArrayList;

public class FundRequestAdapter extends RecyclerView.Adapter<FundRequestAdapter.ViewHolder> {

    private Context context;

    private ArrayList<FundRequest> list_found;

    /**
     * FundRequests passes its list_found field here, so the adapter and the fragment share one
     * list object. This notify call runs before any recycler is attached.
     */
    public FundRequestAdapter(Context context, ArrayList<FundRequest> list) {
        this.context = context;
        list_found = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView date_tv_re, amount_tv_re, status_tv_re, attachment_tv_re, admin_allot_tv_re, idTextView,
                typeTextView,timeTextView,payment_type_tv,description_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            date_tv_re = itemView.findViewById(R.id.date_tv_found_tv);
            amount_tv_re = itemView.findViewById(R.id.amount_tv_found_tv);
            status_tv_re = itemView.findViewById(R.id.status_tv_found_tv);
            attachment_tv_re = itemView.findViewById(R.id.attachment_tv_found_tv);
            admin_allot_tv_re = itemView.findViewById(R.id.admin_allot_tv_found_tv);
            idTextView = itemView.findViewById(R.id.id_tv_found_tv);
            typeTextView = itemView.findViewById(R.id.type_fund_request);
            timeTextView = itemView.findViewById(R.id.dtime_tv_found_tv);
            payment_type_tv = itemView.findViewById(R.id.payment_tv_found_tv);
            description_tv = itemView.findViewById(R.id.description_tv_found_tv);
        }
    }

    /**
     * Rows are inflated from the constructor's context with attachToRoot false, because the
     * recycler adds the view itself.
     */
    public FundRequestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fund_request_data, parent, false);
        return new FundRequestAdapter.ViewHolder(view);
    }

      public void onBindViewHolder(@NonNull FundRequestAdapter.ViewHolder holder, int position) {
        holder.date_tv_re.setText(list_found.get(position).getDate());
        double s;
        String cr="";
        // amount must be a numeric string, for example "500" becomes 500.0 before formatting.
        // An empty amount leaves the field blank; any other non-numeric value throws NumberFormatException while binding.
        if (!list_found.get(position).getAmount().isEmpty()) {
            s = Double.parseDouble(list_found.get(position).getAmount());
            cr = String.valueOf(Validations.getFormattedPrice(s));
        }
        holder.amount_tv_re.setText(cr);
        holder.status_tv_re.setText(list_found.get(position).getStatus());
        holder.attachment_tv_re.setText(list_found.get(position).getAttachment());
        holder.idTextView.setText(list_found.get(position).getId());
        holder.admin_allot_tv_re.setText(list_found.get(position).getAdminAllot());
        holder.description_tv.setText(list_found.get(position).getNote());
        holder.payment_type_tv.setText(list_found.get(position).getGet_way());
        // The comparison ignores case, so "Deposit" and "DEPOSIT" both get the deposit colour.
        if (list_found.get(position).getType().equalsIgnoreCase("deposit")){
            holder.typeTextView.setTextColor(Color.parseColor("#25AA31"));
        }else {
            // Every type other than deposit, including an empty one, gets this colour. Because
            // both branches set a colour, a recycled row never keeps the colour of the item it
            // showed before.
            holder.typeTextView.setTextColor(Color.parseColor("#e52d2b"));
        }

        holder.typeTextView.setText(list_found.get(position).getType());

        // Only the exact one-space string counts as no time. Every other value goes to the split
        // branch, which shows no time when there are fewer than two space-separated parts.
        if (!list_found.get(position).getTime().equals(" ")) {

            // shows the second space-separated part of the time string
            String[] separated = list_found.get(position).getTime().split(" ");
            // A time such as "day 10:15 AM" splits into three parts and shows only "10:15".
            // "10:15" alone gives one part and the fallback text.
            String time = separated.length > 1 ? separated[1] : "NO Time Available";
            holder.timeTextView.setText(time);
        }else{
            holder.timeTextView.setText("NO Time Available");

        }

    }

    public int getItemCount() {
        return list_found.size();
    }

}
