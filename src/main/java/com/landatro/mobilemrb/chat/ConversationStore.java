/*
 * Reads and writes single values in the private SharedPreferences file "patient_mrb_preference".
 * The runtime type of the value (or of the default, when reading) picks the typed getter or
 * setter. Writes are saved through EditorApplyHelper, which uses the editor's apply method, looked
 * up once by reflection. It falls back to commit when apply isn't found or the call fails.
 */
package com.landatro.mobilemrb.chat;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ConversationStore  {

    /**
     * 读取SharedPreferences数据存储文件->patient_mrb_preference中的数据
     * @return 对应key的值，defaultValue类型不支持时返回null
     */
    public static Object getPreference(Context mContext, String key, Object defaultValue){
        SharedPreferences preferences = mContext.getSharedPreferences("patient_mrb_preference", Context.MODE_PRIVATE);
        // The default's type decides which getter runs, so read with the type that was written.
        // For example, putPreference(ctx, k, 5) followed by getPreference(ctx, k, "") calls
        // getString on an int entry, and SharedPreferences answers that with a ClassCastException.
        if(defaultValue instanceof String){
            return preferences.getString(key, (String)defaultValue);
        }else if(defaultValue instanceof Integer){
            return preferences.getInt(key, (Integer)defaultValue);
        }else if(defaultValue instanceof Boolean){
            return preferences.getBoolean(key, (Boolean)defaultValue);
        }else if(defaultValue instanceof Float){
            return preferences.getFloat(key, (Float)defaultValue);
        }else if(defaultValue instanceof Long){
            return preferences.getLong(key, (Long)defaultValue);
        }
        // A null default, or one of any other type such as Double, returns null without reading.
        return null;
    }

    /**
     * 存储数据key-value到SharedPreferences文件->patient_mrb_preference
     * @param key	键
     * @param value 对应key的value值
     */
    public static void putPreference(Context mContext, String key, Object value) {
        // Null values are skipped, so this method can't remove a key; the old value stays.
        if(null == value){
            return;
        }

        SharedPreferences preferences = mContext.getSharedPreferences("patient_mrb_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        if(value instanceof String){
            edit.putString(key, (String)value);
        }else if(value instanceof Integer){
            edit.putInt(key, (Integer)value);
        }else if(value instanceof Boolean){
            edit.putBoolean(key, (Boolean)value);
        }else if(value instanceof Float){
            edit.putFloat(key, (Float)value);
        }else if(value instanceof Long){
            edit.putLong(key, (Long)value);
        }else{
            // Any other type is stored as its toString text, so it reads back as a String, not as
            // the original object.
            edit.putString(key, value.toString());
        }
        EditorApplyHelper.applyOrCommit(edit);
    }

    private static class EditorApplyHelper {
        /**
         * Looked up once, when the helper class is first used.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                final Class<?>[] emptyClasses = {};
                return SharedPreferences.Editor.class.getMethod("apply", emptyClasses);
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                // apply saves asynchronously, while commit writes synchronously on the calling
                // thread. If the reflective call throws, the code falls through to commit, so the
                // edit is still saved.
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
                // fall back to commit
            }
            editor.commit();
        }
    }
}
