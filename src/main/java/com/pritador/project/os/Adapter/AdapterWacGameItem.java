/*
 * Shows games as rows with a name, result text, time and image, and opens AppWebView for the
 * tapped game. The image comes from the item's status field, which is used as a URL and loaded
 * with Picasso; top_games_list_icon is shown while it loads. An empty status shows that icon
 * directly. The keyword chain on the bazar name tests jack, poker, roulette and the rest in order,
 * but every branch on each side makes the same call, so only the empty check decides what is
 * shown. A tap sends the item's id, provider and result as extras.
 */
package com.pritador.project.os.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.AppWebView;
import com.pritador.project.os.DataModel.DataKingBazar;
import com.pritador.project.os.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Lists the games of one provider. Tapping a game opens AppWebView in "SSG" mode.
 */
public class AdapterWacGameItem extends RecyclerView.Adapter<AdapterWacGameItem.RecyclerViewHolder> {

    /**
     * Backing list, indexed by adapter position; its size is the row count.
     */
    List<DataKingBazar> list;
    Context context;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    View view;

    public AdapterWacGameItem(List<DataKingBazar> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(R.layout.item_king_bazar_list3, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        final DataKingBazar dataStarLineBazar = list.get(position);

        // The name is upper-cased, so a null bazar throws here.
        holder.textView.setText(dataStarLineBazar.getBazar().toUpperCase());
        holder.result_tv.setText(dataStarLineBazar.getResult());
        holder.open_tv.setText(dataStarLineBazar.getTime());

        // The image view is looked up on every bind rather than kept in the holder.
        ImageView img = holder.itemView.findViewById(R.id.game_image);
        // For this list, status carries the image URL of the game, not a state label.
        String status = dataStarLineBazar.getStatus();

        // Uses equals(""), so a null status throws NullPointerException instead of falling through
        // to the bundled icon.
        if (!status.equals("")) {

            if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "jack")) {
                // Picasso shows the placeholder until the download finishes. Because
                // into(ImageView) replaces any earlier request on the same view, a recycled row
                // does not get a stale image from that request.
                Picasso.get().load(status).placeholder(R.drawable.top_games_list_icon).into(img);
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "poker")) {
                Picasso.get().load(status).placeholder(R.drawable.top_games_list_icon).into(img);
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "roulette")) {
                Picasso.get().load(status).placeholder(R.drawable.top_games_list_icon).into(img);
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "andar")) {
                Picasso.get().load(status).placeholder(R.drawable.top_games_list_icon).into(img);
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "baccarat")) {
                Picasso.get().load(status).placeholder(R.drawable.top_games_list_icon).into(img);
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "teen")) {
                Picasso.get().load(status).placeholder(R.drawable.top_games_list_icon).into(img);
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "card")) {
                Picasso.get().load(status).placeholder(R.drawable.top_games_list_icon).into(img);
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "dice")) {
                Picasso.get().load(status).placeholder(R.drawable.top_games_list_icon).into(img);
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "lobby")) {
                Picasso.get().load(status).placeholder(R.drawable.top_games_list_icon).into(img);
            } else {
                Picasso.get().load(status).placeholder(R.drawable.top_games_list_icon).into(img);
            }

        } else {
            // With no URL, the bundled icon is set straight from resources without any network
            // load.
            if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "jack")) {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.top_games_list_icon));
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "poker")) {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.top_games_list_icon));
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "roulette")) {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.top_games_list_icon));
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "andar")) {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.top_games_list_icon));
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "baccarat")) {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.top_games_list_icon));
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "teen")) {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.top_games_list_icon));
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "card")) {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.top_games_list_icon));
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "dice")) {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.top_games_list_icon));
            } else if (StringUtils.containsIgnoreCase(dataStarLineBazar.getBazar(), "lobby")) {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.top_games_list_icon));
            } else {
                img.setImageDrawable(context.getResources().getDrawable(R.drawable.top_games_list_icon));
            }

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AppWebView.class);
                // "SSG" selects the mode AppWebView opens in; the extras below carry the game id
                // and two provider values.
                intent.putExtra("type", "SSG");
                intent.putExtra("id", dataStarLineBazar.getId());
                // The key "parent" carries getProvider() and the key "provider" carries
                // getResult(). The key names differ from the getter names, so keep this mapping
                // when changing either side.
                intent.putExtra("parent", dataStarLineBazar.getProvider());
                intent.putExtra("provider", dataStarLineBazar.getResult());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the three text views for name, result and time; the image view is not kept here.
         */
        TextView textView,result_tv, open_tv;


        public RecyclerViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text_bazar_name);

            open_tv = itemView.findViewById(R.id.open_time);
            result_tv = itemView.findViewById(R.id.result_tv_home);


        }
    }
}
