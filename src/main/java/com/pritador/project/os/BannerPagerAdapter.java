/*
 * Pager adapter for a banner carousel. Each page inflates swipe_image, loads its banner image with
 * Glide, using slide_o as placeholder and error image, and routes a tap by the banner's metadata
 * string. The page's view serves as its key: instantiateItem adds and returns it, isViewFromObject
 * compares by identity, and destroyItem removes it. The page count follows the size of the list,
 * which is kept as passed.
 */
package com.pritador.project.os;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pritador.project.os.pojo.BannerModel;
import com.pritador.project.os.validations.Validations;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private final Context mContext;

    private final List<BannerModel> bannerModelList;

    public BannerPagerAdapter(Context context, List<BannerModel> bannerModelList) {
        this.mContext = context;
        this.bannerModelList = bannerModelList;
    }

    @Override
    public int getCount() {
        return bannerModelList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // a view with its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching to container; the view is added explicitly just before it is
        // returned.
        View v = inflater.inflate(R.layout.swipe_image, container, false);
        ImageView imageView = v.findViewById(R.id.image_view);
        BannerModel bannerModel = bannerModelList.get(position);
        // The banner path from the model is appended to a fixed base address.
        Glide
                .with(mContext)
                .load("https://banners.example/" + bannerModel.getBanner())
                .asBitmap()
                .error(R.drawable.slide_o)
                .placeholder(R.drawable.slide_o)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is looked up again at tap time, using the final position captured when
                // the page was created.
                BannerModel bannerModel = bannerModelList.get(position);
                // Metadata is compared exactly and case-sensitively. "Casino" and "Matka" open the
                // same provider list with provider_type "casino" and gameType 1, and differ only
                // in the menu label and gameId (4 vs 12). Any value not listed is shown as a
                // toast.
                if (bannerModel.getMetadata().equals("Exchange")) {
                    Intent intent = new Intent(mContext, SportsBookActivity.class);
                    mContext.startActivity(intent);
                } else if (bannerModel.getMetadata().equals("Casino")) {
                    Intent intent = new Intent(mContext, ActivityWacGameProviderList.class);
                    intent.putExtra("menu", "Top Games");
                    intent.putExtra("provider_type", "casino");
                    intent.putExtra("gameId", 4);
                    intent.putExtra("gameType", 1);
                    mContext.startActivity(intent);
                } else if (bannerModel.getMetadata().equals("Matka")) {
                    Intent intent = new Intent(mContext, ActivityWacGameProviderList.class);
                    intent.putExtra("menu", "Live TV\nMatka");
                    intent.putExtra("provider_type", "casino");
                    intent.putExtra("gameId", 12);
                    intent.putExtra("gameType", 1);
                    mContext.startActivity(intent);
                } else if (bannerModel.getMetadata().equals("Lottery")) {
                    Intent intent = new Intent(mContext, LotteryActivity.class);
                    mContext.startActivity(intent);
                } else if (bannerModel.getMetadata().equals("Wac")) {
                    String empId = Validations.getSharedPreferences(mContext).getString("sp_emp_id", null);
                    // Combines the stored employee id and the banner's game value into the launch
                    // address; AppWebView loads it directly because "Wac" is one of its
                    // direct-load types.
                    String gameUrl = "https://pi.njoybingo.com/game.do?token=" + empId + "&pn=threeaces&lang=en&game=" + bannerModel.getGame() + "&type=CHARGED";

                    Intent intent = new Intent(mContext, AppWebView.class);
                    intent.putExtra("type", "Wac");
                    intent.putExtra("game_url", gameUrl);
                    mContext.startActivity(intent);
                } else if (bannerModel.getMetadata().equals("SSG")) {
                    // Passes only the identifiers; AppWebView's "SSG" case then fetches and
                    // decrypts the launch URL itself.
                    Intent intent = new Intent(mContext, AppWebView.class);
                    intent.putExtra("type", "SSG");
                    intent.putExtra("id", bannerModel.getId());
                    intent.putExtra("parent", bannerModel.getParent());
                    intent.putExtra("provider", bannerModel.getProvider());
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, bannerModel.getMetadata(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem for this position, so removing it undoes
        // the addView there.
        container.removeView((View) object);
    }
}
