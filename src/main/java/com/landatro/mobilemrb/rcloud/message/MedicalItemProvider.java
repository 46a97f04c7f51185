/*
 * Renders medication-record message rows and opens a React Native screen when a row's operate area
 * is tapped. newView inflates the row and keeps a ViewHolder as its tag. bindView colours the
 * bubble by direction, parses the content into a MedicalConsult and shows its type, diagnosis and
 * suggestion. It also installs a new click listener that holds that bind's message. On click, the
 * listener parses the content again, re-encodes it with Gson, stores it under medicalrecordDict
 * and starts the screen found by class name.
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
import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.rcloud.model.visitmodel.MedicalConsult;
import com.landatro.mociremrb.format.CommonParams;
import com.google.gson.Gson;
import com.zhuxing.baseframe.utils.SPUtils;

import io.rong.imkit.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 用药记录单
 */
@ProviderTag(messageContent = WMedicalReMessage.class, showPortrait = true, showReadState = false)
public class MedicalItemProvider extends IContainerItemProvider.MessageProvider<WMedicalReMessage> {

	@Override
	public View newView(Context context, ViewGroup viewGroup) {
		// With a null root, the row is not attached to viewGroup here.
		View result = LayoutInflater.from(context).inflate(LayoutIds.item_imkit_medical_message, null);
		ViewHolder holder = new ViewHolder();
		holder.ll_rootView = (LinearLayout) result.findViewById(IdResources.ll_rootView);
		holder.ll_operate = (LinearLayout) result.findViewById(IdResources.ll_operate);

		holder.tv_visitType = (TextView) result.findViewById(IdResources.tv_visitType);
		holder.tv_visitDiagnose = (TextView) result.findViewById(IdResources.tv_visitDiagnose);
		holder.dividedLine = result.findViewById(IdResources.dividedLine);
		holder.tv_operateDes = (TextView) result.findViewById(IdResources.tv_operateDes);
		holder.tv_medicalDetail = (TextView) result.findViewById(IdResources.tv_medicalDetail);
		holder.iv_arrow = (ImageView) result.findViewById(IdResources.iv_arrow);
		result.setTag(holder);
		return result;
	}

	@Override
	public void bindView(View v, int position, WMedicalReMessage data, UIMessage uiMessage) {

		ViewHolder holder = (ViewHolder) v.getTag();
		// Forces the bubble visible on every bind, whatever state a recycled row carried.
		holder.ll_rootView.setVisibility(View.VISIBLE);

		// Received rows use darker text here than the other providers: #333333 for type and detail
		// and #000000 for diagnosis and the operate label.
		if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
			//如果消息方向是自己发送的
			holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
			holder.tv_visitType.setTextColor(Color.WHITE);
			holder.tv_visitDiagnose.setTextColor(Color.parseColor("#DFE4ED"));
			holder.tv_operateDes.setTextColor(Color.parseColor("#D1D7E3"));
			holder.tv_medicalDetail.setTextColor(Color.parseColor("#D1D7E3"));
			holder.dividedLine.setBackgroundColor(Color.parseColor("#7D89A0"));
			holder.iv_arrow.setImageResource(DrawableRes.arrow_right4);
		} else { //如果消息方向是接收到的消息
			holder.ll_rootView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
			holder.tv_visitType.setTextColor(Color.parseColor("#333333"));
			holder.tv_medicalDetail.setTextColor(Color.parseColor("#333333"));
			holder.tv_visitDiagnose.setTextColor(Color.parseColor("#000000"));
			holder.tv_operateDes.setTextColor(Color.parseColor("#000000"));
			holder.dividedLine.setBackgroundColor(Color.parseColor("#f0f0f0"));
			holder.iv_arrow.setImageResource(DrawableRes.arrow_right3);
		}

		// Null content clears the texts, click tag and listener and stops here.
		MedicalConsult r = JSON.parseObject(data.getContent(), MedicalConsult.class);
		if (r == null) {
			holder.tv_visitType.setText("");
			holder.tv_visitDiagnose.setText("");
			holder.tv_medicalDetail.setText("");
			holder.ll_operate.setTag(null);
			holder.ll_operate.setOnClickListener(null);
			return;
		}

		// type, diagnosis and suggest fill the three lines; bindView sets colour but no text on
		// tv_operateDes.
		holder.tv_visitType.setText(r.getType());
		holder.tv_visitDiagnose.setText(r.getDiagnosis());
		holder.tv_medicalDetail.setText(r.getSuggest());

		holder.ll_operate.setTag(data);
		// The final copy lets the anonymous listener read the message; each bind installs a fresh
		// listener holding that bind's message, replacing the previous one.
		final WMedicalReMessage finalData = data;
		holder.ll_operate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Activity mActivity = ActivityStack.getInstance().currentActivity();
					// If the screen class cannot be found, the exception is printed and nothing
					// opens.
					Class reactNativeActivity = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
					// The content is parsed again at click time and re-encoded with Gson, which
					// leaves out null fields by default, so keys missing from the content are
					// absent from medicalrecordDict.
					MedicalConsult r = JSON.parseObject(finalData.getContent(), MedicalConsult.class);
					String medicalRecordDict = new Gson().toJson(r);
					Intent intent = new Intent(mActivity, reactNativeActivity);
					// The screen gets its parameters through cachedKey and SPUtils, not Intent
					// extras, so both are set before startActivity.
					CommonParams.cachedKey = "MedicineRecord";
					SPUtils.getInstance().put("medicalrecordDict", medicalRecordDict);
					mActivity.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public Spannable getContentSummary(WMedicalReMessage data) {
		// The summary is the raw content string.
		return new SpannableString(data.getContent());
	}

	@Override
	public void onItemClick(View view, int i, WMedicalReMessage data, UIMessage uiMessage) {

	}

	/**
	 * Caches the row's child views so that bindView does not look them up each time.
	 */
	private static class ViewHolder {
		LinearLayout ll_rootView;
		TextView tv_visitType;
		TextView tv_visitDiagnose;
		View dividedLine;
		LinearLayout ll_operate;
		TextView tv_operateDes;
		TextView tv_medicalDetail;
		ImageView iv_arrow;
	}

	@Override
	public void onItemLongClick(View view, int position, WMedicalReMessage content, UIMessage message) {
		super.onItemLongClick(view, position, content, message);
	}
}
