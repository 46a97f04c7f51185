/*
 * Feeds image paths to a ViewPager as zoomable PhotoViews, loading remote URLs and local files
 * through the shared image loader. With more than one image, the pager appears endless because it
 * reports a huge page count and wraps each position back onto the list.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.landatro.mociremrb.common.glide.GlideImageLoader;

import io.rong.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片浏览页适配器
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Defaults to an empty list, so a null argument leaves the pager with zero pages rather than
     * failing.
     */
    private List<String> imagePaths = new ArrayList<>();
    Context context;

    public ImagePagerAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        if (imagePaths != null){
            this.imagePaths = imagePaths;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages lets the user keep swiping without reaching an end;
        // instantiateItem maps each position back onto the list with modulo.
        if (imagePaths.size() > 1){
            return Integer.MAX_VALUE;
        }else{
            return imagePaths.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());

        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Wraps the pager position onto the list; for example, with 3 images, position 7 gives 7 %
        // 3 = 1, the second image.
        String imagePath = imagePaths.get(position%imagePaths.size());
        // Only the http and https prefixes count as remote; anything else is treated as a file
        // path.
        if (imagePath.startsWith("http://") || imagePath.startsWith("https://")){
            GlideImageLoader.getInstance().loadImage(context,imagePath, photoView);
        }else{
            GlideImageLoader.getInstance().loadImage(context,new File(imagePath), photoView);
        }

        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }


}
