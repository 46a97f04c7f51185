/*
 * Shows a banner in a top-of-screen overlay window that slides in and leaves after three seconds
 * or on a swipe or tap; a tap also opens the main screen. show() adds the window, runs the enter
 * slide and queues message 20 on ToastHandler. That message, a swipe or a tap calls
 * startExitAnimation, and its ToastAnimatorListener calls removeFromWindow when the slide ends.
 * toastLayout, windowManager and exitAnimator are shared by these calls. The guards on toastLayout
 * and its parent make a late timer message or a repeated swipe do nothing once the view is gone.
 */
package com.landatro.mobilemrb.toast;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landatro.mobilemrb.ids.IdResources;
import com.landatro.mobilemrb.ids.LayoutIds;

/**
 * 从手机屏幕顶部往下拉出的消息提示框
 */
public class HeaderToast implements View.OnTouchListener, View.OnClickListener {
  private Context context;
  private View headerView;
  private LinearLayout toastLayout; //承载提示视图的布局，显示和退出动画都作用于这个布局
  private String title, name; //标题，名称
  private int iconRes; //图标
  private String messageCode; //消息代码
  //消息处理器，用于延时触发退出动画
  private Handler handler = new ToastHandler(this);
  private WindowManager windowManager;
  /**
   * Raw screen coordinates from ACTION_DOWN; both the swipe and the tap thresholds in onTouch
   * measure from them.
   */
  private int downX, downY;  //分别记录按下时的屏幕坐标
  private ObjectAnimator exitAnimator; //退出动画

  /**
   * @param context 上下文语境
   * @param title 提示框的标题
   * @param name 提示框的主要提示消息
   * @param iconRes 提示框左侧显示的图标
   * @param messageCode 消息代码，用于区分点击提示框后的处理
   */
  public HeaderToast(Context context, String title, String name, int iconRes, String messageCode) {
    this.context  = context;
    this.title = title;
    this.name = name;
    this.iconRes = iconRes;
    this.messageCode = messageCode;
  }

  /**
   * 开启退出动画
   */
  final void startExitAnimation() {
    // A swipe calls this on each MOVE past the threshold; an exit animation already under way is
    // left to finish. The parent check in removeFromWindow keeps end callbacks from removing the
    // view twice.
    if (toastLayout != null && toastLayout.getParent() != null
        && (exitAnimator == null || !exitAnimator.isStarted())) {
      //按照变换开启动画，这个0表示当前Y轴的位置、-700表示向上移动700
      ObjectAnimator animator = ObjectAnimator.ofFloat(toastLayout, "translationY", 0, -700);
      exitAnimator = animator;
      animator.setDuration(600); //动画持续的时间
      animator.start(); //开始执行动画
      animator.addListener(new ToastAnimatorListener(this)); //动画执行完毕后会回调
    }
  }

  /**
   * 从窗口中移除视图
   */
  final void removeFromWindow() {
    // The parent check makes a second call a no-op once the view has left the window, and also
    // skips it when addToWindow never ran.
    if (toastLayout != null && toastLayout.getParent() != null) {
      //从窗口管理器中移除该布局，使其不再显示
      windowManager.removeView(toastLayout);
    }
  }

  /**
   * 开启进入动画
   */
  private void startEnterAnimation() {
    //按照变换开启动画，-700表示当前Y轴的位置、0表示移动到当前的0位置 ，完成形如顶部拉下来的动画形式
    ObjectAnimator animator = ObjectAnimator.ofFloat(toastLayout, "translationY", -700, 0);
    animator.setDuration(600); //动画持续的时间
    animator.start(); //开始执行动画
  }

  /**
   * 屏幕接触事件的回调
   *
   * @param v view对象
   * @param event 事件对象
   * @return 是否接受处理
   */
  @Override public boolean onTouch(View v, final MotionEvent event) {
    // Distances are in raw pixels from the press: a MOVE beyond 50 in x or 40 in y dismisses, and
    // an UP within 10 on both axes counts as a tap. Example: press at (100, 200) and release at
    // (120, 205); no MOVE passed 50 or 40, and 20 in x is not a tap, so the toast stays until its
    // timer fires.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: //屏幕被按下
        //记录按下时的X和Y坐标值
        downX = (int) event.getRawX();
        downY = (int) event.getRawY();
        break;
      case MotionEvent.ACTION_MOVE: //按住屏幕滑动
        int xMove = (int) event.getRawX();
        int yMove = (int) event.getRawY();
        //对坐标差值进行判断，滑动距离过大时收起提示框
        if (Math.abs(xMove - downX) > 50 || Math.abs(yMove - downY) > 40) {
          startExitAnimation();
        }
        break;
      case MotionEvent.ACTION_UP: // 屏幕弹起手指松开时
        //如果手指离开屏幕时，坐标差值没有超过规定值，则认为这是一次点击行为
        if (Math.abs(event.getRawX() - downX) < 10 && Math.abs(event.getRawY() - downY) < 10) {
          startExitAnimation();
          //根据消息代码进行跳转
          if (messageCode != null && !"".equals(messageCode)) {
            if ("10011".equals(this.messageCode)) {
              try {
                Intent intent =
                    new Intent(context, Class.forName("com.landatro.mobilemrb.ui.main.MainActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
              } catch (ClassNotFoundException e) {
                //找不到主界面时不做处理
              }
            } else if ("10070".equals(this.messageCode) || "10157".equals(this.messageCode)) {
              try {
                Intent intent =
                    new Intent(context, Class.forName("com.landatro.mobilemrb.ui.main.MainActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
              } catch (ClassNotFoundException e) {
                //找不到主界面时不做处理
              }
            } else if ("10049".equals(this.messageCode)) {
              try {
                Intent intent =
                    new Intent(context, Class.forName("com.landatro.mobilemrb.ui.main.MainActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
              } catch (ClassNotFoundException e) {
                //找不到主界面时不做处理
              }
            } else {
              //其余消息代码同样跳转到主界面
              try {
                Intent intent =
                    new Intent(context, Class.forName("com.landatro.mobilemrb.ui.main.MainActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
              } catch (ClassNotFoundException e) {
                //找不到主界面时不做处理
              }
            }
          }
        }
        break;
      default:
        break;
    }
    // Returning true consumes every event, so later MOVE and UP events of the same press keep
    // arriving here.
    return true;
  }

  /**
   * 添加到窗口并且显示出来
   */
  public void addToWindow() {
    // Must run before either animation: the animations use toastLayout, and removeFromWindow uses
    // windowManager, both set here.
    toastLayout = new LinearLayout(context);
    toastLayout.setLayoutParams(          //1.先创建一个布局对象，再往上面存放我们可操作的内容
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
    //头部消息布局
    headerView = View.inflate(context, LayoutIds.header_toast, null);
    ((ImageView) headerView.findViewById(IdResources.header_toast_smallimg)).setBackgroundResource(iconRes);
    ((TextView) headerView.findViewById(IdResources.header_toast_title)).setText(title);
    ((TextView) headerView.findViewById(IdResources.header_toast_name)).setText(name);
    //注册onTouch监听器
    headerView.setOnTouchListener(this);
    toastLayout.addView(headerView);// 2.将内容丢进去
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    //3.加入到窗口中
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.TOP;
    params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |  // 全屏显示
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |       // 布局在整个屏幕范围内
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |        // 窗口外的触摸事件交给后面的窗口
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;           // 不获取焦点
    // API 26 and newer, above N_MR1, use TYPE_APPLICATION_OVERLAY, the overlay type apps use from
    // Android O; older versions use TYPE_SYSTEM_ALERT. Either way the app needs overlay
    // permission, which OverlayPermissionChecker tests.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
      params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; // 悬浮窗类型
    } else {
      params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }
    //窗口显示的位置
    params.x = 0;
    // With gravity TOP, y = 100 places the window 100 px below the top edge.
    params.y = 100;
    params.format = PixelFormat.TRANSLUCENT; // 半透明
    params.alpha = 1f;
    windowManager.addView(toastLayout, params);
  }

  @Override public void onClick(View v) {

  }

  /**
   * 显示出来
   */
  public void show() {
    // Message 20 is the only one ToastHandler acts on. After 3000 ms it starts the exit, which
    // does nothing if the view is already gone or an exit is already running.
    addToWindow();
    //然后再执行进入动画
    startEnterAnimation();
    //3秒后开启退出动画
    handler.sendEmptyMessageDelayed(20, 3 * 1000);
  }
}
