/*
 * Runs the main screen's sign-in. autoLogin reuses the ticket that LoginObserver stored, and login
 * sends device and location details through MainModel.login. A successful LoginObserver then calls
 * loadHospitalInfo, whose HospitalDataObserver caches the result in DataStore. Without a stored
 * ticket, the view is sent to openSchema(null) instead.
 */
package com.landatro.mobilemrb.ui.main;

import android.text.TextUtils;

import com.landatro.mobilemrb.amap.MapLocation;
import com.landatro.mociremrb.cache.DataStore;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhuxing.baseframe.utils.DeviceUtils;
import com.zhuxing.baseframe.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainView, MainModel> {

    public MainPresenter(BaseMvpActivity mvpActivity) {
        super(mvpActivity);
    }

    /**
     * Asks for the first page, with 20 entries, for the fixed app code.
     */
    private Map<String, Object> buildPageParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "600012_1");
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        return params;
    }

    /**
     * The device code falls back in order: the DeviceUtils code, then the AppUtils device UUID,
     * then a fixed constant, so it is never empty. City, province and coordinates are added only
     * when an "amapLocation" entry is stored in DataStore.
     */
    private Map<String, Object> buildLoginParams(String ticket) {
        String deviceCode = DeviceUtils.getDeviceCode(context);
        String plat = "AD";
        if (TextUtils.isEmpty(deviceCode)) {
            deviceCode = AppUtils.getDeviceUuid();
        }
        if (TextUtils.isEmpty(deviceCode)) {
            deviceCode = "A000002CBD64E7";
        }
        String pushDeviceToken = SPUtils.getInstance().getString("pushDeviceToken");
        MapLocation mapLocation = DataStore.getInstance().load("amapLocation", MapLocation.class);
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", ticket);
        params.put("app", "600012_1");
        params.put("version", "1.9.1");
        params.put("pushPlatType", AppUtils.getRomCode());
        params.put("sysVersion", DeviceUtils.getSystemVersion());
        params.put("deviceId", AppUtils.getDeviceUuid());
        params.put("deviceModel", AppUtils.getUserDisplayName());
        params.put("deviceCode", deviceCode);
        params.put("pushDeviceToken", pushDeviceToken);
        params.put("plat", plat);
        if (mapLocation != null) {
            params.put("city", mapLocation.getCity());
            params.put("province", mapLocation.getProvince());
            params.put("longitude", mapLocation.getLongitude());
            params.put("latitude", mapLocation.getLatitude());
        }
        return params;
    }

    /**
     * 获取医院信息
     */
    public void loadHospitalInfo() {
        // Each call subscribes a new HospitalDataObserver, which may see a cached reply before the
        // network one.
        getModel()
                .getHospitalInfoPage(buildPageParams())
                .subscribe(new HospitalDataObserver(this, context));
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        // TextUtils.isEmpty covers both null and "", so a missing ticket leads to
        // openSchema(null).
        String ticket = SPUtils.getInstance().getString("ticket");
        if (!TextUtils.isEmpty(ticket)) {
            login(ticket);
        } else {
            getView().openSchema(null);
        }
    }

    /**
     * 用户登录
     */
    public void login(String ticket) {
        // Each call builds fresh parameters and subscribes a new LoginObserver.
        getModel().login(buildLoginParams(ticket)).subscribe(new LoginObserver(this, context));
    }

    @Override
    public MainModel createModel(RxFragment context) {
        return null;
    }

    @Override
    public MainModel createModel(BaseMvpActivity context) {
        return new MainModel(context);
    }
}
