/*
 * Shows one menu card per game item, setting its name and a background chosen by the menu text,
 * and attaches a click handler that opens an activity. A "Live Table SSG" card goes to one of two
 * SSG activities, picked by the flag given at construction, and passes no extras. Any other card
 * opens the provider list with the menu, submenu, game id and game type as extras. Each holder
 * stores the background its card had when inflated, so a recycled card that was given a themed
 * background can get the original back.
 */
package com.pritador.project.os;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.pojo.WacGameItem;

import java.util.ArrayList;

public class WacGameAdapter extends RecyclerView.Adapter<WacGameAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<WacGameItem> wac_game_list;
    /**
     * Set once at construction and used by every card's click handler.
     */
    private boolean isSsgEnable;

    public WacGameAdapter(Context context, ArrayList<WacGameItem> wac_game_list, boolean isSsgEnable) {
        this.context = context;
        this.wac_game_list = wac_game_list;
        this.isSsgEnable = isSsgEnable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wac_game_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        WacGameItem item = wac_game_list.get(position);
        holder.tvWacGameName.setText(item.getMenu());
        // The menu text picks the card background. Any other value restores the background the
        // card had when inflated. A null menu throws here.
        if (item.getMenu().equals("Top Games")) {
            holder.llWacGame.setBackgroundResource(R.drawable.top_games_bg);
        } else if (item.getMenu().equals("Live Matka")) {
            holder.llWacGame.setBackgroundResource(R.drawable.worli_bg);
        } else {
            holder.llWacGame.setBackground(holder.defaultBackground);
        }
        // The listener captures the position from this bind and reads the list again at click
        // time. If the list changes without a rebind, the click uses whichever item is then at
        // that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String menu = wac_game_list.get(position).getMenu();
                String subMenu = wac_game_list.get(position).getSubmenu();
                int gameId = wac_game_list.get(position).getGameId();
                int gameType = wac_game_list.get(position).getGameType();
                Intent intent;
                // The SSG route starts its activity without any extras.
                if (menu.equals("Live Table SSG")) {
                    if (isSsgEnable) {
                        intent = new Intent(context, ActivitySsg.class);
                    } else {
                        intent = new Intent(context, ActivityWacSsg.class);
                    }
                } else {
                    // The receiving activity has to read the same extra keys: "menu",
                    // "provider_type", "gameId" and "gameType".
                    intent = new Intent(context, ActivityWacGameProviderList.class);
                    intent.putExtra("menu", menu);
                    intent.putExtra("provider_type", subMenu);
                    intent.putExtra("gameId", gameId);
                    intent.putExtra("gameType", gameType);
                }
                // Started through the adapter's context, so that context should be an Activity for
                // a plain startActivity call.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wac_game_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWacGameName;
        LinearLayout llWacGame;
        private final Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            tvWacGameName = itemView.findViewById(R.id.tvWacGameName);
            llWacGame = itemView.findViewById(R.id.llWacGame);
            // Captured once, before any bind changes it, so it always holds the inflated
            // background.
            defaultBackground = llWacGame.getBackground();
        }
    }
}
