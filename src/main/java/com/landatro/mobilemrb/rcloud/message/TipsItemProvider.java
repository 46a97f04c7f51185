/*
 * Renders centred system tips in a conversation and, when a tip carries an action link, opens the
 * vote screen for it. bindView parses the JSON content and shows the tips text. Under the rules in
 * its comment it also shows an underlined extras link, tagged with the message, whose click
 * listener is this provider. onClick reads a service code from the message extra and the nested
 * extraParam from the content, then starts ConsultVoteActivity for a result.
 */
package com.landatro.mobilemrb.rcloud.message;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.lib.common.ui.util.ActivityStack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.rcloud.activity.ConsultVoteActivity;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.StringUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 对话中间layout
 */
@ProviderTag(messageContent = TipsMessage.class, centerInHorizontal = true, showPortrait = false, showReadState = false)
public class TipsItemProvider extends IContainerItemProvider.MessageProvider<TipsMessage> implements View.OnClickListener {

    /**
     * Preview text is the raw JSON content.
     */
    @Override
    public Spannable getContentSummary(TipsMessage data) {
        return new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int i, TipsMessage tipsMessage, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, TipsMessage c, UIMessage m) {
        super.onItemLongClick(view, position, c, m);
    }

    /**
     * Views filled once in newView and recovered from the tag in bindView.
     */
    private static class ViewHolder {
        TextView tv_tips;
        TextView tv_extras;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_imkit_tips_message, null);
        ViewHolder holder = new ViewHolder();
        holder.tv_tips = (TextView) view.findViewById(IdResources.tv_tips);
        holder.tv_extras = (TextView) view.findViewById(IdResources.tv_extras);
        view.setTag(holder);
        return view;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == IdResources.tv_extras) {
            TipsMessage tipsMessage = (TipsMessage) v.getTag();
            String tipsExtra = tipsMessage.getExtra();
            String content = tipsMessage.getContent();
            // A null or empty extra gives an empty service code instead of being parsed.
            String serviceCode = TextUtils.isEmpty(tipsExtra) ? "" : JSON.parseObject(tipsExtra).getString("serviceCode");
            JSONObject contentObj = JSON.parseObject(content);
            JSONObject extraParamsObj = JSON.parseObject(contentObj.getString("extraParam"));
            // activityType 1 is added for any non-empty service code other than 10049; an empty
            // code or 10049 leaves extraParam unchanged.
            if (!StringUtils.isEmpty(serviceCode) && !"10049".equals(serviceCode)) {
                extraParamsObj.put("activityType", "1");
            }
            // Built with the application context but started from the current activity with
            // request code 101, so the result goes back to that activity.
            Intent intent = new Intent(ContextHolder.getContext(), ConsultVoteActivity.class);
            intent.putExtra("extraParam", extraParamsObj.toJSONString());
            intent.putExtra("serviceCode", serviceCode);
            ActivityStack.getInstance().currentActivity().startActivityForResult(intent, 101);
        }

    }

    /**
     * The extras link can show only when flag is "1", and types 24 and 25 hide it even then.
     * The tips text is cleared and the link hidden when the content does not parse to an object.
     */
    @Override
    public void bindView(View view, int i, final TipsMessage tipsMessage, UIMessage message) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        JSONObject contentObj = JSON.parseObject(tipsMessage.getContent());
        if (contentObj != null) {
            String type = contentObj.getString("type");
            viewHolder.tv_tips.setText(contentObj.getString("tips"));
            if ("1".equals(contentObj.getString("flag"))) {
                // The null and empty checks add nothing, since a match with 24 or 25 already
                // excludes both.
                if (type != null && !"".equals(type) && ("24".equals(type) || "25".equals(type))) {
                    viewHolder.tv_extras.setVisibility(View.GONE);
                } else {
                    // Wrapping the text in u tags and rendering it through Html.fromHtml
                    // underlines the link; a missing extras key gives the text null.
                    String html = "<u>" + contentObj.getString("extras") + "</u>";
                    viewHolder.tv_extras.setText(Html.fromHtml(html));
                    viewHolder.tv_extras.setVisibility(View.VISIBLE);

                    // The tag and listener are set only while the link is visible, and onClick
                    // reads the message back from this tag.
                    viewHolder.tv_extras.setTag(tipsMessage);
                    viewHolder.tv_extras.setOnClickListener(this);
                }
            } else {
                viewHolder.tv_extras.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tv_tips.setText("");
            viewHolder.tv_extras.setVisibility(View.GONE);
        }
    }

}
