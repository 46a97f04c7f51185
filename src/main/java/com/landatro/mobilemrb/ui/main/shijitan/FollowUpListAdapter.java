/*
 * Binds BJZL follow-up rows to list items, showing each row's end date-time, its card name and a
 * status badge chosen from its evaluation code. Item views are recycled through a ViewHolder kept
 * in the view's tag, so every bind must reset each field it touches. The adapter reads the list it
 * was given by reference, so rows added to or removed from that list appear once the list is told
 * its data changed.
 */
package com.landatro.mobilemrb.ui.main.shijitan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landatro.mobilemrb.ui.main.shijitan.bean.PatientForBJZLFollowsVo;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.List;

public class FollowUpListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must not be null, because getCount and getView use it directly.
     */
    private List<PatientForBJZLFollowsVo> patients;

    public FollowUpListAdapter(Context context, List<PatientForBJZLFollowsVo> patients) {
        this.context = context;
        this.patients = patients;
    }

    @Override
    public int getCount() {
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids can't tell rows apart; the click handlers shown look
        // rows up by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view is inflated and its five child views are looked up once; a recycled view
        // brings its holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_follow_up, null);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.viewLine = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PatientForBJZLFollowsVo patient = patients.get(position);
        String endDateTime = patient.getEndDateTime();
        String cardName = patient.getCardName();
        String isEvaluate = patient.getIsEvaluate();

        holder.tvTime.setText(endDateTime);
        // The content text and the divider are hidden on every bind, recycled or fresh, so no row
        // shows them.
        holder.tvContent.setVisibility(View.GONE);
        holder.viewLine.setVisibility(View.GONE);
        holder.tvName.setText(cardName);

        // Codes "3", "1" and "2" each set a label, text colour and background. Any other non-empty
        // code gets the same look as "1". An empty or null code clears the text and the background.
        if (!StringUtils.isEmpty(isEvaluate)) {
            if ("3".equals(isEvaluate)) {
                holder.tvStatus.setText("已超窗");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.txt_followup_o3));
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_cha_kan_follow_up3));
            } else if ("1".equals(isEvaluate)) {
                holder.tvStatus.setText("待填写");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.txt_followup_o1));
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_cha_kan_follow_up));
            } else if ("2".equals(isEvaluate)) {
                holder.tvStatus.setText("已提交");
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.txt_followup_o2));
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_cha_kan_follow_up2));
            } else {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.txt_followup_o1));
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_cha_kan_follow_up));
                holder.tvStatus.setText("待填写");
            }
        } else {
            // Text and background are cleared here because a recycled view may still carry a
            // previous row's badge.
            holder.tvStatus.setText("");
            holder.tvStatus.setBackground(null);
        }
        return convertView;
    }

    /**
     * Cache of one item's child views, created for each inflated view and kept in its tag.
     */
    class ViewHolder {
        private TextView tvTime;
        private TextView tvStatus;
        private TextView tvContent;
        private TextView tvName;
        private View viewLine;
    }
}
