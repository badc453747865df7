package com.pritador.project.os.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pritador.project.os.R;

import java.util.List;

/**
 * Shows one UPI ID string per upi_array_adapter_row and recycles rows through a ViewHolder stored
 * in the row's tag.
 */
public class UpiArrayAdapter extends ArrayAdapter<String> {
    private LayoutInflater mInflater;

    public UpiArrayAdapter(Context context, List<String> strings) {
        super(context, R.layout.upi_array_adapter_row, strings);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.upi_array_adapter_row, parent, false);
            holder.tvUpi_id = convertView.findViewById(R.id.upi_id);

            //store the holder on the view so it can be reused
            convertView.setTag(holder);
        } else {

            //for an already created view reuse its stored holder
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem reads the list handed to super, so add, remove or clear calls on this adapter
        // show up on the next getView.
        holder.tvUpi_id.setText(getItem(position));
        return convertView;
    }

    //Holder class is used to keep all the views together.
    private class ViewHolder {
        private TextView tvUpi_id;
    }
}
