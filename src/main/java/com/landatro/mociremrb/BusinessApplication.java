/*
 * Application subclass that keeps session state in static fields and configures the OkGo HTTP
 * client at startup. The current user and patient list are loaded lazily from SessionCache when
 * the in-memory field is empty; setPatients also saves to SessionCache, while setUser only sets
 * the field. userId, token and count are held in memory only.
 */
package com.landatro.mociremrb;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.https.HttpsUtils;

import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.config.permission.DialogProvider;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.zhuxing.baseframe.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class BusinessApplication extends BaseApplication {
    /**
     * Starts as an empty list, so the first getPatients call reads SessionCache.
     */
    static List<Patient> patients = new ArrayList<Patient>();
    static User currentUser;
    static String userId;
    static String token;
    static int count;
    public static void setUserId(String userId) {
        BusinessApplication.userId = userId;
    }

    public static void setToken(String token) {
        BusinessApplication.token = token;
    }

    public static int getCount() {
        return count;
    }

    public static String getEnvironment() {
        return userId;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Whenever AppUtils.isListEmpty reports the field empty, it reloads from SessionCache and
     * falls back to a new empty list, so an empty result is looked up again on the next call.
     */
    public static List<Patient> getPatients() {
        if(AppUtils.isListEmpty(patients)) {
            patients = SessionCache.getInstance().getPatients();
            if(AppUtils.isListEmpty(patients))
                patients = new ArrayList<Patient>();
        }
        return patients;
    }

    /**
     * Reads SessionCache only while the field is null; a null from the cache leaves it null and
     * later calls ask again.
     */
    public static User getCurrentUser() {
        if(currentUser == null) {
            currentUser = SessionCache.getInstance().getCurrentUser();
        }
        return currentUser;
    }

    /**
     * Every request gets the api-version header, body-level logging, 20-second read, write and
     * connect timeouts, and three retries; the SSL settings from DialogProvider are applied only
     * when it reports enabled.
     */
    protected void initHttpClient() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("api-version", "2.0.0");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if(DialogProvider.getInstance().isEnabled()) {
            HttpsUtils.SSLParams dialog = DialogProvider.getInstance().createDialog(BaseApplication.getContext());
            builder.sslSocketFactory(dialog.sSLSocketFactory, dialog.trustManager);
        }
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS);
        OkGo okGo = OkGo.getInstance();
        // The application is passed to OkGo before the client, retry count and headers are set on
        // it.
        okGo.init(this);
        okGo.setOkHttpClient(builder.build());
        okGo.setRetryCount(3);
        okGo.addCommonHeaders(headers);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the base setup, including BaseApplication.getContext, is
        // ready first.
        initHttpClient();
    }

    public static void setUser(User user) {
        BusinessApplication.currentUser = user;
    }

    /**
     * Also saves the list through SessionCache so getPatients can restore it when the field is
     * empty.
     */
    public static void setPatients(List<Patient> patients) {
        BusinessApplication.patients = patients;
        SessionCache.getInstance().savePatients(BusinessApplication.patients);
    }

    public static void setCount(int count) {
        BusinessApplication.count = count;
    }
}
