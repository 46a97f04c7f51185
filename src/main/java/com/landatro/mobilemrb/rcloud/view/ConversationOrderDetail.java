/*
 * Renders a consultation order summary inside a conversation screen: the constructors inflate a
 * fixed layout, then setData fills the purpose, illness description, allergy and outpatient-flag
 * rows and builds a grid of per-category counts. The visitType given to setData is kept in a field
 * and decides both which rows are shown and which MyConsult lists the grid reads, so it is stored
 * before the grid is built. Grid clicks go to a ConsultItemClickListener that receives the same
 * item list and source lists the counts came from.
 */
package com.landatro.mobilemrb.rcloud.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.ui.adapter.DetailNumberAdapter;
import com.landatro.mobilemrb.rcloud.model.DetailNumberItem;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话界面详情
 *
 */
public class ConversationOrderDetail extends RelativeLayout
{
	/**
	 * Package-private and set only by setData; setGrideViewData reads it, so the grid always
	 * follows the most recent setData call.
	 */
	String visitType;
	private LinearLayout allergiesLayout;
	private TextView allergiesText;
	private GridView gridView;
	private TextView illnessDescText;
	Context context;
	private Activity activity;
	private TextView purposeText;
	private RelativeLayout breastTypeLayout;
	private TextView slowFlagText;

	public ConversationOrderDetail(Context context) {
		super(context);
		// The context has to be stored before initViews, which inflates through
		// LayoutInflater.from(context).
		this.context = context;
		initViews();
	}

	public ConversationOrderDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * Adds one grid item per non-empty source list, in a fixed order: images, questionnaire,
	 * purpose list, reports, records. Null or empty lists add nothing, so positions shift; with no
	 * images, no questionnaire, no purposes and two reports, position 0 is the report item with
	 * count "2" and type "3", which is why the click listener is given itemList instead of fixed
	 * positions.
	 */
	private void setGrideViewData(MyConsult myConsult)
	{
		List<DetailNumberItem> itemList = new ArrayList<DetailNumberItem>();
		
		ArrayList attachInfo = new ArrayList();
		// visitType "1" reads getAttachs, any other value including null reads getAttachList;
		// recordList below is chosen by the same test.
		if (!StringUtils.isEmpty(visitType) && "1".equals(visitType)) {
			// 图片信息
			attachInfo = myConsult.getAttachs();
		} else {
			attachInfo = myConsult.getAttachList();
		}
		if (null != attachInfo && attachInfo.size() > 0)
		{
			DetailNumberItem item = new DetailNumberItem();
			item.setTitleName("图片:");
			item.setCount(attachInfo.size() + "");
			item.setType("1");
			itemList.add(item);
		}

		// 会诊流调表
		List answerObj = myConsult.getQuestionList();
		if (answerObj != null && answerObj.size() > 0)
		{
			DetailNumberItem item = new DetailNumberItem();
			item.setTitleName("流调表:");
			item.setCount(answerObj.size() + "");
			item.setType("2");
			itemList.add(item);
		}
		
		// 会诊目的
		List farConsultPurposeList = myConsult.getFurthConsultPurposeVos();
		if (farConsultPurposeList != null && farConsultPurposeList.size() > 0) {
			DetailNumberItem item = new DetailNumberItem();
			item.setTitleName("流调表:");
			item.setCount(farConsultPurposeList.size() + "");
			item.setType("5");
			itemList.add(item);
		}
		
		
		// 会诊报告list
		ArrayList docFiles = myConsult.getDocList();
		if (docFiles != null && docFiles.size() > 0)
		{
			DetailNumberItem item = new DetailNumberItem();
			item.setTitleName("报告:");
			item.setCount(docFiles.size() + "");
			item.setType("3");
			itemList.add(item);
		}

		// 会诊病历或诊疗记录
		ArrayList recordList = new ArrayList();
		if (!StringUtils.isEmpty(visitType) && "1".equals(visitType)) {
			recordList = myConsult.getVisitRecords();
		} else {
			recordList = myConsult.getRecordList();
		}
		if (recordList != null && recordList.size() > 0)
		{
			DetailNumberItem item = new DetailNumberItem();
			item.setTitleName("病历:");
			item.setCount(recordList.size() + "");
			item.setType("4");
			itemList.add(item);
		}

		DetailNumberAdapter detailNumberAdapter = new DetailNumberAdapter(context, itemList);
		gridView.setAdapter(detailNumberAdapter);
		// attachInfo and recordList are passed exactly as chosen above, so a click works on the
		// same list whose size the grid shows.
		gridView.setOnItemClickListener(new ConsultItemClickListener(this, itemList, attachInfo, myConsult, recordList));
	}
	
	public void setData(Activity activity, final MyConsult myConsult, final String visitType) {
		this.visitType = visitType;
		// "1" or "2" takes the full branch; "3" matches neither branch and leaves every view
		// untouched, while null, empty or any other value takes the reduced branch.
		if (!StringUtils.isEmpty(this.visitType) && ("1".equals(this.visitType) || "2".equals(this.visitType))) {
			// Purpose below falls back in order: visit purpose, then service name, then consult
			// purpose, each prefixed with "#".
			breastTypeLayout.setVisibility(View.GONE);
			// 会诊目的
			if (TextUtils.isEmpty(myConsult.getVisitPurpose())) {
				if (TextUtils.isEmpty(myConsult.getServiceName())) {
					purposeText.setText("#" + myConsult.getConsultPurpose());
				} else {
					purposeText.setText("#" + myConsult.getServiceName());
				}
			} else {
				purposeText.setText("#" + myConsult.getVisitPurpose());
			}
			// 描述
			illnessDescText.setText(myConsult.getIllnessDesc());

			// GridView加载查看内容
			setGrideViewData(myConsult);
			
			// 过敏史
			String allergiesDesc = "无";
			// A null or empty allergy description shows "无".
			if (!StringUtils.isEmpty(myConsult.getAllergiesDesc())) {
				allergiesDesc = myConsult.getAllergiesDesc();
			}
			allergiesText.setText(allergiesDesc);
			allergiesLayout.setVisibility(View.VISIBLE);

			// 是否门特
			String isSpecialFlag = myConsult.getSpecailSlowFlag();
			// "0" and "1" become the labelled 否 or 是 text; any other non-empty value is shown as
			// received, and null or empty goes to setText unchanged.
			if (!StringUtils.isEmpty(isSpecialFlag)) {
				if (isSpecialFlag.equals("0")) {
					isSpecialFlag = "门特门慢患者:"+"否";
				} else if (isSpecialFlag.equals("1")) {
					isSpecialFlag = "门特门慢患者:"+"是";
				}
			}
			slowFlagText.setText(isSpecialFlag);
			slowFlagText.setVisibility(View.VISIBLE);
		} else {
			if (StringUtils.isEmpty(this.visitType) || !"3".equals(this.visitType)) {
				// 会诊目的
				purposeText.setText("#" + myConsult.getConsultPurpose());
				// 描述
				illnessDescText.setText(myConsult.getIllnessDesc());
				// GridView加载查看内容
				setGrideViewData(myConsult);
				// This branch hides the allergy row but leaves breastTypeLayout and the
				// outpatient-flag text at whatever visibility they already had.
				allergiesLayout.setVisibility(View.GONE);
			}
		}

		// Stored for every visitType, including "3", only after the views are filled.
		this.activity = activity;
	}

	private void initViews()
	{
		// Inflating with this as root attaches the layout's views as children, so the findViewById
		// calls below work only after this line.
		LayoutInflater.from(context).inflate(LayoutIds.view_conversation_order_detail, this);
		
		// 会诊目的
		purposeText = (TextView) findViewById(IdResources.tv_cosult_popus);
		// 病情描述
		illnessDescText = (TextView) findViewById(IdResources.tv_desc);

		// gridview
		gridView = (GridView) findViewById(IdResources.grideview);

		
		//过敏史布局
		allergiesLayout = (LinearLayout) findViewById(IdResources.liner_allergiesDesc);
		//是否门特门慢患者
		slowFlagText = (TextView) findViewById(IdResources.specail_slow_flag);
		//过敏史
		allergiesText = (TextView) findViewById(IdResources.tv_allergiesDesc);
		breastTypeLayout = (RelativeLayout) findViewById(IdResources.rl_breast_type);
	}
	
}
