/*
 * Supplies discharge follow-up records to a ListView. Each row shows the end time, event name and
 * patient name, plus a status badge whose text, text color and background depend on the record's
 * questionnaire state. Rows are recycled through a ViewHolder kept in the view's tag, so the four
 * TextView lookups run once per inflated row. The adapter keeps the list it was given rather than
 * a copy, so the caller changes that same list and then calls notifyDataSetChanged to show the new
 * rows.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landatro.mobilemrb.ui.main.shijitan.bean.PatientFollowsVo;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.List;

/**
 *
 * 随访纪录适配器
 */

public class FollowUpAdapter extends BaseAdapter  {

    private Context context;
    /**
     * Shared by reference with the owning activity; getCount and getView read it live, so any
     * change made there shows after notifyDataSetChanged.
     */
    private List<PatientFollowsVo> followUps;

    public FollowUpAdapter(Context context, List<PatientFollowsVo> followUps) {
        this.context = context;
        this.followUps = followUps;
    }

    @Override
    public int getCount() {
        return followUps.size();
    }

    @Override
    public Object getItem(int position) {
        return followUps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so a new row is inflated and its holder
        // stored in the tag; otherwise the holder saved with the recycled row is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_follow_up, null);
            holder.timeView= (TextView) view.findViewById(R.id.tv_time);
            holder.statusView= (TextView) view.findViewById(R.id.tv_status);
            holder.contentView= (TextView) view.findViewById(R.id.tv_content);
            holder.nameView= (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //结束时间
        PatientFollowsVo followsVo = followUps.get(position);
        String endTime =followsVo.getEndDateTime();
        //事件名称
        String eventName =followsVo.getEventName();
        //姓名
        String patientName =followsVo.getPatientName();
        //状态
        String questionnaireState = followsVo.getQuestionnaireState();
        holder.timeView.setText(endTime);
        holder.contentView.setText(eventName);
        holder.nameView.setText(patientName);
        // Mapping: "timeout" shows 已超窗 with the o3 color and third background, "initial" shows
        // 待填写, and "completed" shows 已提交 with the o2 style. Any other non-empty value gets the
        // same look as "initial", so a state such as "pending" also shows 待填写.
        if(!StringUtils.isEmpty(questionnaireState)){
        if("timeout".equals(questionnaireState)){
            holder.statusView.setText("已超窗");
            // 字体颜色
            holder.statusView.setTextColor(context.getResources().getColor(R.color.txt_followup_o3));
            // 背景色
            holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_cha_kan_follow_up3));
            }else if("initial".equals(questionnaireState)){
                holder.statusView.setText("待填写");
                // 字体颜色
                holder.statusView.setTextColor(context.getResources().getColor(R.color.txt_followup_o1));

                // 背景色
                holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_cha_kan_follow_up));
            }else if("completed".equals(questionnaireState)){
                holder.statusView.setText("已提交");
                // 字体颜色
                holder.statusView.setTextColor(context.getResources().getColor(R.color.txt_followup_o2));
                // 背景色
                holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_cha_kan_follow_up2));
        }else {
            // 字体颜色
            holder.statusView.setTextColor(context.getResources().getColor(R.color.txt_followup_o1));
            // 背景色
            holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_cha_kan_follow_up));
            holder.statusView.setText("待填写");
        }
        }else {
            // Text and background are cleared explicitly because a recycled row may still show the
            // badge of the record it held before.
            holder.statusView.setText("");
            holder.statusView.setBackground(null);
        }

        return view;
    }

    /**
     * Holds the row's four TextViews so recycled rows skip findViewById; one instance lives in
     * each inflated row's tag.
     */
    class ViewHolder {
        //时间
        private TextView  timeView;
        //状态
        private TextView statusView;
        //事件名称
        private TextView  contentView;
        //姓名
        private TextView nameView;

    }

}
