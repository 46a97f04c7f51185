/*
 * Handles NotifyMessage entries as centred rows without a portrait that never become visible.
 * newView builds a bare TextView that starts GONE. bindView writes the content's type field into
 * it but keeps it GONE, so the entry sits in the list without showing text. getContentSummary
 * returns the raw content string.
 */
package com.landatro.mobilemrb.rcloud.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = NotifyMessage.class, centerInHorizontal = true, showPortrait = false, showReadState = false)
public class NotifyItemProvider extends IContainerItemProvider.MessageProvider<NotifyMessage> {

	@Override
	public View newView(Context context, ViewGroup viewGroup) {
		// The TextView is itself the row and the holder's only assigned view; the holder is kept
		// as its tag for bindView.
		TextView result = new TextView(context);
		result.setVisibility(View.GONE);
		ViewHolder holder = new ViewHolder();
		holder.tv_tips = result;
		result.setTag(holder);
		return result;
	}

	@Override
	public void bindView(View v, int position, NotifyMessage data, UIMessage uiMessage) {
		ViewHolder holder = (ViewHolder) v.getTag();
		// GONE is set both before and after the text, so the row stays hidden whatever state a
		// recycled view had.
		holder.tv_tips.setVisibility(View.GONE);
		// The content is read as a JSON object, and its type field becomes the hidden text.
		JSONObject json = JSON.parseObject(data.getContent());
		holder.tv_tips.setText(json.getString("type"));
		holder.tv_tips.setVisibility(View.GONE);
	}

	@Override
	public Spannable getContentSummary(NotifyMessage data) {
		// The summary is the raw content string, not the type field.
		return new SpannableString(data.getContent());
	}


	@Override
	public void onItemClick(View view, int i, NotifyMessage data, UIMessage uiMessage) {
	}

	@Override
	public void onItemLongClick(View view, int position, NotifyMessage content, UIMessage message) {
		super.onItemLongClick(view, position, content, message);
	}

	private static class ViewHolder {
		TextView tv_tips;
		TextView tv_extras;
	}
}
