/*
 * Renders chat rows for CheckListMessage content and opens a React Native screen when a row's
 * operate area is tapped. newView inflates the row and stores a ViewHolder as the view's tag.
 * bindView reads that holder back, colours the bubble by message direction and fills the texts
 * from the message's JSON content. It also tags the operate area with the message so onClick can
 * recover it. onClick turns the content's extraParam and orderId into one parameter object, stores
 * it with SPUtils and starts the activity found by class name, so bindView must run on a row
 * before its operate area can react.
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

/**
 * 自定义检验清单消息结构
 */
@ProviderTag(messageContent = CheckListMessage.class, showPortrait = true, showReadState = false)
public class CheckListItemProvider extends IContainerItemProvider.MessageProvider<CheckListMessage> implements View.OnClickListener {

	@Override
	public View newView(Context context, ViewGroup viewGroup) {
		// With a null root, the returned view is not attached to viewGroup and its root layout
		// parameters are not built against it.
		View result = LayoutInflater.from(context).inflate(LayoutIds.item_imkit_checklist_message, null);
		ViewHolder holder = new ViewHolder();
		holder.ll_rootView = (LinearLayout) result.findViewById(IdResources.ll_rootView);
		holder.ll_operate = (LinearLayout) result.findViewById(IdResources.ll_operate);
		holder.tv_visitTime = (TextView) result.findViewById(IdResources.tv_visitTime);
		holder.tv_visitDiagnose = (TextView) result.findViewById(IdResources.tv_visitDiagnose);
		holder.dividedLine = result.findViewById(IdResources.dividedLine);
		holder.tv_operateDes = (TextView) result.findViewById(IdResources.tv_operateDes);
		holder.iv_arrow = (ImageView) result.findViewById(IdResources.iv_arrow);
		// bindView casts this tag back to ViewHolder, so only views built here may be passed to
		// bindView.
		result.setTag(holder);
		return result;
	}

	@Override
	public void onClick(View v) {
		// Only the operate area reacts, and bindView is the only place that registers this
		// listener on it.
		if (v.getId() == IdResources.ll_operate) {
			String token = (String) ConversationStore.getPreference(ContextHolder.getContext(), "TOKEN", "");
			try {
				// The activity comes from the app's activity stack, not from v's context; it is
				// used both to read currentPid and to launch the screen.
				Activity mActivity = ActivityStack.getInstance().currentActivity();
				String pid = (String) ConversationStore.getPreference(mActivity, "currentPid", "");
				// The screen class is looked up by name at run time; if it cannot be found, the
				// ClassNotFoundException is printed and nothing opens.
				Class reactNativeActivity = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
				// bindView set this tag to the message bound to the row.
				CheckListMessage registerMessage = (CheckListMessage) v.getTag();
				JSONObject json = JSON.parseObject(registerMessage.getContent());
				// extraParam is a JSON string nested inside the content; when it yields null, a
				// fresh object is used, so the screen still opens with just the three keys added
				// below.
				JSONObject extraParam = JSON.parseObject(json.getString("extraParam"));
				if (extraParam == null) extraParam = new JSONObject();
				Intent intent = new Intent(mActivity, reactNativeActivity);
				// The screen gets its parameters through cachedKey and SPUtils, not Intent
				// extras, so both must be set before startActivity.
				CommonParams.cachedKey = "InternetHospital";
				// These puts overwrite any same-named keys that came from extraParam, and
				// furthConsultOrderId is always sent as an empty string.
				extraParam.put("isInspectionDetail", "1");
				extraParam.put("furthConsultOrderId", "");
				extraParam.put("orderId", json.getString("orderId"));
				// Example: content {"orderId":"A1"} with no extraParam stores an object holding
				// isInspectionDetail "1", furthConsultOrderId "" and orderId "A1".
				SPUtils.getInstance().put("internethospital_message_to_rn", extraParam.toJSONString());
				mActivity.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void bindView(View v, int position, CheckListMessage data, UIMessage uiMessage) {
		ViewHolder holder = (ViewHolder) v.getTag();
		// Sent messages get the right bubble, light text and arrow_right4, and received ones get
		// the left bubble, dark text and arrow_right3. Both branches set every coloured view, so a
		// recycled row never keeps the other direction's colours.
		if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
			//如果消息方向是自己发送的
			holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
			holder.tv_visitTime.setTextColor(Color.WHITE);
			holder.tv_visitDiagnose.setTextColor(Color.parseColor("#DFE4ED"));
			holder.tv_operateDes.setTextColor(Color.parseColor("#D1D7E3"));
			holder.dividedLine.setBackgroundColor(Color.parseColor("#7D89A0"));
			holder.iv_arrow.setImageResource(DrawableRes.arrow_right4);
		} else { //如果消息方向是接收到的消息
			holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
			holder.tv_visitTime.setTextColor(Color.parseColor("#333333"));
			holder.tv_visitDiagnose.setTextColor(Color.parseColor("#999999"));
			holder.tv_operateDes.setTextColor(Color.parseColor("#999999"));
			holder.dividedLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
			holder.iv_arrow.setImageResource(DrawableRes.arrow_right3);
		}
		JSONObject json = JSON.parseObject(data.getContent());
		// If the content does not parse, the row's text, click tag and listener are cleared and
		// binding stops here.
		if(json == null) {
			holder.tv_visitTime.setText("");
			holder.tv_visitDiagnose.setText("");
			holder.tv_operateDes.setText("");
			holder.ll_operate.setTag(null);
			holder.ll_operate.setOnClickListener(null);
			return;
		}
		// examTitle and examParm fill the two text lines; a missing key gives null from getString.
		holder.tv_visitTime.setText(json.getString("examTitle"));
		holder.tv_visitDiagnose.setText(json.getString("examParm"));
		holder.tv_operateDes.setText("查看详情");
		// Setting the tag and listener again re-arms a recycled row that an earlier unparsable
		// bind had cleared.
		holder.ll_operate.setTag(data);
		holder.ll_operate.setOnClickListener(this);
	}

	@Override
	public Spannable getContentSummary(CheckListMessage data) {
		// The summary is the whole raw content string, not the exam title.
		return new SpannableString(data.getContent());
	}

	@Override
	public void onItemClick(View view, int i, CheckListMessage data, UIMessage uiMessage) {
	}

	/**
	 * Keeps the row's child views so that bindView does not have to look them up again on each
	 * bind.
	 */
	private static class ViewHolder {
		LinearLayout ll_rootView;
		TextView tv_visitOffice;
		TextView tv_visitType;
		TextView tv_visitTime;
		TextView tv_visitDiagnose;
		View dividedLine;
		LinearLayout ll_operate;
		TextView tv_operateDes;
		ImageView iv_arrow;
	}

	@Override
	public void onItemLongClick(View view, int position, CheckListMessage content, UIMessage message) {
		super.onItemLongClick(view, position, content, message);
	}
}
