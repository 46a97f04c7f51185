package com.landatro.mobilemrb.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.landatro.mobilemrb.chat.ConsultTypes;
import com.landatro.mobilemrb.ids.DrawableRes;
import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.rcloud.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Adapter for the user's consult orders. The type label comes from the code and label given to the
 * constructor, not from each consult.
 */
public class MyConsultAdapter extends BaseAdapter {


    private Context mContext;
    private List<MyConsult> consults;
    private final LayoutInflater inflater;
    private String typeCode;
    private String typeLabel;

    public MyConsultAdapter(Context context, String consultTypeCode, String consultTypeLabel) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.typeCode = consultTypeCode;
        this.typeLabel = consultTypeLabel;
    }

    /**
     * Replaces the whole list and redraws. Passing null shows an empty list.
     */
    public void setConsults(List<MyConsult> consults) {
        this.consults = consults;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return consults == null ? 0 : consults.size();
    }

    @Override
    public Object getItem(int position) {
        // No range or null check. Only valid for positions below getCount().
        return consults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyConsultViewHolder holder;
        if (convertView == null) {
            holder = new MyConsultViewHolder();
            convertView = inflater.inflate(LayoutIds.item_myconsult, null);
            holder.iconLayout = (RelativeLayout) convertView.findViewById(IdResources.rl_icon);
            holder.icon = (CircleImageView) convertView.findViewById(IdResources.iv_icon);
            holder.readStatusCard = (CardView) convertView.findViewById(IdResources.cv_readStatus);
            holder.readStatusText = (TextView) convertView.findViewById(IdResources.tv_readStatus);
            holder.titleText = (TextView) convertView.findViewById(IdResources.tv_title);
            holder.tip1Text = (TextView) convertView.findViewById(IdResources.tv_tip1);
            holder.tip2Text = (TextView) convertView.findViewById(IdResources.tv_tip2);
            holder.orderStatusCard = (CardView) convertView.findViewById(IdResources.cv_orderStatus);
            holder.orderStatusText = (TextView) convertView.findViewById(IdResources.tv_orderStatus);
            holder.descText = (TextView) convertView.findViewById(IdResources.tv_des);
            holder.typeIcon = (ImageView) convertView.findViewById(IdResources.iv_type);
            holder.typeText = (TextView) convertView.findViewById(IdResources.tv_type);
            holder.dateText = (TextView) convertView.findViewById(IdResources.tv_date);
            holder.serviceTimeLayout = (LinearLayout) convertView.findViewById(IdResources.liner_service_time);
            holder.serviceTimeText = (TextView) convertView.findViewById(IdResources.tv_serivce_time);
            holder.hospitalNameText = (TextView) convertView.findViewById(IdResources.tv_hospital_name);
            convertView.setTag(holder);
        } else {
            holder = (MyConsultViewHolder) convertView.getTag();
        }
        MyConsult consult = consults.get(position);
        // A null or empty service time hides the whole row. The other branch sets VISIBLE again
        // because a recycled row may have been hidden.
        if(consult.getServiceTime() == null || "".equals(consult.getServiceTime())){
            holder.serviceTimeLayout.setVisibility(View.GONE);
        }else{
            holder.serviceTimeLayout.setVisibility(View.VISIBLE);
            holder.serviceTimeText.setText(consult.getServiceTime());
        }

        String doctorUserUrl = consult.getDoctorUserUrl();
        String consultBillId = consult.getConsultBillId();
        int unreadMessaageCount = consult.getUnreadMessageCount();
        String doctorUserName = consult.getDoctorUserName();
        String profession = consult.getProfession();
        String deptName = consult.getDeptName();
        String hospitalNameCn = consult.getHospitalNameCn();
        String status = consult.getStatus();
        String statusOther = consult.getStatusOther();
        String illnessDesc = consult.getIllnessDesc();
        int consultType = consult.getConsultType();
        String createTime = consult.getCreateTime();
        holder.iconLayout.setTag(consultBillId);
        if (!TextUtils.isEmpty(doctorUserUrl)) {
            if (consultBillId.equals((String) holder.iconLayout.getTag())) {
                // Disk caching is off, so the avatar is fetched again whenever it is not already
                // held in memory.
                Glide.with(mContext).load(doctorUserUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.icon);
            }
        } else {
            // Without a URL the default doctor icon is set, so a reused row does not show the
            // previous doctor's avatar.
            holder.icon.setImageResource(DrawableRes.consult_doctor_icon);
        }

        // 设置icon红角标，未读消息数
        if (unreadMessaageCount > 0) {
            holder.readStatusCard.setVisibility(View.VISIBLE);
            holder.readStatusText.setText(String.valueOf(unreadMessaageCount));
        } else {
            holder.readStatusCard.setVisibility(View.INVISIBLE);
        }
        holder.titleText.setText(doctorUserName);
        holder.tip1Text.setText(profession);
        holder.tip2Text.setText(deptName);
        holder.hospitalNameText.setText(hospitalNameCn);
        // status must be non-null, because a switch on a null String throws NullPointerException.
        // Every branch sets the badge's visibility, so recycled rows are always reset.
        switch (status){
            case "200": //已完成
                // The completed badge shows only when statusOther is "1" to "5". Any other value
                // hides it.
                if(!"1".equals(statusOther) && !"2".equals(statusOther) && !"3".equals(statusOther) && !"4".equals(statusOther) && !"5".equals(statusOther)){
                    holder.orderStatusCard.setVisibility(View.INVISIBLE);
                }else{
                    holder.orderStatusCard.setVisibility(View.VISIBLE);
                    holder.orderStatusCard.setCardBackgroundColor(Color.parseColor("#F3F9FF"));
                    holder.orderStatusText.setTextColor(Color.parseColor("#4A90E2"));
                    holder.orderStatusText.setText("已完成");
                }
                break;
            case "40": //进行中
                // The in-progress badge shows only for statusOther "0" or "1".
                if(!"0".equals(statusOther) && !"1".equals(statusOther)){
                    holder.orderStatusCard.setVisibility(View.INVISIBLE);
                }else{
                    holder.orderStatusCard.setVisibility(View.VISIBLE);
                    holder.orderStatusCard.setCardBackgroundColor(Color.parseColor("#F8E4E4"));
                    holder.orderStatusText.setTextColor(Color.parseColor("#F44141"));
                    holder.orderStatusText.setText("进行中");
                }
                break;
            case "1": //待支付
                // The awaiting-payment badge shows only for statusOther "1", "2" or "3".
                if(!"1".equals(statusOther) && !"2".equals(statusOther) && !"3".equals(statusOther)){
                    holder.orderStatusCard.setVisibility(View.INVISIBLE);
                }else{
                    holder.orderStatusCard.setVisibility(View.VISIBLE);
                    holder.orderStatusCard.setCardBackgroundColor(Color.parseColor("#FDF1E5"));
                    holder.orderStatusText.setTextColor(Color.parseColor("#FF7C09"));
                    holder.orderStatusText.setText("待支付");
                }
                break;
            case "20": //待回复
                // The awaiting-reply badge shows only when statusOther is "0".
                if(!"0".equals(statusOther)){
                    holder.orderStatusCard.setVisibility(View.INVISIBLE);
                }else{
                    holder.orderStatusCard.setVisibility(View.VISIBLE);
                    holder.orderStatusCard.setCardBackgroundColor(Color.parseColor("#F0F9E7"));
                    holder.orderStatusText.setTextColor(Color.parseColor("#7ED321"));
                    holder.orderStatusText.setText("待回复");
                }
                break;
            // For "-500", statusOther "1" shows cancelled and "2" or "3" shows system-cancelled.
            // Anything else hides the badge.
            case "-500":
                if("1".equals(statusOther)){
                    holder.orderStatusCard.setVisibility(View.VISIBLE);
                    holder.orderStatusCard.setCardBackgroundColor(Color.parseColor("#F3F9FF"));
                    holder.orderStatusText.setTextColor(Color.parseColor("#4A90E2"));
                    holder.orderStatusText.setText("已取消");
                }else if("2".equals(statusOther) || "3".equals(statusOther)){
                    holder.orderStatusCard.setVisibility(View.VISIBLE);
                    holder.orderStatusCard.setCardBackgroundColor(Color.parseColor("#F3F9FF"));
                    holder.orderStatusText.setTextColor(Color.parseColor("#4A90E2"));
                    holder.orderStatusText.setText("系统取消");
                }else{
                    holder.orderStatusCard.setVisibility(View.INVISIBLE);
                }
                break;
            // For "-520", statusOther "1", "3" or "4" shows cancelled and "2" shows
            // system-cancelled. The branches are tested in order, so the first match wins.
            case "-520":
                if("1".equals(statusOther) || "3".equals(statusOther) || "4".equals(statusOther)){
                    holder.orderStatusCard.setVisibility(View.VISIBLE);
                    holder.orderStatusCard.setCardBackgroundColor(Color.parseColor("#F3F9FF"));
                    holder.orderStatusText.setTextColor(Color.parseColor("#4A90E2"));
                    holder.orderStatusText.setText("已取消");
                }else if("2".equals(statusOther)){
                    holder.orderStatusCard.setVisibility(View.VISIBLE);
                    holder.orderStatusCard.setCardBackgroundColor(Color.parseColor("#F3F9FF"));
                    holder.orderStatusText.setTextColor(Color.parseColor("#4A90E2"));
                    holder.orderStatusText.setText("系统取消");
                }else if("3".equals(statusOther)){
                    holder.orderStatusCard.setVisibility(View.VISIBLE);
                    holder.orderStatusCard.setCardBackgroundColor(Color.parseColor("#F3F9FF"));
                    holder.orderStatusText.setTextColor(Color.parseColor("#4A90E2"));
                    holder.orderStatusText.setText("停诊取消");
                }else{
                    holder.orderStatusCard.setVisibility(View.INVISIBLE);
                }
                break;
            // For "-540", the cancelled badge shows only for statusOther "0".
            case "-540":
                if("0".equals(statusOther)){
                    holder.orderStatusCard.setVisibility(View.VISIBLE);
                    holder.orderStatusCard.setCardBackgroundColor(Color.parseColor("#F3F9FF"));
                    holder.orderStatusText.setTextColor(Color.parseColor("#4A90E2"));
                    holder.orderStatusText.setText("已取消");
                }else{
                    holder.orderStatusCard.setVisibility(View.INVISIBLE);
                }
                break;
            // Unknown status codes hide the badge.
            default:
                holder.orderStatusCard.setVisibility(View.INVISIBLE);
                break;
        }
        holder.descText.setText(illnessDesc);
        //根据类型设置图标和名称
        holder.typeIcon.setImageResource(DrawableRes.consult_small_icon);
        // Computed from the adapter's type code and label, so it is the same for every row.
        String s = ConsultTypes.getConsultTypeName(typeCode, typeLabel);

        // Only consultType 2 gets the phone-consult label. Type 1 and every other value use s.
        switch (consultType) {
            case 1:
                holder.typeText.setText(s);
                break;
            case 2:
                holder.typeText.setText("电话咨询");
                break;
            default:
                holder.typeText.setText(s);
                break;
        }

        holder.dateText.setText(createTime);
        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row, so later binds skip findViewById.
     */
    static class MyConsultViewHolder {
        RelativeLayout iconLayout;
        CircleImageView icon;
        CardView readStatusCard;
        TextView readStatusText;
        TextView titleText;
        TextView tip1Text;
        TextView tip2Text;
        CardView orderStatusCard;
        TextView orderStatusText;
        TextView descText;
        ImageView typeIcon;
        TextView typeText;
        TextView dateText;
        LinearLayout serviceTimeLayout;
        TextView serviceTimeText;
        TextView hospitalNameText;
    }
}
