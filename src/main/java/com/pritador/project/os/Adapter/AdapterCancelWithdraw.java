/*
 * Binds a list of CancelWithdraw records into item_cancel_withdraw rows. Credited and debited
 * amounts are formatted through Validations.getFormattedPrice, and the debited text picks an up or
 * down arrow. Each row's cancel button passes that record's payment id and id back to the
 * CancelWithdrawFragment given to the constructor, so the fragment carries out the cancellation,
 * not the adapter. The list is held by reference, so rows reflect the caller's list whenever the
 * adapter is notified.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.R;
import com.pritador.project.os.pojo.CancelWithdraw;
import com.pritador.project.os.ui.CancelWithdrawFragment;
import com.pritador.project.os.validations.Validations;

import java.util.ArrayList;

public class AdapterCancelWithdraw extends RecyclerView.Adapter<AdapterCancelWithdraw.ViewHolder> {

    Context context;
    ArrayList<CancelWithdraw> list_history;
    CancelWithdrawFragment cancelWithdrawFragment;

    public AdapterCancelWithdraw(Context context, ArrayList<CancelWithdraw> list_history,CancelWithdrawFragment cancelWithdrawFragment) {
        this.context = context;
        this.list_history = list_history;
        this.cancelWithdrawFragment=cancelWithdrawFragment;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cancel_withdraw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Every field is read again from list_history by position, so this bind must run against
        // the list as it stands at that moment.
        holder.particular.setText(list_history.get(position).getParticular());

        // An empty credited value leaves the field blank. Otherwise credited and debited must be
        // numeric text; parseDouble throws on null or non-numeric values, which stops the bind.
        String credited = list_history.get(position).getCredited();
        String credited_value = credited.isEmpty() ? "" : String.valueOf(Validations.getFormattedPrice(Double.parseDouble(credited)));
        holder.credited.setText(credited_value);

        holder.date.setText(list_history.get(position).getDate());

        System.out.println("debited" + list_history.get(position).getDebited());
        // Debited has no empty check, unlike credited, so an empty or non-numeric debited string
        // throws NumberFormatException from parseDouble.
        String debited_value = String.valueOf(Validations.getFormattedPrice(Double.parseDouble(list_history.get(position).getDebited())));
        holder.debited.setText(debited_value);
        holder.time.setText(list_history.get(position).getTime());
        holder.commission.setText(list_history.get(position).getCommission());
        holder.market.setText(list_history.get(position).getMarket());

        // This is a plain string comparison: "0" shows the up arrow, but "0.00" or "0.0" shows the
        // down arrow even though the amount is zero.
        if (list_history.get(position).getDebited().equals("0")) {
            holder.img_arrow.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        } else {
            holder.img_arrow.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
        }

        // The listener captures the position given to this bind, and a click sends the payment id
        // first and the record id second to the fragment.
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelWithdrawFragment.CancelWithdraw(list_history.get(position).getPayment_id(),list_history.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list_history.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binds only set text and images.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView date, particular, credited, debited, time, commission, market;
        ImageView img_arrow;
        TextView btnCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date_tv);
            particular = itemView.findViewById(R.id.particular_tv);
            credited = itemView.findViewById(R.id.credited_tv);
            debited = itemView.findViewById(R.id.debited_tv);
            time = itemView.findViewById(R.id.time_tv);
            img_arrow = itemView.findViewById(R.id.img_arrow);
            commission = itemView.findViewById(R.id.commission_tv);
            market = itemView.findViewById(R.id.market_tv);
            btnCancel=itemView.findViewById(R.id.btnCancel);
        }
    }
}
