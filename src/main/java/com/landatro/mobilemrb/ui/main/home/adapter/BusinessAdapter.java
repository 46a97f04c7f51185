package com.landatro.mobilemrb.ui.main.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landatro.mobilemrb.base.BaseRecyclerAdapter;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.Extra;
import com.landatro.mociremrb.bean.Messages;
import com.bumptech.glide.Glide;
import com.landatro.mociremrb.format.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;

/**
 * 首页服务项适配器
 */
public class BusinessAdapter extends BaseRecyclerAdapter<AisAppPubService, BusinessAdapter.BusinessViewHolder> {

    /**
     * Forced onto each item root when its holder is created, so all items share this width.
     */
    private int imageWidth;

    public BusinessAdapter(Context context, int width) {
        super(context);
        this.imageWidth = width;
    }

    @Override
    public void bindItem(BusinessViewHolder holder, int position) {
        AisAppPubService service = items.get(position);
        // Null entries stay in the list as hidden items rather than being removed, so positions
        // still line up with items.
        if (service != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.name.setText(service.getServiceName());
            // Status "1" shows the enabled icon; any other value, null included, shows the banned
            // icon.
            if ("1".equals(service.getStatus())) {
                // Loads are skipped once the activity behind context is no longer alive; the icon
                // then keeps what the recycled view last showed.
                if (AppUtils.isActivityAlive(context)) {
                    Glide.with(context)
                            .load(service.getEnableIcon())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.icon);
                }
            } else {
                if (AppUtils.isActivityAlive(context)) {
                    Glide.with(context)
                            .load(service.getBannedIcon())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.icon);
                }
            }

            if ("10011".equals(service.getServiceCode())) {//未读消息红点
                try {
                    Extra extra = service.getExtra();
                    if (extra != null) {
                        Messages messages = extra.getMessages();
                        if (messages != null) {
                            String messageId = messages.getMessageHistoryId();
                            // The last read message id is stored in preferences under the service
                            // code itself.
                            String readMsgId = SPUtils.getInstance().getString(service.getServiceCode());
                            // No current message hides the dot, nothing read yet shows it, and
                            // otherwise the dot shows only when the two ids differ.
                            if (StringUtils.isEmpty(messageId)) {
                                holder.redPoint.setVisibility(View.GONE);
                            } else if (StringUtils.isEmpty(readMsgId)) {
                                holder.redPoint.setVisibility(View.VISIBLE);
                            } else if (messageId.equals(readMsgId)) {
                                holder.redPoint.setVisibility(View.GONE);
                            } else {
                                holder.redPoint.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                holder.redPoint.setVisibility(View.GONE);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public BusinessViewHolder createViewHolder(View layoutView) {
        return new BusinessViewHolder(layoutView);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_business;
    }

    class BusinessViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        View redPoint;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            itemView.getLayoutParams().width = imageWidth;
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_business_name);
            redPoint = itemView.findViewById(R.id.view_red_point);
        }
    }

}
