/*
 * Opens the screen for the tapped count cell of an order detail, picked by the item's type string.
 * Images and visit records go as serializable extras, while the question and purpose lists are
 * handed over through static fields of the target activities, which must be set before the
 * activity starts.
 */
package com.landatro.mobilemrb.rcloud.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landatro.mobilemrb.rcloud.activity.ImagePreViewActivity;
import com.landatro.mobilemrb.rcloud.activity.NucleicAcidActivity;
import com.landatro.mobilemrb.rcloud.activity.QestionListActivity;
import com.landatro.mobilemrb.rcloud.activity.VisitListActivity;
import com.landatro.mobilemrb.rcloud.model.DetailNumberItem;
import com.landatro.mobilemrb.rcloud.model.MyConsult;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情中数量格子的点击：1 图片，2 流调表，5 会诊目的，4 病历（3 报告没有列表页）
 */
class ConsultItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationOrderDetail detail;
    final List<DetailNumberItem> items;
    final List attachList;
    final MyConsult consult;
    final List recordList;

    ConsultItemClickListener(ConversationOrderDetail detail, List<DetailNumberItem> items, List attachList,
                             MyConsult consult, List recordList) {
        this.detail = detail;
        this.items = items;
        this.attachList = attachList;
        this.consult = consult;
        this.recordList = recordList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Any other type, such as "3", leaves intent null and the tap does nothing.
        switch (items.get(position).getType()) {
            case "1":
                intent = new Intent(detail.context, ImagePreViewActivity.class);
                // The cast throws ClassCastException if the list's runtime class is not
                // Serializable.
                intent.putExtra("attachList", (Serializable) attachList);
                break;
            case "2":
                // Static hand-off: the value stays on the class after that screen closes and is
                // replaced by the next tap.
                QestionListActivity.questionList = consult.getQuestionList();
                intent = new Intent(detail.context, QestionListActivity.class);
                break;
            case "5":
                NucleicAcidActivity.purposeList = consult.getFurthConsultPurposeVos();
                intent = new Intent(detail.context, NucleicAcidActivity.class);
                break;
            case "4":
                intent = new Intent(detail.context, VisitListActivity.class);
                intent.putExtra("recordList", (Serializable) recordList);
                // visitType is read from the detail view at click time, not when the listener was
                // created.
                intent.putExtra("consultType", detail.visitType);
                break;
        }
        if (intent != null) {
            detail.context.startActivity(intent);
        }
    }
}
