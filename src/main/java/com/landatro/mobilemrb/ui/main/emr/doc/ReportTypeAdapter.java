/*
 * Renders report category chips. Each chip comes from a string holding a category keyword,
 * optionally followed by a colon and a count, and shows a string-resource label and that count.
 */
package com.landatro.mobilemrb.ui.main.emr.doc;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;

import java.util.List;

public class ReportTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The checks are not exclusive: each later keyword that matches overwrites text, so the
        // last match in this order wins. With no keyword, the label view is left untouched.
        String text = "";
        if (item.contains("notclass")) {
            text = ResUtils.getString(R.string.txt_report_type_not_class);
        }
        if (item.contains("other")) {
            text = ResUtils.getString(R.string.txt_report_type_other);
        }
        if (item.contains("examine")) {
            text = ResUtils.getString(R.string.txt_report_type_examine);
        }
        if (item.contains("inspect")) {
            text = ResUtils.getString(R.string.txt_report_type_inspect);
        }
        if (item.contains("pathology")) {
            text = ResUtils.getString(R.string.txt_report_type_pathology);
        }
        if (item.contains("recipe")) {
            text = ResUtils.getString(R.string.txt_report_type_recipe);
        }
        if (item.contains("medical_record")) {
            text = ResUtils.getString(R.string.txt_report_type_medical_record);
        }
        if (item.contains("physical_examination")) {
            text = ResUtils.getString(R.string.txt_report_type_physical_examination);
        }
        if (!TextUtils.isEmpty(text)) {
            helper.setText(R.id.tv_emr_doc_classify, text);
        }
        // The count is the text after the first colon, up to any second colon: "recipe:4" shows
        // the recipe label and the count 4.
        if (item.contains(":")) {
            helper.setText(R.id.tv_emr_doc_classify_count, item.split(":")[1]);
        }
    }

}
