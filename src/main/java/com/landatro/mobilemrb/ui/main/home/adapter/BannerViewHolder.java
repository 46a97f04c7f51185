/*
 * Holds the banner ImageView, looked up once by id when the holder is created, so BannerAdapter
 * can resize and fill it on each bind.
 */
package com.landatro.mobilemrb.ui.main.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrirel.fsyy.R;

class BannerViewHolder extends RecyclerView.ViewHolder {

    ImageView bannerImage;

    public BannerViewHolder(View itemView) {
        super(itemView);
        bannerImage = (ImageView) itemView.findViewById(R.id.iv_banner);
    }
}
