/*
 * Lists hospitals. Each row shows the hospital's name and icon, and rows whose service flag is "0"
 * get a shaded background while the rest are white. Each bind attaches a HospitalClickListener
 * that hands the row's bean to the listener registered through setOnHospitalSelectedListener; the
 * listener is read only at click time.
 */
package com.landatro.mobilemrb.ui.main.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.landatro.mobilemrb.ui.main.home.member.bean.HospitalInfoVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.StringUtils;

public class HospitalAdapter extends BaseQuickAdapter<HospitalInfoVo, BaseViewHolder> {
    /**
     * Package-private so HospitalClickListener can read it; it stays null until the setter is
     * called.
     */
    OnHospitalSelectedListener listener;
    private Context context;

    public HospitalAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context=context;
    }

    public void setOnHospitalSelectedListener(OnHospitalSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HospitalInfoVo itemBean) {
        int adapterPosition = helper.getAdapterPosition();

        String isOpenService = itemBean.getIsOpenService();//是否开通服务（0 未开放）
        LinearLayout liner_item = helper.getView(R.id.liner_item);
        ImageView select_hos_ico = helper.getView(R.id.select_hos_ico);
        // Only the exact string "0" gets the shaded color; null, empty or any other value gives
        // white.
        if(!StringUtils.isEmpty(isOpenService)&&"0".equals(isOpenService)){
            liner_item.setBackgroundColor(context.getResources().getColor(R.color.div_emr_classify_date_detail));
        }else{
            liner_item.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        ((TextView) helper.getView(R.id.tv_hospital_name)).setText(itemBean.getHospitalName());
        // The icon is loaded on every bind with disk caching turned off.
        Glide.with(context).load(itemBean.getHospitalIcon()).diskCacheStrategy(DiskCacheStrategy.NONE).
                into(select_hos_ico);
        // A fresh listener per bind captures the current bean, so a click reports the hospital
        // shown in this row even after recycling.
        helper.itemView.setOnClickListener(new HospitalClickListener(this, itemBean));
    }

    /**
     * Callback for a tapped hospital row, given the bean bound to that row.
     */
    public interface OnHospitalSelectedListener {
        void onHospitalSelected(HospitalInfoVo bean);
    }
}
