/*
 * Draws a chat bubble for an XieHeFormMessage whose content is a JSON string, showing its "title"
 * and a fixed label, and opens a web screen at the message's "formUrl" when the operation row is
 * tapped. newView inflates the layout and stores a ViewHolder as the view's tag, which bindView
 * casts back. bindView colors the bubble by message direction, sets the texts, and puts the
 * message on the operation row as its tag. onClick reads that tag, parses the content again and
 * starts the activity with the URL as an extra.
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
import com.zhuxing.baseframe.utils.ContextHolder;

import io.rong.imkit.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Registers this provider for XieHeFormMessage content, with the sender portrait shown and the
 * read state hidden.
 */
@ProviderTag(messageContent = XieHeFormMessage.class, showPortrait = true, showReadState = false)
public class XieHeFormMessageProvider extends IContainerItemProvider.MessageProvider<XieHeFormMessage> implements View.OnClickListener {
    /**
     * Colors are set in both branches because views are recycled between sent and received
     * messages.
     */
    @Override
    public void bindView(View v, int position, XieHeFormMessage content, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        // Sent messages get the right-hand bubble, white text and the arrow_right4 icon; received
        // messages get the left-hand bubble and blue text.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            viewHolder.tv_reportType.setTextColor(Color.WHITE);
            viewHolder.tv_className.setTextColor(Color.WHITE);
            viewHolder.dividedLine.setBackgroundColor(Color.parseColor("#7D89A0"));
            viewHolder.iv_arrow.setImageResource(DrawableRes.arrow_right4);
        } else {
            viewHolder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            viewHolder.tv_reportType.setTextColor(Color.parseColor("#2974EC"));
            viewHolder.tv_className.setTextColor(Color.parseColor("#2974EC"));
            viewHolder.dividedLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }
        String situation = content.getContent();
        JSONObject jsonObject = JSON.parseObject(situation);
        // A null parse result gives a null title, shown as empty text; binding still goes on, so
        // the tag and listener are always set.
        String hospital = jsonObject == null ? null : jsonObject.getString("title");
        viewHolder.tv_reportType.setText(hospital);
        // The second line is a fixed label, whatever the content holds.
        viewHolder.tv_className.setText("查看详情");

        // The message rides on the row as its tag so the shared onClick can find which message was
        // tapped.
        viewHolder.ll_operate.setTag(content);
        viewHolder.ll_operate.setOnClickListener(this);

    }

    /**
     * The summary is the raw JSON content string.
     */
    @Override
    public Spannable getContentSummary(XieHeFormMessage data) {
        return new SpannableString(data.getContent());
    }

    /**
     * Taps on the bubble itself do nothing; only the operation row responds.
     */
    @Override
    public void onItemClick(View view, int position, XieHeFormMessage content, UIMessage message) {
    }

    /**
     * Long press keeps the base provider's default behavior.
     */
    @Override
    public void onItemLongClick(View view, int position, XieHeFormMessage content, UIMessage message) {
        super.onItemLongClick(view, position, content, message);
    }


    /**
     * 自定义View
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_imkit_xiehe_form_message, null);
        // Child views are looked up once and cached in the holder for later binds.
        ViewHolder holder = new ViewHolder();
        holder.ll_rootView = (LinearLayout) view.findViewById(IdResources.ll_rootView);
        holder.ll_operate               = (LinearLayout) view.findViewById(IdResources.ll_operate);
        holder.tv_reportType            = (TextView) view.findViewById(IdResources.tv_reportType);
        holder.tv_className            = (TextView) view.findViewById(IdResources.tv_className);
        holder.dividedLine              = (View) view.findViewById(IdResources.dividedLine);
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
        TextView tv_reportType;
        TextView tv_className;
        View dividedLine;
        ImageView iv_arrow;
    }

    /**
     * Fired only from ll_operate, the one view that bindView gives this listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == IdResources.ll_operate){
            String token = (String) ConversationStore.getPreference(ContextHolder.getApp(), "TOKEN", "");
            try {
                // The current top activity is the context that starts the web screen.
                Activity activity       = ActivityStack.getInstance().currentActivity();

                // The target activity is found by name at runtime; if it is absent, the exception
                // is printed and nothing opens.
                Class HtmlActivityClz = Class.forName("com.landatro.mobilemrb.ui.HtmlActivity");
                XieHeFormMessage msg = (XieHeFormMessage) v.getTag();
                String content = msg.getContent();
                // The whole content is parsed again here, so a null result ends the click with no
                // screen opened.
                JSONObject param2 = JSON.parseObject(content);
                if (param2 == null) {
                    return;
                }
                String extraParam = param2.getString("extraParam");
                String formUrl = param2.getString("formUrl");
                String formType = param2.getString("formType");
                JSONObject extraPa2 = new JSONObject();
                // The screen gets "webUrl" set to the content's formUrl and a fixed "from" value;
                // a missing formUrl is passed as null.
                Intent intent = new Intent(activity, HtmlActivityClz);
                intent.putExtra("webUrl",  formUrl);
                intent.putExtra("from", "CheckForm");
                activity.startActivity(intent);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

}
