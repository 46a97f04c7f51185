/*
 * Feeds a banner that scrolls without end. With any advert count other than one, it reports
 * Integer.MAX_VALUE items and wraps each position onto the list by modulo, while a single advert
 * gives a count of one. Each bound item gets one of two widths, a rounded, center-cropped picture
 * loaded without disk cache, and a click listener that carries the wrapped index.
 */
package com.landatro.mobilemrb.ui.main.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.landatro.mobilemrb.base.BaseRecyclerAdapter;
import com.landatro.mociremrb.bean.Advert;
import com.bumptech.glide.Glide;
import com.landatro.mociremrb.common.glide.GlideRoundTransform;
import com.landatro.mociremrb.format.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

public class BannerAdapter extends BaseRecyclerAdapter<Advert, BannerViewHolder> {

    public BannerAdapter(Context context) {
        super(context);
    }

    /**
     * Does nothing; all binding happens in the overridden onBindViewHolder below.
     */
    @Override
    public void bindItem(BannerViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // Required because an empty list still reports Integer.MAX_VALUE items, and the modulo
        // below would then divide by zero.
        if (AppUtils.isListEmpty(items)) {
            return;
        }
        // Example: with 3 adverts, position 7 wraps to index 1.
        int index = position % items.size();
        Advert advert = items.get(index);

        int width;
        // The count is 1 only when exactly one advert exists; every other case takes the
        // multi-banner width.
        if (getItemCount() == 1) {
            width = ResUtils.getDimension(R.dimen.width_home_banner_single_iv);
        } else {
            width = ResUtils.getDimension(R.dimen.width_home_banner_multi_iv);
        }

        ViewGroup.LayoutParams layoutParams = holder.bannerImage.getLayoutParams();
        layoutParams.width = width;
        holder.bannerImage.setLayoutParams(layoutParams);

        // Image loading is skipped unless the context is reported alive, but the width and click
        // listener are still applied.
        if (AppUtils.isActivityAlive(context)) {
            Glide.with(context).load(advert.getPicUrl())
                    .centerCrop()
                    .transform(new GlideRoundTransform(10))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.bannerImage);
        }

        // Passes the wrapped index rather than the raw position, so items.get in the click handler
        // stays inside the list.
        holder.itemView.setOnClickListener(new BannerClickListener(this, index));
    }

    @Override
    public int getItemCount() {
        // An empty list also yields Integer.MAX_VALUE here, since 0 differs from 1.
        return items.size() != 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public BannerViewHolder createViewHolder(View layoutView) {
        return new BannerViewHolder(layoutView);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_banner;
    }
}
