/*
 * ViewPager adapter for ImagePreViewActivity that builds one zoomable PhotoView page for each URL
 * in the activity's imageUrls list and removes pages when the pager discards them.
 */
package com.landatro.mobilemrb.rcloud.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.ids.ResourceColors;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.rong.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {

    final ImagePreViewActivity activity;

    ImagePagerAdapter(ImagePreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager can be attached before imageUrls is set.
        return this.activity.imageUrls == null ? 0 : this.activity.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(this.activity).inflate(LayoutIds.item_big_img, null);
        PhotoView image = (PhotoView) view.findViewById(IdResources.flaw_img);
        image.setBackgroundColor(activity.getResources().getColor(ResourceColors.txt_home_dark));
        // Glide loads the image with no disk cache, so a page recreated after its image has left
        // memory loads it again from the URL.
        Glide.with(activity).load((String) this.activity.imageUrls.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because instantiateItem returns the inflated view itself
        // as the page key.
        return view == object;
    }

}
