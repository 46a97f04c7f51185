package com.landatro.mobilemrb.ui.main.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landatro.mobilemrb.ui.main.news.bean.MessageVo;
import com.belrirel.fsyy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for MessageVo rows, with a select mode used for batch delete. Check state per row is
 * keyed by adapter position, not by message.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageVo, BaseViewHolder> {

    private Map<Integer,Boolean> checkedStates;//存放状态，处理复用

    private Drawable arrowDownIcon;
    private Drawable arrowUpIcon;

    /**
     * Both arrow drawables are loaded once here and shared by every row.
     */
    public MessageAdapter(int layoutResId,Context context) {
        super(layoutResId);
        checkedStates = new HashMap<>();
        arrowDownIcon=ContextCompat.getDrawable(context,R.drawable.icon_arrow_down);
        arrowUpIcon=ContextCompat.getDrawable(context,R.drawable.icon_arrow_up);
    }

    //清空所有选中状态
    private void resetSelection() {
        // Only keys 0 to size-1 are written. Keys left over from an earlier, longer list keep
        // their old value.
        for (int i = 0; i < getData().size(); i++) {
            checkedStates.put(i, false);
        }
    }

    //全选与全部取消
    public void selectAll(boolean checked) {
        // This writes every current row and rebinds the whole list. It does not call
        // selectListener, so it leaves the fragment's selected list unchanged.
        if (checked) {
            for (int i = 0; i < getData().size(); i++) {
                checkedStates.put(i, true);
            }
        } else {
            for (int i = 0; i < getData().size(); i++) {
                checkedStates.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    private OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        void onSelect(MessageVo message);
    }


    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MessageVo message);
    }

    private boolean selectMode;

    /**
     * Switching the mode either way clears all check states.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        resetSelection();
        notifyDataSetChanged();
    }

    private OnLongClickListener longClickListener;

    public void setOnLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnLongClickListener {
        void onLongClick();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageVo message) {

        final int position;

        position = helper.getAdapterPosition();

        // The isRead check below sets this same view again, and its result wins.
        if (position == 1) {
            helper.getView(R.id.tv_new_tag).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_new_tag).setVisibility(View.VISIBLE);
        }


        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvDate = (TextView) helper.getView(R.id.tv_date);
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        TextView tvNewTag = (TextView) helper.getView(R.id.tv_new_tag);
        TextView tv_detail = (TextView) helper.getView(R.id.tv_detail);

        tvTitle.setText(message.getMessageTitle());
        tvDate.setText(message.getMessageTime());
        tvContent.setText(message.getMessageContent());

        // This listener stays registered and runs before every draw. It only ever shows the detail
        // toggle and never hides it.
        tvContent.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (tvContent.getLineCount() > 1) {
                tv_detail.setVisibility(View.VISIBLE);
            }
            return true;
        });

        // The expanded flag is stored on the message itself. Collapsed content is limited to 2
        // lines.
        tv_detail.setOnClickListener(v -> {
            message.setShowDetail(!message.isShowDetail());
            if (message.isShowDetail()) {
                tv_detail.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpIcon, null);
                tvContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tv_detail.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownIcon, null);
                tvContent.setMaxLines(2);
            }
        });


        String isRead = message.getIsRead();
        // Only the exact value "0" shows the unread tag. Null, empty or any other value hides it.
        if (!TextUtils.isEmpty(isRead) && "0".equals(isRead)) {
            tvNewTag.setVisibility(View.VISIBLE);
        } else {
            tvNewTag.setVisibility(View.GONE);
        }

        final CheckBox selectBox = (CheckBox) helper.getView(R.id.cb_select);
        if (selectMode) {
            selectBox.setVisibility(View.VISIBLE);
        } else {
            selectBox.setVisibility(View.GONE);
        }
        
        if(selectMode){
            // The previous listener is removed first, so the setChecked below does not fire a
            // listener bound to another position.
            selectBox.setOnCheckedChangeListener(null);
            if (null != checkedStates && null != checkedStates.get(position)) {
                selectBox.setChecked(checkedStates.get(position));
            } else {
                selectBox.setChecked(false);
            }

            // The lambda captures this bind's position. The listener is attached only in select
            // mode.
            selectBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                checkedStates.put(position, isChecked);
                message.setSelectDelete(isChecked);
                selectListener.onSelect(message);
            });
        }

        helper.itemView.setOnClickListener(v -> {
            if (selectMode) {
                // In select mode, tapping a row toggles its box instead of opening the message.
                selectBox.setChecked(!selectBox.isChecked());

                message.setSelectDelete(selectBox.isChecked());
                selectListener.onSelect(message);

            } else {
                // This hides the unread tag on screen only. The message's isRead field is not
                // changed here.
                tvNewTag.setVisibility(View.GONE);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(message);
                }
            }
        });

        helper.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onLongClick();
            }
            // Returning true consumes the long press.
            return true;
        });

    }

}
