/*
 * Renders report chat messages and opens the selected report in the React Native activity. newView
 * inflates the row and stores a ViewHolder as its tag. bindView styles the bubble by message
 * direction, fills report type, class and name from the JSON content, and stores the message as
 * the tag of ll_operate. The provider itself is the one click listener for every row, so onClick
 * recovers the message from that tag. It then adds the token, pid and a source marker to the
 * nested extraParam and passes it on through SPUtils.
 */
package com.landatro.mobilemrb.rcloud.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.lib.common.ui.util.ActivityStack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.SPUtils;

import io.rong.imkit.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 描述:报告消息Provider
 */
@ProviderTag(messageContent = ReportMessage.class, showPortrait = true, showReadState = false)
public class ReportMessageProvider extends IContainerItemProvider.MessageProvider<ReportMessage> implements View.OnClickListener {

    /**
     * Returns the raw JSON content as the preview text.
     */
    @Override
    public Spannable getContentSummary(ReportMessage data) {
        return new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View container, int position, ReportMessage c, UIMessage m) {
    }


    /**
     * Delegates to the base provider's default long-click handling.
     */
    @Override
    public void onItemLongClick(View view, int position, ReportMessage c, UIMessage m) {
        super.onItemLongClick(view, position, c, m);
    }

    /**
     * Cached child views, filled once in newView and read back from the tag in bindView.
     */
    private static class ViewHolder {
        LinearLayout ll_rootView, ll_operate;
        TextView tv_reportType, tv_reportName, tv_className;
        View dividedLine;
        ImageView iv_arrow;
    }

    @Override
    public View newView(Context context, ViewGroup group) {

        View view = LayoutInflater.from(context).inflate(LayoutIds.item_imkit_report_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ll_rootView = (LinearLayout) view.findViewById(IdResources.ll_rootView);
        viewHolder.ll_operate = (LinearLayout) view.findViewById(IdResources.ll_operate);
        viewHolder.tv_reportType = (TextView) view.findViewById(IdResources.tv_reportType);
        viewHolder.tv_className = (TextView) view.findViewById(IdResources.tv_className);
        viewHolder.tv_reportName = (TextView) view.findViewById(IdResources.tv_reportName);
        viewHolder.dividedLine = (View) view.findViewById(IdResources.dividedLine);
        viewHolder.iv_arrow = (ImageView) view.findViewById(IdResources.iv_arrow);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The provider is set as a listener only on ll_operate, but the id check still keeps any
        // other view from starting the launch.
        if (v.getId() == IdResources.ll_operate) {
            // The token is read through the application context and the pid through the current
            // activity, each with an empty string passed as the default.
            String token = (String) ConversationStore.getPreference(ContextHolder.getContext(), "TOKEN", "");
            try {
                Activity currentActiviy = ActivityStack.getInstance().currentActivity();
                String pid = (String) ConversationStore.getPreference(currentActiviy, "currentPid", "");
                Class currentClass = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
                // Relies on bindView having set the message as this view's tag; the tag holds the
                // message bound last, so it matches what the row shows.
                ReportMessage message = (ReportMessage) v.getTag();
                JSONObject contentObj = JSON.parseObject(message.getContent());
                // extraParam is itself a JSON string nested in the content. Without it nothing
                // opens.
                JSONObject extraParams = JSON.parseObject(contentObj.getString("extraParam"));
                if (extraParams == null) {
                    return;
                }
                // Adds sourceModule, pid and tokenStr. The result goes through SPUtils because
                // the Intent carries no extras.
                extraParams.put("sourceModule", "2");
                extraParams.put("pid", pid);
                Intent currentIntent = new Intent(currentActiviy, currentClass);
                CommonParams.cachedKey = "PatientCounseling_MedicalBrowse";
                extraParams.put("tokenStr", token);
                // health_type is reset to empty on each open, before the consult payload is
                // stored.
                SPUtils.getInstance().put("health_type", "");
                SPUtils.getInstance().put("consult_message_to_rn", extraParams.toJSONString());  //通过全局变量传值
                currentActiviy.startActivity(currentIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindView(View view, int position, final ReportMessage reportMessage, UIMessage uiMessage) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Each branch sets the background, all three text colours, the divider and the arrow, so a
        // recycled row carries nothing over from the other direction.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            viewHolder.tv_reportType.setTextColor(Color.WHITE);
            viewHolder.tv_className.setTextColor(Color.parseColor("#D1D7E3"));
            viewHolder.tv_reportName.setTextColor(Color.parseColor("#D1D7E3"));
            viewHolder.dividedLine.setBackgroundColor(Color.parseColor("#7D89A0"));
            viewHolder.iv_arrow.setImageResource(DrawableRes.arrow_right4);
        } else {
            viewHolder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            viewHolder.tv_reportType.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_className.setTextColor(Color.parseColor("#999999"));
            viewHolder.tv_reportName.setTextColor(Color.parseColor("#999999"));
            viewHolder.dividedLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
            viewHolder.iv_arrow.setImageResource(DrawableRes.arrow_right3);
        }
        // A key missing from the content yields null from getString, which is passed straight to
        // setText.
        JSONObject contentObj = JSON.parseObject(reportMessage.getContent());
        viewHolder.tv_reportType.setText(contentObj.getString("reportType"));
        viewHolder.tv_className.setText(contentObj.getString("reportClass"));
        viewHolder.tv_reportName.setText(contentObj.getString("reportName"));


        // The tag must be set before a click can use it; one shared listener serves every row, so
        // the tag is how onClick tells rows apart.
        viewHolder.ll_operate.setTag(reportMessage);
        viewHolder.ll_operate.setOnClickListener(this);

    }

}
