package com.landatro.mobilemrb.ui.main.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import b.d.a.a.a.g;
import b.d.a.a.a.h;

import com.landatro.mociremrb.bean.DynamicRecord;
import com.bumptech.glide.Glide;
import com.landatro.mociremrb.format.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.rong.imkit.R;

public class DynamicAdapter extends g<DynamicRecord, h> {
    private Context context;
    /**
     * layoutResId goes to the superclass; the context is kept for Glide and the alive check.
     */
    public DynamicAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void a(h helper, DynamicRecord item) {
        helper.a(R.id.tv_title, item.getDynamicTitle());
        helper.a(com.belrirel.fsyy.R.id.tv_desc, item.getDynamicContent());
        if (AppUtils.isActivityAlive(context)){
            // An empty icon URL skips the load, so the ImageView keeps its previous image; the
            // load also needs a live activity.
            if(!TextUtils.isEmpty(item.getDynamicIcon())){
                Glide.with(context).load(item.getDynamicIcon()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.a(com.belrirel.fsyy.R.id.iv_icon));
            }
        }
    }
}
