/*
 * Draws a conversation title bar with left and right image buttons, a title, a subtitle, a
 * remaining-time label and a message-count label, all looked up once from an inflated layout.
 * Remaining time is driven three ways: setTimer starts a one-second-tick CountDownTimer built with
 * this bar, setRemainTime(String, String) runs a ValueAnimator counting whole hours, minutes or
 * seconds down to zero, and setMaxTimer cancels the timer and writes a fixed label through
 * formatRemainText. reset cancels both the timer and the animator and drops the listener.
 */
package com.landatro.mobilemrb.rcloud.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;

import java.text.DecimalFormat;

/**
 * 会话标题栏
 *
 */
public class ConversationTitleBar extends RelativeLayout
{
	private Context context;
	private ImageButton leftBtn; // 左边按钮
	private ImageButton rightBtn; // 右边按钮
	private TextView targetNameText; // 标题
	private TextView visitOfficeText; // 科室
	
	private TextView remainCountText; // 剩余消息条数
	private LinearLayout remainLayout; // 剩余时间

	private TextView separatorText; // 分隔符
	/**
	 * Package-private, like timer and timerListener, so other classes in this package can read or
	 * set it directly.
	 */
	TextView remainTimeText; // 剩余时间
	private RelativeLayout rootView; // 根视图

	public ConversationTitleBar(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public ConversationTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	CountDownTimer timer;
	TimerListener timerListener;

	public ImageButton getLeftBtn() {
		return leftBtn;
	}

	public LinearLayout getLl_remain() {
		return remainLayout;
	}

	public TextView getRemainCount() {
		return remainCountText;
	}

	public TextView getRemainTime() {
		return remainTimeText;
	}

	public ImageButton getRightBtn() {
		return rightBtn;
	}

	public TextView getTargetName() {
		return targetNameText;
	}

	public TextView getVisitOffice() {
		return visitOfficeText;
	}

	public void setLeftBtn(int leftBtn) {
		this.leftBtn.setImageResource(leftBtn);
	}

	public void setLl_remain(LinearLayout ll_remain) {
		this.remainLayout = ll_remain;
	}

	/**
	 * Only cancels the running countdown and shows a static label for initTime seconds; it starts
	 * no new timer.
	 */
	public void setMaxTimer(long initTime) {
		if (timer != null)
		{
			timer.cancel();
		}
		formatRemainText( initTime );
	}
	
	/**
	 * Unlike setRemainCount, this prefixes the text with 剩余 and never changes the separator's
	 * visibility.
	 */
	public void setNoticeCount(int remainCount,boolean isRemain){
		String text = "剩余"+remainCount+"条消息";
		remainCountText.setText(text);
		if (isRemain)
		{
			remainCountText.setVisibility(View.VISIBLE);
		}
		else
		{
			remainCountText.setVisibility(View.GONE);
		}
	}

	public void setRemainCount(int count,boolean isGray) {
		String text = count+"条消息";
		remainCountText.setText(text);
		if (isGray)
		{
			separatorText.setVisibility(View.VISIBLE);
			remainCountText.setVisibility(View.VISIBLE);
		}
		else
		{
			separatorText.setVisibility(View.GONE);
			remainCountText.setVisibility(View.GONE);
		}
	}

	public void setRemainTime(String time) {
		remainTimeText.setText(time);
	}

	public void setRightBtn(int rightBtn) {
		this.rightBtn.setImageResource(rightBtn);
	}

	public void setTargetNameText(String targetName) {
		this.targetNameText.setText(targetName);
	}

	/**
	 * initTime is in seconds and is multiplied by 1000 because CountDownTimer takes milliseconds,
	 * ticking every 1000 ms; the previous timer is cancelled first so two never run at once.
	 */
	public void setTimer(long initTime) {
		if (timer != null)
		{
			timer.cancel();
		}
		timer = new RemainTimeCountDown(this,initTime * 1000, 1000).start();
	}

	public void setTimerLintener(TimerListener timerListener) {
		this.timerListener = timerListener;
	}

	public void setTitleBarBackGroundColor(int color) {
		rootView.setBackgroundColor(color);
	}

	public void setVisitOfficeText(String visitOffice) {
		this.visitOfficeText.setText(visitOffice);
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(LayoutIds.view_conversation_titlebar, this);

		// 背景
		rootView = (RelativeLayout) findViewById(IdResources.rl_root_view);
		// 左按钮
		leftBtn = (ImageButton) findViewById(IdResources.iv_leftBtn);
		// 右按钮
		rightBtn = (ImageButton) findViewById(IdResources.iv_rightBtn);
		// 标题
		targetNameText = (TextView) findViewById(IdResources.tv_targetName);
		// 副标题
		visitOfficeText = (TextView) findViewById(IdResources.tv_visitOffice);
		//剩余时间布局
		remainLayout = (LinearLayout) findViewById(IdResources.ll_remain);
		//剩余时间
		remainTimeText = (TextView) findViewById(IdResources.tv_remainTime);
		// 分隔符
		separatorText = (TextView) findViewById(IdResources.tv_separator);
		//剩余消息条数
		remainCountText = (TextView) findViewById(IdResources.tv_remainCount);
	}

	public void setRemainTime( String formatInitTime, final String countDwnTime ) {
		remainTimeText.setText( formatInitTime );
		// Long.valueOf throws NumberFormatException if countDwnTime is not a plain integer string.
		long countTime = Long.valueOf(countDwnTime);
		long initTime = 0l;
		long intevalTime = 1000;
		long minute = 60;
		long hour = 60*60;
		int type = 0; // 0小时，1分钟，2秒
		// Picks the largest unit reaching one and rounds up: "5400" gives 5400/3600 = 1 with 1800
		// left, so 2 hours animated over 7,200,000 ms; "90" gives 2 minutes over 120,000 ms; "45"
		// gives 45 seconds over 45,000 ms.
		if( (initTime = countTime / hour) >= 1) {
			long remain = countTime % hour;
			if (remain > 0) {
				initTime += 1;
			}
			intevalTime = 1000 * (hour * initTime);
			type = 0;
		} else if ((initTime = countTime / minute) >= 1) {
			long remain = countTime % minute;
			if (remain > 0) {
				initTime += 1;
			}
			intevalTime = 1000 * (minute * initTime);
			type = 1;
		} else {
			initTime = countTime % minute;
			intevalTime = initTime * 1000;
			type = 2;
		}
		// 倒计时动画
		if (this.remainAnimator != null && this.remainAnimator.isRunning()) {
			// The running animation is cancelled before being replaced, so only one update
			// listener writes the label at a time.
			this.remainAnimator.cancel();
		}
		this.remainAnimator = ValueAnimator.ofInt((int) initTime, 0);
		this.remainAnimator.setDuration(intevalTime);
		this.remainAnimator.addUpdateListener(new RemainTimeUpdateListener(this, type ));
		this.remainAnimator.start();
	}

	// 动态显示还剩xx分钟
	private ValueAnimator remainAnimator;
	public static interface TimerListener {
		public void onFinish();
	}

	/**
	 * The timer and animator fields keep the cancelled objects; the next setTimer or setRemainTime
	 * call cancels and replaces them.
	 */
	public void reset() {
		if (timer != null)
		{
			timer.cancel();
		}
		if (timerListener != null)
		{
			timerListener = null;
		}
		if (remainAnimator != null)
		{
			remainAnimator.cancel();
		}
	}
	final void formatRemainText( long countDwnTime ) {

		// Uses the same round-up unit choice as setRemainTime, except the hour case prints the
		// exact fraction: 5400 shows 还剩1.5小时, 90 shows 还剩2分钟, 45 shows 还剩45秒 and 0 shows 还剩0秒.
		long initTime = 0;
		int type = 0; // 0小时，1分钟，2秒
		long hour = 60 * 60;
		long minute = 60;

		// 大于一小时
		if ((initTime = countDwnTime / hour) >= 1) {
			long remain = countDwnTime % hour;
			if (remain > 0) {
				initTime += 1;
			}
			type = 0;
		} else if ((initTime = countDwnTime / minute) >= 1) {
			long remain = countDwnTime % minute;
			if (remain > 0) {
				initTime += 1;
			}
			type = 1;
		} else {
			initTime = countDwnTime % minute;
			type = 2;
		}

		// 按单位显示剩余时间
		switch ( type ) {
			case 0:
				// Pattern "0.0" keeps one decimal digit, so 3700 seconds, about 1.03 hours, shows
				// as 1.0.
				DecimalFormat df = new DecimalFormat("0.0");
				float ffff = (float) countDwnTime / 3600;
				String text = df.format(ffff);
				remainTimeText.setText("还剩" + text + "小时");
				break;
			case 1:
				remainTimeText.setText("还剩" + initTime + "分钟");
				break;
			case 2:
				remainTimeText.setText("还剩" + initTime + "秒");
				break;
		}
	}
}
