/*
 * Request-parameter key names, held as compile-time String constants in a source-retained
 * annotation, so each value is inlined into the code that uses it and callers must be recompiled
 * if one changes. CommonParams puts APP, PLAT, PARTNER and CHARSET into every base parameter map
 * it builds.
 */
package com.landatro.mociremrb.bean.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HttpParam {
    //应用标识
    String APP = "app";
    //用户平台
    String PLAT = "plat";
    /**
     * These keys are the literal parameter names, so their spelling and case must stay exactly as
     * written.
     */
    String APP_CODE = "appCode";
    String LOCATION_CODE = "locationCode";
    String DEVICE_CODE = "deviceCode";
    String APP_VERSION = "appVersion";
    //版本号
    String VERSION = "version";
    //编码方式
    String CHARSET = "charset";
    //应用包标识
    String PARTNER = "partner";
    //用户id
    String USERID = "userId";
    String PID = "pid";
    //医院信息域名信息
    String MSAHOST = "msaHost";
    //医院标号
    String HOSPITAL_NO = "hospitalNo";
    //手机号
    String MOBILE = "mobile";
    //设备id
    String DEVICE_ID = "deviceId";
    //平台id
    String DATASOURCE = "dataSource";
    //认证信息
    String TICKET = "ticket";

    // 私钥
    String PRIVATE_KEY = "privateKey";

    //系统版本
    String SYS_VERSION = "sysVersion";
    //推送的id
    String PUSH_DEVICE_TOKEN = "pushDeviceToken";
    // 推送的平台类型
    String PUSH_PLAT_TYPE = "pushPlatType";
    //设备型号
    String DEVICE_MODEL = "deviceModel";

    // password
    String PASSWORD = "password";

    // 分页参数
    String PAGE_SIZE = "pageSize";

    String PAGE_NUM = "pageNum";

    // 页面版本
    String PAGE_VERSION = "pageVersion";

    // 经纬度
    String LATITUDE = "latitude";

    String LONGITUDE = "longitude";
    // 省
    String PROVINCE = "province";
    // 市
    String CITY = "city";
}
