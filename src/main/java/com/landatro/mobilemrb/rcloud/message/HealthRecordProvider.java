/*
 * Renders health-record message rows and opens a React Native screen when a row's operate area is
 * tapped. newView inflates the row and keeps a ViewHolder as its tag. bindView colours the bubble
 * by direction, builds the title from the content's name field and tags the operate area with the
 * message. onClick reads that message back and extends its extraParam with a source module, the
 * current pid and the login token. It then stores that object, the type and the pid through
 * SPUtils and starts the screen found by class name.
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
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.ContextHolder;

import io.rong.imkit.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = HealthRecordMessage.class, showPortrait = true, showReadState = false)
public class HealthRecordProvider extends IContainerItemProvider.MessageProvider<HealthRecordMessage> implements View.OnClickListener{
	@Override
	public View newView(Context context, ViewGroup viewGroup) {
		// With a null root, the view is not attached to viewGroup and its root layout parameters
		// are not built against it.
		View result = LayoutInflater.from(context).inflate(LayoutIds.item_imkit_healthrecord_message, null);
		ViewHolder holder = new ViewHolder();
		holder.ll_rootView=(LinearLayout) result.findViewById(IdResources.ll_rootView);
		holder.ll_operate=(LinearLayout) result.findViewById(IdResources.ll_operate);
		holder.tv_reportType=(TextView) result.findViewById(IdResources.tv_reportType);
		holder.tv_className=(TextView) result.findViewById(IdResources.tv_className);
		holder.tv_reportName=(TextView) result.findViewById(IdResources.tv_reportName);
		holder.dividedLine=result.findViewById(IdResources.dividedLine);
		holder.iv_arrow=(ImageView) result.findViewById(IdResources.iv_arrow);
		// bindView casts this tag back to ViewHolder, so it only works on views built here.
		result.setTag(holder);
		return result;
	}

	@Override
	public void onClick(View v) {
		// Only the operate area reacts; bindView registers this listener on it alone.
		if (v.getId() == IdResources.ll_operate) {
			String token = (String) ConversationStore.getPreference(ContextHolder.getContext(), "TOKEN", "");
			try {
				// The activity comes from the activity stack and serves both to read currentPid
				// and to launch the screen.
				Activity mActivity = ActivityStack.getInstance().currentActivity();
				String pid = (String) ConversationStore.getPreference(mActivity, "currentPid", "");
				// If the class cannot be found, the exception is only printed and nothing opens.
				Class reactNativeActivity = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
				// bindView set this tag to the bound message.
				HealthRecordMessage registerMessage = (HealthRecordMessage) v.getTag();
				JSONObject json = JSON.parseObject(registerMessage.getContent());
				// type is forwarded separately through SPUtils under "health_type".
				String type=json.getString("type");
				// extraParam holds a JSON object string; without it nothing opens. sourceModule,
				// pid and tokenStr are added to it before it is cached.
				JSONObject extraParam0 = JSON.parseObject(json.getString("extraParam"));
				if (extraParam0 == null) {
					return;
				}
				// sourceModule is fixed at "2", and pid is the stored currentPid read with "" as
				// its default; both overwrite same-named keys from extraParam.
				extraParam0.put("sourceModule","2");
				extraParam0.put("pid",pid);
				Intent intent = new Intent(mActivity, reactNativeActivity);
				// Parameters go through cachedKey and SPUtils, not Intent extras, so they are
				// set before startActivity.
				CommonParams.cachedKey = "PatientCounseling_MedicalBrowse";
				// The token read at the start of onClick is only used here, as tokenStr.
				extraParam0.put("tokenStr", token);
				// Example: type "t", extraParam "{\"a\":1}" and currentPid "p" store isHealthPid
				// "p", health_type "t" and an object holding a 1, sourceModule "2", pid "p" and
				// tokenStr.
				SPUtils.getInstance().put("isHealthPid", pid);
				SPUtils.getInstance().put("health_type", type);
				SPUtils.getInstance().put("consult_message_to_rn", extraParam0.toJSONString());
				mActivity.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void bindView(View v, int position, HealthRecordMessage data, UIMessage uiMessage) {
		ViewHolder holder = (ViewHolder) v.getTag();
		// Each branch sets all the coloured views, so recycled rows do not keep the other
		// direction's look; tv_className is coloured here but given no text.
		if(uiMessage.getMessageDirection() == Message.MessageDirection.SEND){
			//如果消息方向是自己发送的
			holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
			holder.tv_reportType.setTextColor(Color.WHITE);
			holder.tv_className.setTextColor(Color.parseColor("#D1D7E3"));
			holder.tv_reportName.setTextColor(Color.parseColor("#D1D7E3"));
			holder.dividedLine.setBackgroundColor(Color.parseColor("#7D89A0"));
			holder.iv_arrow.setImageResource(DrawableRes.arrow_right4);
		} else{ //如果消息方向是接收到的消息
			holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
			holder.tv_reportType.setTextColor(Color.parseColor("#333333"));
			holder.tv_className.setTextColor(Color.parseColor("#999999"));
			holder.tv_reportName.setTextColor(Color.parseColor("#999999"));
			holder.dividedLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
			holder.iv_arrow.setImageResource(DrawableRes.arrow_right3);
		}
			// The title joins the fixed prefix with the content's name field, so name "BP" shows
			// "健康记录--BP".
			JSONObject json = JSON.parseObject(data.getContent());
			holder.tv_reportType.setText("健康记录--" + json.getString("name"));
			holder.tv_reportName.setText("相关记录");
			// Re-tagging on every bind keeps a recycled row's click tied to the message now shown.
			holder.ll_operate.setTag(data);
			holder.ll_operate.setOnClickListener(this);

	}

	@Override
	public Spannable getContentSummary(HealthRecordMessage data) {
		// The summary is the raw content string.
		return new SpannableString(data.getContent());
	}

	@Override
	public void onItemClick(View view, int i, HealthRecordMessage data, UIMessage uiMessage) {
	}

	/**
	 * Caches the row's child views that newView looks up.
	 */
	private static class ViewHolder {
		LinearLayout ll_rootView;
		TextView tv_reportType;
		TextView tv_className;
		TextView tv_reportName;
		View dividedLine;
		LinearLayout ll_operate;
		ImageView iv_arrow;
	}

	@Override
	public void onItemLongClick(View view, int position, HealthRecordMessage content, UIMessage message) {
		super.onItemLongClick(view, position, content, message);
	}

}
