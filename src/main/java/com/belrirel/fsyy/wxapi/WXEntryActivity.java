/*
 * Receives the WeChat OAuth result and drives WeChat login. onCreate hands the launch intent to
 * the SDK, which calls onResp; a successful SendAuth reply yields a one-time code that
 * requestAccessToken exchanges over OkHttp. Via TokenRequestCallback, UserInfoCallback then stores
 * openId and unionId and calls submitLogin. submitLogin posts device, push and location data to
 * the login endpoint and passes the parsed reply to LoginResultCallback. Refused, cancelled or
 * unexpected responses finish the activity at once.
 */
package com.belrirel.fsyy.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.amap.MapLocation;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.config.AppSettings;
import com.landatro.mociremrb.format.AppUtils;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.DeviceUtils;
import com.zhuxing.baseframe.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.base.lib.common.ui.util.ActivityStack;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    
    private IWXAPI wxApi;
    /**
     * Written by UserInfoCallback before it calls submitLogin, which reads it; null until then.
     */
    String openId;
    String unionId;
    /**
     * Set to this in onCreate so the callbacks can build intents from it.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered in the shared ActivityStack before super.onCreate, so stack-based finishing
        // can reach this screen.
        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The false argument turns off the SDK's signature check for this API instance.
        wxApi = WXAPIFactory.createWXAPI(this, AppSettings.get(R.string.wechat_app_id), false);
        // The SDK parses the launch intent and calls back onReq or onResp on this handler.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onPause() {
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * Requests coming from WeChat are ignored; only auth responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only SendAuth responses are handled; any other response type closes the screen.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        // The cast holds because the outer case has already matched
                        // COMMAND_SENDAUTH.
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        String code = authResp.code;
                        // The state string sent with the auth request comes back unchanged;
                        // UserInfoCallback uses it to choose payment handling or login.
                        String eventCode = authResp.state;
                        requestAccessToken(code, eventCode);
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Builds the OAuth access-token URL from configured values; the code works for one exchange
     * only, so a repeated call would fail.
     */
    private void requestAccessToken(String code, String eventCode) {
        StringBuffer buffer = new StringBuffer()
                .append(AppSettings.get(R.string.wechat_api_host)).append("/sns/oauth2/access_token")//请求网址
                .append("?appid=").append(AppSettings.get(R.string.wechat_app_id))//appid
                .append("&secret=").append(AppSettings.get(R.string.wechat_app_secret))//secret
                .append("&code=").append(code)//请求第一步返回的code值，仅供使用一次
                .append("&grant_type=authorization_code");//固定写法

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()//创建Request 对象。
                .url(buffer.toString())
                .get()
                .build();
        // enqueue runs asynchronously, so the callback fires on an OkHttp thread, not the main
        // thread.
        client.newCall(request).enqueue(new TokenRequestCallback(this, eventCode));//添加到调度
    }

    /**
     * Called from UserInfoCallback on a network thread; the request is subscribed on the io
     * scheduler and its result is observed on the main thread.
     */
    final void submitLogin(String weixinInfo) {
        // 唯一介质（设备唯一标识）
        String deviceCode = DeviceUtils.getDeviceCode(BaseApplication.getContext());
        // 推送设备唯一标志
        String pushDeviceToken = SPUtils.getInstance().getString("pushDeviceToken");
        // 定位
        MapLocation location = DataStore.getInstance().load("amapLocation", MapLocation.class);
        // 提交参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("app", "600012_1");
        param.put("authType", 2);
        param.put("openid", openId);
        param.put("unionid", this.unionId);
        param.put("operationType", 1);
        param.put("version", "1.9.1");
        param.put("pushPlatType", AppUtils.getRomCode());
        param.put("sysVersion", DeviceUtils.getSysVersion());
        param.put("deviceId", AppUtils.getDeviceUuid());
        param.put("deviceModel", AppUtils.getUserDisplayName());
        param.put("deviceCode", deviceCode);
        param.put("pushDeviceToken", pushDeviceToken);
        param.put("plat", "AD");
        // With no cached location, the city, province and coordinate keys are left out of the
        // request entirely.
        if (location != null) {
            param.put("city", location.getCity());
            param.put("province", location.getProvince());
            param.put("longitude", location.getLongitude());
            param.put("latitude", location.getLatitude());
        }
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.gdWechatChatLogin[0]))
                .headers("api-version", ApiEndpoints.gdWechatChatLogin[1]))
                .upJson(RequestBuilder.buildPublicRequest(param)))
                .converter(new UserModelConverter(this)))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginResultCallback(this, this.context, weixinInfo));
    }
}
