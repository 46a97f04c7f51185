package com.landatro.mobilemrb.rcloud;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.cache.SessionCache;
import com.zhuxing.baseframe.utils.SPUtils;

import imserver.ImServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the IM area: the seeded patient logged in, the IM session started as the app
 * starts it, a doctor writing through the IM server stand-in, and waits for the app's background
 * work (HTTP, IM) to land on the main thread.
 */
public final class ImTestSupport {
    public static final String PATIENT = "100001";

    private ImTestSupport() {
    }

    /** The seeded patient as the login screen leaves it: the cached user and the ticket. */
    public static Application login() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setUserId(PATIENT);
        user.setLoginName("张三");
        SessionCache.getInstance().saveCurrentUser(user);
        SPUtils.getInstance().put("ticket", "seedticket100001");
        return app;
    }

    /** The app's start of IM (RongImManager.init by the application, FlavorBusinessBridge.initSdk), connected. */
    public static Application startIm() {
        ImServer.get().reset();
        Application app = login();
        // The device runs the app's task in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), "front");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        RongImManager.registerReceiveListener();
        RongImManager.handleConnectionChange(true);
        waitFor(() -> RongIM.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return app;
    }

    /** Runs the main looper until the condition holds (20 s at most, for a slow machine). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets pending background answers arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < end) {
            waitFor(() -> true);
        }
    }

    /** The extra every consult message carries. */
    public static String extra(String consultBillId, String serviceCode) {
        JSONObject extra = new JSONObject();
        extra.put("hospitalNo", "H001");
        extra.put("serviceCode", serviceCode);
        extra.put("objectId", consultBillId);
        return extra.toJSONString();
    }

    /** A custom message payload {"content": content, "extra": extra}. */
    public static byte[] payload(String content, String extra) {
        JSONObject payload = new JSONObject();
        payload.put("content", content);
        payload.put("extra", extra);
        return payload.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /** A doctor writes to the patient through the IM server. */
    public static ImServer.Record doctorSends(String doctor, String objectName, byte[] payload, String push) {
        return ImServer.get().send(doctor, "private", PATIENT, objectName, payload, push);
    }

    /** The seeded consult as the consult list hands it to the chat. */
    public static MyConsult consult(String consultBillId, String doctor, int activityType, String status, String statusOther) {
        MyConsult consult = new MyConsult();
        consult.setConsultBillId(consultBillId);
        consult.setActivityType(activityType);
        consult.setStatus(status);
        consult.setStatusOther(statusOther);
        consult.setdUserId(doctor);
        consult.setDoctorUserId(doctor);
        consult.setDoctorUserName("李医生");
        consult.setHospitalNo("H001");
        consult.setPid("200001");
        consult.setPatientName("张三");
        consult.setFromType("");
        consult.setPrice("30.00");
        return consult;
    }

    /** Opens the chat as MyConsultActivity does (RongIM.startConversation), and lets it load. */
    public static <A extends Activity> A openChat(Activity from, MyConsult consult, Class<A> screen) {
        Bundle extras = new Bundle();
        extras.putSerializable("myConsult", consult);
        RongIM.getInstance().startConversation(from != null ? from : RuntimeEnvironment.getApplication(),
                Conversation.ConversationType.PRIVATE, consult.getdUserId(), consult.getDoctorUserName(), extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        A chat = HomeTestSupport.open(Robolectric.buildActivity(screen, intent));
        settle();
        return chat;
    }

    /** Closes the screens a test opened (so they stop listening to the app's events). */
    public static void closeScreens() {
        HomeTestSupport.closeScreens();
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** The first visible view under root showing the text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Measures and lays a view out on a phone-sized screen, so lists create their rows. */
    public static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1));
        return view;
    }

    public static String json(Object o) {
        return JSON.toJSONString(o);
    }
}
