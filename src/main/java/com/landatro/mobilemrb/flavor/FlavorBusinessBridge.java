/*
 * Flavor-specific BusinessBridge that FlavorApplication installs into BusinessFacade before
 * super.onCreate runs. Consult JSON from callers is parsed into MyConsult, and its doctor user id
 * and name become the RongIM private-chat target and title. Each chat-opening path first pushes
 * the calling activity onto ConsultSessionManager. IM setup goes through RongImManager. Push setup
 * branches on the RomUtils ROM type: an HMS token on EMUI, MiPush or PushHelper aliases elsewhere.
 * Page and alert requests are forwarded to ConsultNavigator or WebviewLauncher.
 */
package com.landatro.mobilemrb.flavor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import network.core.rx.request.RxRequest;
import app.base.lib.common.ui.util.ActivityStack;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.chat.ConversationStore;
import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.core.navigation.ConsultNavigator;
import com.landatro.mobilemrb.activitystack.ConsultSessionManager;
import com.landatro.mobilemrb.push.PushHelper;
import com.landatro.mobilemrb.push2.MiPushManager;
import com.landatro.mobilemrb.rcloud.activity.ConsultVoteActivity;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;
import com.landatro.mobilemrb.rcloud.activity.MyConsultActivity;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mocire.hybird.web.WebviewLauncher;
import com.landatro.mociremrb.bridge.BusinessBridge;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.RomUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台相关业务接口差异初始化实现类
 */
public class FlavorBusinessBridge extends BusinessBridge {
  /**
   * 在EMUI系统上异步获取华为推送Token并保存
   *
   * @param activity
   */
  public void initHmsPush(final Activity activity) {

    // Only the "sys_emui" ROM type fetches a token: RxRequest runs HmsTokenCallable, and
    // PushTokenConsumer stores a non-empty result. Exceptions thrown here are printed and not
    // rethrown.
    String type = RomUtils.getRomType();
    switch (type) {
      case "sys_emui": {
        try {
          new RxRequest<String>().execute(new HmsTokenCallable(this, activity)).subscribe(new PushTokenConsumer(this));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      break;
      default:
        break;
    }
  }

  public void openPage(Activity activity, String pageForwardArgumentsJson) {
    ConsultNavigator.openPage(activity, pageForwardArgumentsJson);
  }

  public void openConsultRoute(Activity activity, String jsonstr) {
    // The caller is pushed onto ConsultSessionManager before parsing, so it is recorded even when
    // activityType matches no case below.
    ConsultSessionManager.getInstance().push(activity);
    MyConsult myConsult;
    myConsult = JSON.parseObject(jsonstr, MyConsult.class);
    String targetId = myConsult.getdUserId();
    String title = myConsult.getDoctorUserName();
    int activityType = myConsult.getActivityType();
    // Types 1 and 6 open the same private chat and type 2 opens the consult list; any other value
    // does nothing beyond the session push above. Example: an activityType of 2 finishes any open
    // MyConsultActivity, starts a fresh one with fromType, then finishes ConversationActivity.
    switch (activityType) {
      case 1:
        // fromType goes to SPUtils and the raw JSON to ConversationStore under "MyConsult" before
        // the chat starts; the parsed MyConsult also travels in the bundle.
        SPUtils.getInstance().put("fromType", myConsult.getFromType());
        ConversationStore.putPreference(activity, "MyConsult", jsonstr);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("myConsult", myConsult);
        RongIM.getInstance().startConversation(activity, ConversationType.PRIVATE, targetId, title, bundle1);
        break;
      case 2:
        // The existing MyConsultActivity is finished before the new one is started, and
        // ConversationActivity only after it.
        ActivityStack.getInstance().finishActivity(MyConsultActivity.class);
        Map<String, Boolean> requestConversationTypes = new HashMap<>();
        requestConversationTypes.put(ConversationType.PRIVATE.getName(), true);
        SPUtils.getInstance().put("fromType", myConsult.getFromType());
        Intent intent0 = new Intent(activity, MyConsultActivity.class);
        intent0.putExtra("fromType", myConsult.getFromType());
        activity.startActivity(intent0);
        ActivityStack.getInstance().finishActivity(ConversationActivity.class);
        break;
      case 6:
        SPUtils.getInstance().put("fromType", myConsult.getFromType());
        ConversationStore.putPreference(activity, "MyConsult", jsonstr);
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("myConsult", myConsult);
        RongIM.getInstance().startConversation(activity, ConversationType.PRIVATE, targetId, title, bundle2);
        break;
    }
  }

  public void openConsultChat(Activity activity, String jsonstr) {
    ConsultSessionManager.getInstance().push(activity);
    // Same steps as activity types 1 and 6 of openConsultRoute, but with no switch: the chat opens
    // whatever activityType holds.
    MyConsult myConsult = JSON.parseObject(jsonstr, MyConsult.class);
    String targetId = myConsult.getdUserId();
    String title = myConsult.getDoctorUserName();
    int activityType = myConsult.getActivityType();
    SPUtils.getInstance().put("fromType", myConsult.getFromType());
    ConversationStore.putPreference(activity, "MyConsult", jsonstr);
    Bundle bundle1 = new Bundle();
    bundle1.putSerializable("myConsult", myConsult);
    RongIM.getInstance().startConversation(activity, ConversationType.PRIVATE, targetId, title, bundle1);
  }

  @Override public void openConversation(Activity activity, String params) {
    // super runs first; unlike openConsultChat, this path stores nothing in SPUtils or
    // ConversationStore and adds flag_rong = "1" to the bundle.
    super.openConversation(activity, params);
    ConsultSessionManager.getInstance().push(activity);
    com.landatro.mobilemrb.rcloud.model.MyConsult myConsult =
        JSON.parseObject(params, com.landatro.mobilemrb.rcloud.model.MyConsult.class);
    String targetId = myConsult.getdUserId();
    String title = myConsult.getDoctorUserName();
    Bundle bundle = new Bundle();
    bundle.putSerializable("myConsult", myConsult);
    //附加融云会话标记参数
    bundle.putSerializable("flag_rong", "1");
    RongIM.getInstance().startConversation(activity, ConversationType.PRIVATE, targetId, title, bundle);
  }

  public void initApp(Application application, Context context, String appKey, String appSecret,
      String appId, boolean debug) {

    // Connect and register the receive listener first; on EMUI RongImManager.release is then
    // called with the same context, and other ROM types skip it.
    RongImManager.connectWithToken(context, appKey, appSecret, appId, debug);
    RongImManager.registerReceiveListener();
    String type = RomUtils.getRomType();
    switch (type) {
      case "sys_emui": {
        RongImManager.release(context);
      }
      break;
      default: {
      }
      break;
    }
  }

  public void saveUserId(String userId) {
    // The user id is not kept here; it is only handed to RongImManager.postEventMessage.
    RongImManager.postEventMessage(userId);
  }

  public void initSdk() {
    // Order: prepare, register the receive listener, then report a connection change with true.
    RongImManager.prepare();
    RongImManager.registerReceiveListener();
    RongImManager.handleConnectionChange(true);
  }

  /**
   * 打开混合(Web)页面
   *
   * @param activity activity语境
   * @param pageForwardArgumentsJson 跳转携带的参数
   */
  public void openHybridPage(Context activity, String pageForwardArgumentsJson) {
    //加载web组件关于web的跳转支持
    WebviewLauncher.getInstance().launch(activity, pageForwardArgumentsJson);
  }

  /**
   * @param activity activity语境
   * @param params 跳转携带的参数
   */
  public void openIntentPage(Context activity, String params) {
    // Same target as openPage, but it accepts any Context rather than an Activity.
    ConsultNavigator.openPage(activity, params);
  }

  public void showAlert(Context activity, String msg, String title, String name) {
    ConsultNavigator.showAlert(activity, msg, title, name);
  }

  public void showDetailedAlert(Context context, String title, String showContent, int isUnread,
      String btnName1, String action1Params, String btnName2, String action2Params) {
    ConsultNavigator.showDetailedAlert(context, title, showContent, isUnread, btnName1, action1Params, btnName2, action2Params);
  }

  @Override
  public void openConsultVote(Context acitvity, String jsonParams) {
    // super runs first, then ConsultVoteActivity starts with the raw JSON under the "extraParam"
    // extra.
    super.openConsultVote(acitvity, jsonParams);
    Intent intent = new Intent(acitvity, ConsultVoteActivity.class);
    intent.putExtra("extraParam", jsonParams);
    acitvity.startActivity(intent);
  }

  public int ceilDivideByFour(int input) {
    // Rounds input / 4 up for non-negative input: 8 gives 2, 9 gives 2 + 1 = 3, 0 gives 0.
    return input % 4 == 0 ? input / 4 : input / 4 + 1;
  }

  public void handleVendorAction(Context context, String desc) {
    String type = RomUtils.getRomType();
    // MIUI (MiPush) and sys_else (Getui) bind desc as the alias. Any other ROM type, EMUI
    // included, does nothing.
    switch (type) {
      //小米系统
      case "sys_miui": {
        MiPushManager.getInstance().bindAlias(context, desc);
      }
      break;
      //其他系统
      case "sys_else": {
        PushHelper.getInstance().bindAlias(context, desc);
      }
      break;
      default:
        break;
    }
  }

  /**
   * Every feature switch from here down returns a constant true, so this flavor reports push,
   * chat, vote, record, scan, location and pay as enabled.
   */
  public boolean isPushEnabled() {
    return true;
  }

  public boolean isChatEnabled() {
    return true;
  }

  public boolean isVoteEnabled() {
    return true;
  }

  public boolean isRecordEnabled() {
    return true;
  }

  public boolean isScanEnabled() {
    return true;
  }

  public boolean isLocationEnabled() {
    return true;
  }

  public boolean isPayEnabled() {
    return true;
  }
}
