/*
 * Draws a chat bubble for a VisitMessage whose content is a JSON string, showing visit time, type,
 * office, diagnosis and an operation line, and opens another screen when the operation row is
 * tapped. newView inflates the layout and stores a ViewHolder as the view's tag, and bindView
 * casts that tag back, so each view must come from newView before it is bound. bindView styles the
 * bubble by message direction, fills the texts from the JSON, and puts the message on the
 * operation row as its tag. onClick reads that tag back, builds parameters from the nested
 * "extraParam" JSON plus the stored pid and token, writes them through SPUtils and starts the
 * activity.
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
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mociremrb.format.CommonParams;
import com.zhuxing.baseframe.utils.ContextHolder;
import com.zhuxing.baseframe.utils.SPUtils;

import io.rong.imkit.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Registers this provider for VisitMessage content, with the sender portrait shown and the read
 * state hidden.
 */
@ProviderTag(messageContent = VisitMessage.class, showPortrait = true, showReadState = false)
public class VisitItemProvider extends IContainerItemProvider.MessageProvider<VisitMessage> implements View.OnClickListener {
    /**
     * Colors are set in both branches because views are recycled between sent and received
     * messages, and a color left over from the other direction would otherwise remain.
     */
    @Override
    public void bindView(View v, int position, VisitMessage content, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Sent messages get the right-hand bubble, white or light text and the arrow_right4 icon;
        // received messages get the left-hand bubble, grey text and arrow_right3.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            viewHolder.tv_visitTime.setTextColor(Color.WHITE);
            viewHolder.tv_visitType.setTextColor(Color.WHITE);
            viewHolder.tv_visitOffice.setTextColor(Color.WHITE);
            viewHolder.tv_visitDiagnose.setTextColor(Color.parseColor("#DFE4ED"));
            viewHolder.tv_operateDes.setTextColor(Color.parseColor("#D1D7E3"));
            viewHolder.dividedLine.setBackgroundColor(Color.parseColor("#7D89A0"));
            viewHolder.iv_arrow.setImageResource(DrawableRes.arrow_right4);
        } else {
            viewHolder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            viewHolder.tv_visitTime.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_visitType.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_visitOffice.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_visitDiagnose.setTextColor(Color.parseColor("#999999"));
            viewHolder.tv_operateDes.setTextColor(Color.parseColor("#999999"));
            viewHolder.dividedLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
            viewHolder.iv_arrow.setImageResource(DrawableRes.arrow_right3);
        }
        String content2 = content.getContent();
        // When parsing gives null, binding stops here, after styling, without touching the texts
        // or the operation row's tag and listener.
        JSONObject jsonObject = JSON.parseObject(content2);
        if (jsonObject == null) {
            return;
        }
        // fastjson's getString returns null for an absent key, and TextView shows null as empty
        // text, so a missing field leaves a blank line.
        String visitTime = jsonObject.getString("visitTime");
        String visitType = jsonObject.getString("visitType");
        String visitOffice = jsonObject.getString("visitOffice");
        String diagnose = jsonObject.getString("diagnose");
        String operateDes = jsonObject.getString("operateDes");

        viewHolder.tv_visitTime.setText(visitTime);
        viewHolder.tv_visitType.setText(visitType);
        viewHolder.tv_visitOffice.setText(visitOffice);
        viewHolder.tv_visitDiagnose.setText(diagnose);
        viewHolder.tv_operateDes.setText(operateDes);

        // One provider instance serves every row, so the message is kept as the row's tag; this is
        // how the shared onClick knows which message was tapped.
        viewHolder.ll_operate.setTag(content);
        viewHolder.ll_operate.setOnClickListener(this);

    }

    /**
     * The summary is the raw JSON content string, with no formatting taken from its fields.
     */
    @Override
    public Spannable getContentSummary(VisitMessage data) {
        return new SpannableString(data.getContent());
    }

    /**
     * Taps on the bubble do nothing; only the operation row responds, through onClick.
     */
    @Override
    public void onItemClick(View view, int position, VisitMessage content, UIMessage message) {
    }

    /**
     * Long press keeps the default behavior of the base provider.
     */
    @Override
    public void onItemLongClick(View view, int position, VisitMessage content, UIMessage message) {
        super.onItemLongClick(view, position, content, message);
    }


    /**
     * 自定义View
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_imkit_visit_message, null);
        // Child views are looked up once here and cached, so bindView needs no findViewById on
        // each bind.
        ViewHolder holder = new ViewHolder();
        holder.ll_rootView              = (LinearLayout) view.findViewById(IdResources.ll_rootView);
        holder.ll_operate               = (LinearLayout) view.findViewById(IdResources.ll_operate);
        holder.tv_visitTime             = (TextView) view.findViewById(IdResources.tv_visitTime);
        holder.tv_visitType             = (TextView) view.findViewById(IdResources.tv_visitType);
        holder.tv_visitOffice           = (TextView) view.findViewById(IdResources.tv_visitOffice);
        holder.tv_visitDiagnose         = (TextView) view.findViewById(IdResources.tv_visitDiagnose);
        holder.dividedLine              = (View) view.findViewById(IdResources.dividedLine);
        holder.tv_operateDes            = (TextView) view.findViewById(IdResources.tv_operateDes);
        holder.iv_arrow                 = (ImageView) view.findViewById(IdResources.iv_arrow);
        view.setTag(holder);
        return view;
    }

    /**
     * Holds the child views of one inflated item; it is stored as the root view's tag.
     */
    private static class ViewHolder {
        LinearLayout ll_rootView;
        LinearLayout ll_operate;
        TextView tv_visitTime;
        TextView tv_visitType;
        TextView tv_visitOffice;
        TextView tv_visitDiagnose;
        View dividedLine;
        TextView tv_operateDes;
        ImageView iv_arrow;
    }

    /**
     * Fired only from ll_operate, the one view given this listener in bindView; the id check
     * repeats that rule.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == IdResources.ll_operate){
            // The token is read from application-level preferences and defaults to an empty
            // string.
            String token = (String) ConversationStore.getPreference(ContextHolder.getApp(), "TOKEN", "");
            try {
                //查询档案 跳转
                Activity activity       = ActivityStack.getInstance().currentActivity();
                String pid = (String) ConversationStore.getPreference(activity, "currentPid", "");

                // The target activity is resolved by name at runtime; if the class is absent, the
                // exception is printed and nothing is launched.
                Class ReactNativeClz = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
                VisitMessage msg = (VisitMessage) v.getTag();
                String content = msg.getContent();
                // The content is parsed twice: first the outer JSON, then its "extraParam" string
                // as JSON of its own. For example, content {"extraParam":"{\"a\":1}"} gives param2
                // = {"a":1}, which then gains sourceModule, pid and tokenStr. A missing extraParam
                // gives null and stops here.
                JSONObject param2 = JSON.parseObject(JSON.parseObject(content).getString("extraParam"));
                if (param2 == null) {
                    return;
                }
                param2.put("sourceModule", "2");
                param2.put("pid", pid);

                Intent intent = new Intent(activity, ReactNativeClz);
                // Sets a shared static key before the launch; it stays set after this method
                // returns.
                CommonParams.cachedKey = "PatientCounseling_MedicalBrowse";
                param2.put("tokenStr", token);
                // The parameters go through SPUtils storage, not through intent extras, and are
                // written before startActivity so they are already stored when the launch happens;
                // health_type is reset to an empty string each time.
                SPUtils.getInstance().put("health_type", "");
                SPUtils.getInstance().put("consult_message_to_rn", param2.toJSONString());
                activity.startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
    }
}
