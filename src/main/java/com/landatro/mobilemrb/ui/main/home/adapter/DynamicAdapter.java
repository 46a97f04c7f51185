/*
 * Binds each dynamic record's title and content to text views. When the context is alive and the
 * record has an icon URL, it also loads that icon center-cropped with disk caching off.
 */
package com.landatro.mobilemrb.ui.main.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mociremrb.bean.DynamicRecord;
import com.bumptech.glide.Glide;
import com.landatro.mociremrb.format.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.rong.imkit.R;

public class DynamicAdapter extends BaseQuickAdapter<DynamicRecord, BaseViewHolder> {
    private Context context;
    public DynamicAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicRecord item) {
        // tv_title is resolved through the imported io.rong.imkit R class, while the other ids
        // name the app's R class explicitly.
        helper.setText(R.id.tv_title, item.getDynamicTitle());
        helper.setText(com.belrirel.fsyy.R.id.tv_desc, item.getDynamicContent());
        if (AppUtils.isActivityAlive(context)){
            // With a null or empty icon URL no load starts, and the ImageView keeps whatever it
            // already shows.
            if(!TextUtils.isEmpty(item.getDynamicIcon())){
                Glide.with(context).load(item.getDynamicIcon()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(com.belrirel.fsyy.R.id.iv_icon));
            }
        }
    }
}
