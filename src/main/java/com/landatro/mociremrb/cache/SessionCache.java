/*
 * Wraps CacheUtils for session data behind one lazily created shared instance: the current user
 * object, the patient list as JSON, and generic JSON lists by key. It also starts background file
 * saves through SaveFileTask run by RxRequest, and formats byte counts as readable sizes. Patients
 * are written with Gson and read back through the PatientListType token.
 */
package com.landatro.mociremrb.cache;

import network.core.rx.request.RxRequest;
import com.landatro.mociremrb.bean.Patient;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.format.AppUtils;
import com.google.gson.Gson;
import com.zhuxing.baseframe.utils.json.JsonUtil;
import com.zhuxing.baseframe.utils.CacheUtils;
import com.zhuxing.baseframe.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: session cache manager
 */
public class SessionCache {

    private volatile static SessionCache instance;

    private SessionCache() {
    }

    public static SessionCache getInstance() {
        if (instance == null) {
            synchronized (SessionCache.class) {
                if (instance == null) {
                    instance = new SessionCache();
                }
            }
        }
        return instance;
    }

    /**
     * Stored under "current_user", the same key getCurrentUser reads, so both must change
     * together.
     */
    public void saveCurrentUser(User user) {
        CacheUtils.getInstance().put("current_user", user, -1);
    }


    /**
     * get patients cache
     */
    public List<Patient> getPatients() {
        Gson gson = new Gson();
        String value = CacheUtils.getInstance().getAsString("patients");
        // The TypeToken subclass keeps List<Patient> at runtime, so Gson builds Patient objects
        // rather than generic maps.
        List<Patient> db = gson.fromJson(value, new PatientListType().getType());
        // An empty result, or one reported empty by isListEmpty, becomes a new empty list, so
        // callers receive a list rather than null.
        if (AppUtils.isListEmpty(db)) db = new ArrayList<>();
        return db;
    }

    /**
     * get current user
     *
     * @return user
     */
    public User getCurrentUser() {
        return (User) CacheUtils.getInstance().getAsObject("current_user");
    }

    /**
     * save patients
     */
    public void savePatients(List<Patient> patients) {
        // A null list is saved as "[]", so getPatients later reads back an empty list.
        if (patients == null) patients = new ArrayList<>();

        Gson gson = new Gson();
        CacheUtils.getInstance().putString("patients", gson.toJson(patients));
    }

    /**
     * save list
     *
     * @param key   key
     * @param var   list data
     * @param <T>   object type
     */
    public <T> void saveList(String key, List<T> var) {
        CacheUtils.getInstance().putString(key, JsonUtil.toJson(var));
    }

    /**
     * get list
     *
     * @param key   key
     * @param clazz type
     * @param <T>   object type
     * @return {@link List<T>}
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        try {
            // Parsing errors are logged and yield null, unlike getPatients, which falls back to an
            // empty list.
            return JsonUtil.toList(CacheUtils.getInstance().getAsString(key), clazz);
        } catch (Exception e) {
            LogUtils.error(SessionCache.class.getSimpleName(), e.getMessage());
            return null;
        }
    }

    /**
     * decode and save file
     * 描述：patient or doctor image
     *
     * @param filePath filepath(key)
     * @param value1   存放在app内的路径
     * @param value2   文件名称
     */
    public void downloadFile(String value1, String filePath, String value2) {
         // The result is never read, so a failed decode or write is not reported to the caller;
         // value1 becomes the task directory and value2 the file key.
         new RxRequest<Boolean>().execute(new SaveFileTask(filePath, value1, value2)).subscribe();
    }

    /**
     * Divides by 1024 step by step and stops at the first unit below 1024, rounding to two
     * decimals half up; negative input gives "0B", and amounts under 1 KB are cut to an int.
     * Example: 1536 gives kb 1.5, so "1.50KB".
     */
    public String formatSize(double var) {
        if (var < 0) return "0B";

        double kb = var / 1024;
        if (kb < 1) return (int) var + "B";

        double m = kb / 1024;
        if (m < 1) return new BigDecimal(Double.toString(kb)).setScale(
                2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";

        double g = m / 1024;
        if (g < 1) return new BigDecimal(Double.toString(m)).setScale(
                2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";

        double t = g / 1024;
        if (t < 1) return new BigDecimal(Double.toString(g)).setScale(
                2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";

        return new BigDecimal(t).setScale(
                2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }
}
