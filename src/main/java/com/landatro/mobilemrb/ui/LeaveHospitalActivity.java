/*
 * Shows a discharge notice built from a JSON "data" extra: a greeting with the patient's name, the
 * discharge date and place, and what to bring to settle the balance. The back key and the go-back
 * row both first start the launcher screen of a fixed package when this is the task's only
 * activity, then let the screen close as usual.
 */
package com.landatro.mobilemrb.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.base.BaseAppActivity;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.BaseApplication;

public class LeaveHospitalActivity extends BaseAppActivity {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.con_top_layout)
    ConstraintLayout conTopLayout;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.leave_date)
    TextView leaveDate;
    @BindView(R.id.tv_hospital_money)
    TextView tvHospitalMoney;
    @BindView(R.id.iv_reset_back)
    ImageView ivResetBack;
    @BindView(R.id.ll_go_back)
    LinearLayout llGoBack;


    @Override
    public int getLayoutId() {
        return R.layout.activity_leavehospital;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        String data = getIntent().getStringExtra("data");
        // The extra must parse to a JSON object; a missing operateAdd, name or operateDate yields
        // null, which string concatenation writes into the text as "null".
        JSONObject jsonObject = (JSONObject) JSON.parse(data);

        String operateAdd = jsonObject.getString("operateAdd");
        String name = jsonObject.getString("name");
        String operateDate = jsonObject.getString("operateDate");


        // Date and place are set in a second color against the black text around them. The values
        // are inserted unescaped, so any markup in them is interpreted by Html.fromHtml.
        String leaveAff = "<font color=\"#000000\" >您在示例健康中心此次住院疗程已结束，请于  </font>" +
                "<font color=\"#FF94070A\">" + operateDate + "</font>" +
                "<font color=\"#000000\"> 到 </font>" +
                "<font color=\"#000000\"></font>" +
                "<font color=\"#FF94070A\">" + operateAdd+"</font>" +
                "<font color=\"#000000\"> 办理出院手续。 </font>";
        String key_unpain = "<font color=\"#000000\">为顺利退补差额，请务必携带 </font>" +
                "<font color=\"#FF94070A\">住院预交金收据</font>" +
                "<font color=\"#000000\"> 和 </font>" +
                "<font color=\"#FF94070A\">原交费银行卡</font>";

        userName.setText(name+" 您好!");
        leaveDate.setText(Html.fromHtml(leaveAff));
        tvHospitalMoney.setText(Html.fromHtml(key_unpain));
    }


    /**
     * 唤起app
     */
    public void launchAppIfNeeded() {
        // Unlike HtmlActivity's version, there is no service code check, so any exit from this
        // screen can start the app. An exception, for example from the task lookup, silently skips
        // the launch.
        try {
            //判断当前栈内activity个数，如果大于１代表还有显示中的activity，不唤醒app
            if (!hasStackedActivities()) {
                launchPackage(context, "com.belrirel.fsyy");
            }
        } catch (Exception e) {

        }


    }

    public static void launchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * Same test as in HtmlActivity: true when the most recent task holds more than one activity.
     */
    public static boolean hasStackedActivities() {
        final ActivityManager activityManager = (ActivityManager) BaseApplication.instance.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
        String topActivityPackageName = runningTaskInfo.topActivity.getPackageName();
        String topActivityClassName = runningTaskInfo.topActivity.getClassName();
        String baseActivityClassName = runningTaskInfo.baseActivity.getClassName();
        return runningTaskInfo.numActivities > 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the ll_go_back click handler after
        // super.onCreate.
        ButterKnife.bind(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The key is not consumed, so the default back handling still runs after the launch check.
        if (keyCode == KeyEvent.KEYCODE_BACK) launchAppIfNeeded();

        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.ll_go_back)
    public void onViewClicked(View view) {
        // Same order as the back key: launch check first, then onBackPressed closes the screen.
        if (view.getId() == R.id.ll_go_back) {
            launchAppIfNeeded();
            onBackPressed();
        }
    }
}
