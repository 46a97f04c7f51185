/*
 * Shows an urgent notice screen: initData reads the intent extra named data as JSON and shows its
 * content field, then sets the hospital name. Going back, by the title bar or any key press, first
 * checks the current task. When this screen is the task's only activity, it starts the package's
 * launch intent before closing.
 */
package com.landatro.mobilemrb.ui.main.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.base.lib.common.ui.util.StatusBarUtil;
import app.base.lib.common.ui.util.TitleBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.base.BaseAppActivity;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.BaseApplication;

import java.util.List;

public class CriticalValueActivity extends BaseAppActivity {

	@BindView(R.id.status_bar)
	View mStatusBar;
	@BindView(io.rong.imkit.R.id.tv_content)
	TextView tv_content;
	@BindView(R.id.tv_hospital)
	TextView tv_hospital;
	private Context context;

	public static void launchApp(Context context, String packageName) {
		context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
	}

	/**
	 * Reads only the topmost running task and returns true when it holds more than one activity.
	 * An empty task list makes get(0) throw, which the caller catches.
	 */
	public static boolean hasMultipleActivities(){  
	      ActivityManager activityManager = (ActivityManager) BaseApplication.appContext.getSystemService(ACTIVITY_SERVICE);  
	      List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);  
	      //应用程序位于堆栈的顶层  
	      String topActivityPackageName = tasksInfo.get(0).topActivity.getPackageName() ; //包名 
	      String topActivityClassName=tasksInfo.get(0).topActivity.getClassName(); //包名加类名  
	      String baseActivityClassName = tasksInfo.get(0).baseActivity.getClassName(); //基础Activity的Name  
	      if(tasksInfo.get(0).numActivities > 1){ //大于1代表有多个Activity  
	          return true;  
	      }else{  
	          return false;  
	      }  
	}
	
	private TitleBar dialog;
	@Override
	public void initView() {
		StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
		dialog = new TitleBar(this);
		dialog.setTitle("重要提醒");
		dialog.setOnBackListener(new CriticalValueConfirmListener(this));
	}

	@Override
	public void initData() {
		// When parsing yields null, the content text keeps its layout default while the hospital
		// name is still set.
		String data = getIntent().getStringExtra("data");
		JSONObject object = JSON.parseObject(data);
		if (object != null) {
			String content = object.getString("content");
			tv_content.setText(content);
		}
		tv_hospital.setText(R.string.hospital_name);
	}

	public void restartAppIfNeeded() {
		try {
			// Any exception from the task query or the launch is caught and dropped, so the screen
			// then closes without relaunching.
			if (!hasMultipleActivities()) {
				launchApp(context, "com.belrirel.fsyy");
			} 
		}catch(Exception e){
			
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before any back action, because restartAppIfNeeded passes it to
		// launchApp.
		context = this;
		initData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This runs on every key, not only Back, before the default handling.
		restartAppIfNeeded();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_critical_value;
	}

}
