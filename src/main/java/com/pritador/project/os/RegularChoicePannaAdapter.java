/*
 * Shows a list of chosen panna entries (digit, amount, game type) and lets the user delete one
 * with its delete icon. The adapter and its caller share one list object, so deletes, appends and
 * clears also change the caller's list. On delete, the entry is read and removed first. Then, if
 * the hosting context is one of six known activities, its updateBids is called with the shortened
 * list and the removed values. Finally every row is redrawn.
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.RegularChoicePanna;

import java.util.ArrayList;

public class RegularChoicePannaAdapter extends RecyclerView.Adapter<RegularChoicePannaAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's own list, not a copy, so remove, addAll and clear below are visible to
     * whoever passed it in.
     */
    private ArrayList<RegularChoicePanna> data_list;

    public RegularChoicePannaAdapter(Context context,ArrayList<RegularChoicePanna> data_list) {
        this.context = context;
        this.data_list = data_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.regular_choice_panna_data_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Used only for the initial text; the delete listener looks the item up again by current
        // position, because positions shift after earlier rows are removed.
        final RegularChoicePanna panna = data_list.get(position);

       holder.tvDigit.setText(panna.getPanna());
       holder.tvAmount.setText(panna.getMoney());
       holder.tvGameType.setText(panna.getGameType());

       holder.ivDelete.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Uses the holder's current adapter position at click time, not the bound one.
               int currentPosition = holder.getAdapterPosition();
               // NO_POSITION means the holder is no longer tied to a data row, for example while
               // it is being removed. Returning early avoids data_list.get(-1).
               if (currentPosition == RecyclerView.NO_POSITION) {
                   return;
               }
               RegularChoicePanna panna = data_list.get(currentPosition);
               // The removed entry's values are copied out before the removal so they can still be
               // handed to the activity afterwards.
               String digit = panna.getPanna();
               String amount = panna.getMoney();
               String gameType = panna.getGameType();

               // The removal comes before the activity callback, so updateBids receives a list
               // that no longer contains this entry. If the context matches none of the six
               // activities, the entry is still removed, only without a callback.
               data_list.remove(currentPosition);

               // let the hosting activity recalculate its bids after the removal
               if(context instanceof ActivityRegularChoicePanna)
               {
                   ((ActivityRegularChoicePanna)context).updateBids(data_list,digit,amount,gameType);
               }
               else if(context instanceof ActivityRegularSPMotor)
               {
                   ((ActivityRegularSPMotor)context).updateBids(data_list,digit,amount,gameType);
               }
               else if(context instanceof ActivityRegularDPMotor)
               {
                   ((ActivityRegularDPMotor)context).updateBids(data_list,digit,amount,gameType);
               }
               else if(context instanceof  ActivityRegularTwoDigitPanel)
               {
                   ((ActivityRegularTwoDigitPanel)context).updateBids(data_list,digit,amount,gameType);
               }
               else if(context instanceof ActivityRegularPannaDifference)
               {
                   ((ActivityRegularPannaDifference)context).updateBids(data_list,digit,amount,gameType);
               }
               else if(context instanceof ActivityRegularPannaFamily)
               {
                   ((ActivityRegularPannaFamily)context).updateBids(data_list,digit,amount,gameType);
               }

               // A full refresh rebinds every row. For example, after deleting row 1 of 3, the old
               // row 2 becomes row 1.
               notifyDataSetChanged();

           }
       });

    }

    @Override
    public int getItemCount() {
        return data_list.size();
    }

    public void setDataList(ArrayList<RegularChoicePanna> list)
    {
        // Appends rather than replaces: passing the same three entries twice leaves six rows.
        this.data_list.addAll(list);
        notifyDataSetChanged();
    }

    public void reset()
    {
        // Empties the shared list itself, so the caller's list is emptied too.
        this.data_list.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDigit,tvAmount,tvGameType;
        ImageView ivDelete;
        public ViewHolder(@NonNull View v) {
            super(v);

            tvDigit = v.findViewById(R.id.tvPanna);
            tvAmount = v.findViewById(R.id.tvAmount);
            tvGameType = v.findViewById(R.id.tvGameType);
            ivDelete = v.findViewById(R.id.ivDelete);

        }
    }
}
