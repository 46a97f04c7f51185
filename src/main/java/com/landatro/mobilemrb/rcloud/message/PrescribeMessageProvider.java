/*
 * Renders prescription chat messages in a conversation list and opens their detail screen. newView
 * inflates the row and stores a ViewHolder of its child views as the view's tag, so bindView
 * expects a view made by newView. bindView colours the text by message direction and parses the
 * JSON content with fastjson. It then fills the diagnosis, status label and drug type, and either
 * a free-text description or up to two drug rows. Tapping the operate area parses the content
 * again, stores it through SPUtils and starts the React Native activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.lib.common.ui.util.ActivityStack;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.rcloud.model.Drugs;
import com.landatro.mobilemrb.rcloud.model.PrescribeMessageContent;
import com.landatro.mociremrb.format.CommonParams;
import com.google.gson.Gson;
import com.zhuxing.baseframe.utils.SPUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.ArrayList;

/**
 * 描述:处方消息 provider
 *
 */
@ProviderTag(messageContent = PrescribeMessage.class, showPortrait = true, showReadState = false)
public class PrescribeMessageProvider extends IContainerItemProvider.MessageProvider<PrescribeMessage> {

    /**
     * The conversation-list preview is the raw content string, which is the same JSON that
     * bindView parses, not a formatted summary.
     */
    @Override
    public Spannable getContentSummary(PrescribeMessage data) {
        return new SpannableString(data.getContent());
    }


    /**
     * Row taps do nothing; the only click action is the listener that bindView sets on ll_operate.
     */
    @Override
    public void onItemClick(View container, int position, PrescribeMessage c, UIMessage m) {

    }


    @Override
    public void onItemLongClick(View arg0, int arg1, PrescribeMessage arg2,UIMessage uiMessage) {

    }

    /**
     * Holds the row's child views so bindView can reach them through the view tag without looking
     * them up again; all fields are filled once in newView.
     */
    private static class ViewHolder {
        LinearLayout ll_rootView, ll_operate;
        View dividedLine;
        TextView tv_pres_diagnosis, preview_medicine, tv_drugname1, tv_druguse1, tv_drugname2, tv_druguse2, tv_drug_des, tv_desc;
    }

    @Override
    public View newView(Context context, ViewGroup group) {

        // Inflated with a null parent, so the view is returned unattached.
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_imkit_prescribe_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ll_rootView = (LinearLayout) view.findViewById(IdResources.ll_rootView);
        viewHolder.ll_operate = (LinearLayout) view.findViewById(IdResources.ll_operate);
        viewHolder.tv_pres_diagnosis = (TextView) view.findViewById(IdResources.tv_pres_diagnosis);
        viewHolder.preview_medicine = (TextView) view.findViewById(IdResources.preview_medicine);
        viewHolder.tv_drugname1 = (TextView) view.findViewById(IdResources.tv_drugname1);
        viewHolder.tv_druguse1 = (TextView) view.findViewById(IdResources.tv_druguse1);
        viewHolder.tv_drugname2 = (TextView) view.findViewById(IdResources.tv_drugname2);
        viewHolder.tv_druguse2 = (TextView) view.findViewById(IdResources.tv_druguse2);
        viewHolder.tv_drug_des = (TextView) view.findViewById(IdResources.tv_drug_des);
        viewHolder.tv_desc = (TextView) view.findViewById(IdResources.tv_desc);
        viewHolder.dividedLine = (View) view.findViewById(IdResources.dividedLine);
        // bindView casts getTag back to ViewHolder, so the tag must be set before the view is
        // returned.
        view.setTag(viewHolder);
        return view;
    }


    @Override
    public void bindView(View view, int position, final PrescribeMessage reportMessage, UIMessage uiMessage) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Both branches set all eight text colours, so a recycled row never keeps the colours of
        // the other direction.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            //右边
            viewHolder.tv_pres_diagnosis.setTextColor(Color.parseColor("#EBECEF"));
            viewHolder.tv_drugname1.setTextColor(Color.parseColor("#EBECEF"));
            viewHolder.tv_druguse1.setTextColor(Color.parseColor("#EBECEF"));
            viewHolder.tv_drugname2.setTextColor(Color.parseColor("#EBECEF"));
            viewHolder.tv_druguse2.setTextColor(Color.parseColor("#EBECEF"));
            viewHolder.tv_desc.setTextColor(Color.parseColor("#EBECEF"));
            viewHolder.preview_medicine.setTextColor(Color.parseColor("#CCD2DE"));
            viewHolder.tv_drug_des.setTextColor(Color.parseColor("#EBECEF"));
        } else {
            viewHolder.tv_pres_diagnosis.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_drugname1.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_druguse1.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_drugname2.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_druguse2.setTextColor(Color.parseColor("#333333"));
            viewHolder.tv_desc.setTextColor(Color.parseColor("#333333"));
            viewHolder.preview_medicine.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tv_drug_des.setTextColor(Color.parseColor("#333333"));

        }
        // Parsed into a typed model with fastjson; the click listener parses the same content
        // again rather than reusing this object.
        PrescribeMessageContent presMessage = JSON.parseObject(reportMessage.getContent(), PrescribeMessageContent.class);

        // The prefix is added before the length check, so its five characters count toward the
        // limit.
        String presDiagnosis = "临床诊断：" + presMessage.getPresDiagnosis();
        // A diagnosis given as a JSON array such as ["A","B"] becomes A,B once the brackets and
        // quotes are removed.
        if (presDiagnosis.indexOf("[") != -1) {
            presDiagnosis = presDiagnosis.replace("[", "").replace("]", "").replace("\"", "");
        }
        // Text over ten characters keeps its first eleven and gains "...". With the five-character
        // prefix, an 8-character diagnosis gives 13 characters, which is cut to the prefix plus 6
        // characters and then "...". Text of exactly 11 characters keeps all of them and still
        // gains "...".
        if (presDiagnosis.length() > 10) {
            presDiagnosis = presDiagnosis.substring(0, 11) + "...";
        }
        // A null status falls to the else branch. Statuses 25, -510 and 200 label the button 查看详情
        // (view details); any other value labels it 立即支付 (pay now).
        if (presMessage.getStatus() != null && (presMessage.getStatus().equals("25") ||
                presMessage.getStatus().equals("-510") || presMessage.getStatus().equals("200"))) {
            viewHolder.preview_medicine.setText("查看详情");
        } else {
            viewHolder.preview_medicine.setText("立即支付");
        }
        viewHolder.tv_pres_diagnosis.setText(presDiagnosis);
        viewHolder.tv_drug_des.setText(presMessage.getDrugType());
        // The flag must be non-null, since equals is called on it directly. "2" shows the
        // free-text description in place of both drug rows. "1" lists drugs, and any other
        // value changes no visibility.
        if (presMessage.getViewDrugDetailFlag().equals("2")) {
            viewHolder.tv_desc.setText(presMessage.getDesc());
            viewHolder.tv_drugname1.setVisibility(View.GONE);
            viewHolder.tv_druguse1.setVisibility(View.GONE);
            viewHolder.tv_drugname2.setVisibility(View.GONE);
            viewHolder.tv_druguse2.setVisibility(View.GONE);
            viewHolder.tv_desc.setVisibility(View.VISIBLE);
        } else if (presMessage.getViewDrugDetailFlag().equals("1")) {
            viewHolder.tv_desc.setVisibility(View.GONE);
            // Only the first two entries are ever shown; a null or empty list leaves the drug rows
            // as they were.
            ArrayList<Drugs> medicines = presMessage.getMedicines();
            if (medicines != null && medicines.size() > 0) {
                if (medicines.size() > 1) {
                    viewHolder.tv_drugname1.setVisibility(View.VISIBLE);
                    viewHolder.tv_druguse1.setVisibility(View.VISIBLE);
                    String drugnametext1 = medicines.get(0).getDrugName() ;
                    drugnametext1 = ifLengthTooLong(drugnametext1);
                    viewHolder.tv_drugname1.setText(drugnametext1);
                    // Joins frequency, per-dose amount and unit, usage, days and remark with fixed
                    // separators; a null part is concatenated as the text null. For frequency tid,
                    // dose 1, unit g and usage oral, the text begins tid,每次1g,or and is then cut
                    // to tid,每次1g,or...
                    String druguse1 = medicines.get(0).getDrugFrequencyDesc() + ",每次"+
                            medicines.get(0).getDrugDose() +medicines.get(0).getDrugDoseUnit() +
                            ","+medicines.get(0).getDrugUsage() +",服用"+
                            medicines.get(0).getDrugDays() + "天,"+
                            medicines.get(0).getRemark();
                    druguse1 = ifLengthTooLong(druguse1);
                    // The 用法用量: prefix is added after truncation, so it does not count toward the
                    // limit.
                    viewHolder.tv_druguse1.setText("用法用量:" + druguse1);
                    viewHolder.tv_drugname2.setVisibility(View.VISIBLE);
                    viewHolder.tv_druguse2.setVisibility(View.VISIBLE);
                    String drugnametext2 = medicines.get(1).getDrugName() ;
                    drugnametext2 = ifLengthTooLong(drugnametext2);
                    viewHolder.tv_drugname2.setText(drugnametext2);
                    String druguse2 = medicines.get(1).getDrugFrequencyDesc() + ",每次"+
                            medicines.get(1).getDrugDose() +medicines.get(1).getDrugDoseUnit() +
                            ","+medicines.get(1).getDrugUsage() +",服用"+
                            medicines.get(1).getDrugDays() + "天,"+
                            medicines.get(1).getRemark();
                    druguse2 = ifLengthTooLong(druguse2);
                    viewHolder.tv_druguse2.setText("用法用量:" + druguse2);
                } else if (medicines.size() == 1) {
                    viewHolder.tv_drugname2.setVisibility(View.GONE);
                    viewHolder.tv_druguse2.setVisibility(View.GONE);
                    viewHolder.tv_drugname1.setVisibility(View.VISIBLE);
                    viewHolder.tv_druguse1.setVisibility(View.VISIBLE);
                    String drugnametext1 = medicines.get(0).getDrugName() ;
                    drugnametext1 = ifLengthTooLong(drugnametext1);
                    viewHolder.tv_drugname1.setText(drugnametext1);
                    String druguse1 = medicines.get(0).getDrugFrequencyDesc() + ",每次"+
                            medicines.get(0).getDrugDose() +medicines.get(0).getDrugDoseUnit() +
                            ","+medicines.get(0).getDrugUsage() +",服用"+
                            medicines.get(0).getDrugDays() + "天,"+
                            medicines.get(0).getRemark();
                    druguse1 = ifLengthTooLong(druguse1);
                    viewHolder.tv_druguse1.setText("用法用量:" + druguse1);
                }
            }
        }


        // A new listener is set on each bind, replacing the previous one, and it captures this
        // bind's message, so a recycled row opens the message it now shows.
        viewHolder.ll_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Activity currentActiviy = ActivityStack.getInstance().currentActivity();
                    // The target activity is loaded by name at run time; if it is absent, the
                    // ClassNotFoundException is printed and nothing opens.
                    Class currentClass = Class.forName("com.landatro.mobilemrb.rn.ReactNativeActivity");
                    PrescribeMessageContent presMessage = JSON.parseObject(reportMessage.getContent(),
                            PrescribeMessageContent.class);
                    // The recipe order id is copied into extraParam before the model is serialised
                    // again with Gson, so the stored JSON carries it there.
                    presMessage.setExtraParam(presMessage.getRecipeOrderId());
                    String json = new Gson().toJson(presMessage);
                    Intent currentIntent = new Intent(currentActiviy, currentClass);
                    // The data is passed through a cached key and an SPUtils entry rather than
                    // Intent extras; both are written before startActivity is called.
                    CommonParams.cachedKey = "Prescription";
                    SPUtils.getInstance().put("lookReportAndVisitParmas", json);
                    currentActiviy.startActivity(currentIntent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shared truncation for drug names and usage lines, with the same rule as the diagnosis. Over
     * ten characters gives the first eleven plus "...", so 11 characters gain "..." without losing
     * any. A null argument throws, since length is called on it.
     */
    private String ifLengthTooLong(String druguse1) {
        if (druguse1.length()>10){
            druguse1 = druguse1.substring(0, 11) + "...";
        } return druguse1;
    }

}
