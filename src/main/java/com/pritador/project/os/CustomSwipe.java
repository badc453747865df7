/*
 * PagerAdapter over a fixed array of two drawables. Each page inflates custom_swipe_page and sets
 * its image, and the inflated view itself serves as the page's key object, which isViewFromObject
 * compares by identity.
 */
package com.pritador.project.os;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The dashboard's banner pager: two fixed local banners, which the dashboard timer flips between.
 */
public class CustomSwipe extends PagerAdapter {
    /**
     * The page count is this array's length, so adding a drawable adds a page.
     */
    private int[] images = {R.drawable.slide_o, R.drawable.top_games_bg};
    private Context context;

    public CustomSwipe(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_swipe_page, container, false);
        ImageView imageView = view.findViewById(R.id.swipe_page_image);
        imageView.setImageResource(images[position]);
        // The adapter has to add the page to the container itself. Returning the view as the key
        // lets destroyItem remove that same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
