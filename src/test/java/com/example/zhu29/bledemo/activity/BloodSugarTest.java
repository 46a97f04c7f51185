/*
 * Drives the blood-sugar screen end to end against simulated meters on the Robolectric Bluetooth
 * radio. Each test opens the screen with the radio off, switches it on, lets several meters
 * advertise and taps the single listed row. open() must run before connect(), because connect()
 * uses the activity and meter fields that open() sets. The tests then feed notify frames through
 * the meter and check what the app writes back, what the screen and dialog show, the event posted
 * to the page, and whether the link is dropped.
 */
package com.example.zhu29.bledemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.BleUuids;
import app.res.StringResources;
import app.res.ViewIds;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.inuker.bluetooth.library.search.Meter;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class BloodSugarTest extends BleScreenTest {
    /**
     * Set by open(), and null until a test calls it.
     */
    private ActivityController<BloodSugarActivity> controller;
    private BloodSugarActivity activity;
    private Meter meter;

    @Before
    public void setUp() {
        // The radio starts off so that setup() has to ask the user to enable it, which open()
        // checks before it switches the radio on.
        Meter.radio(false);
    }

    /** Opens the screen as the app's RN page does (MocireApp "BluetoothLink"), the radio off. */
    private void open() {
        // The action string is resolved through the package manager, so the assertion below fails
        // if the activity no longer answers this action under the default category.
        Intent intent = new Intent("medicineDevice.action.suger").addCategory(Intent.CATEGORY_DEFAULT);
        assertEquals(BloodSugarActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        controller = Robolectric.buildActivity(BloodSugarActivity.class, intent).setup();
        activity = controller.get();
        // With the radio off, setup() must have launched the system enable request, and
        // getNextStartedActivity consumes that intent.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());
        // This broadcasts STATE_ON and drains the main looper, so any scan the screen starts in
        // response is already running before the meters advertise.
        Meter.switchOn(activity);
        meter = new Meter("Bioland-BGM", "00:11:22:33:44:21", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002);
    }

    /** Finds the meter and taps its row, and the meter takes the connection. */
    private void connect() {
        // An unnamed device and a device with another name advertise first, and the target
        // advertises twice. The single row asserted below requires the screen to leave out both
        // other devices and not to add the repeated advert as a second row.
        new Meter(null, "00:11:22:33:44:20", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002).advertise();
        new Meter("Bioland-BPM", "00:11:22:33:44:22", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002).advertise();
        meter.advertise();
        meter.advertise();
        RecyclerView list = activity.findViewById(ViewIds.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list, 0);
        // isConnecting only means the app opened a GATT on this device; acceptConnection then
        // reports the link as up.
        assertTrue(meter.isConnecting());
        meter.acceptConnection();
    }

    private String text(int id) {
        return text(activity, id);
    }

    @Test
    public void aGlucoseReadingIsShownSavedAndPostedToThePage() {
        open();
        assertEquals(activity.getString(StringResources.stop), text(ViewIds.tv_start));
        connect();
        assertEquals("血糖仪连接成功", text(ViewIds.connect_blueDes));
        assertEquals(View.GONE, activity.findViewById(ViewIds.rv_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.btn_container).getVisibility());
        // Time sync and record request: the request frame, then the time on the meter's answer.
        assertTrue(meter.written.get(0).startsWith("5A0A00"));
        meter.send("550A0000000000000000");
        // Exactly two writes: the meter's answer triggers one time frame and nothing more.
        assertEquals(2, meter.written.size());
        assertTrue(meter.written.get(1).startsWith("5A0B05"));
        // The meter names itself; the backend knows it.
        meter.send("551200000100000042474D31323334353600");
        // The link stays up only because the backend knows this serial; in the second test a
        // different serial drops it.
        assertTrue(meter.isConnected());

        // A record frame opens the glucose dialog with the reading shown.
        meter.send("550C031909150A1E00680000");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("5.8", ((TextView) dialog.findViewById(ViewIds.sugger_value)).getText().toString());
        // radio_group_2_1 is the fourth box, index 3, and that index is the measuringPoint posted
        // below.
        dialog.findViewById(ViewIds.radio_group_2_1).performClick();
        dialog.findViewById(ViewIds.ensure).performClick();

        // Confirming sends exactly one event to the page, with code 10038, and its message is the
        // JSON body parsed next.
        assertEquals(1, events.size());
        assertEquals(10038, events.get(0).getCode());
        JSONObject posted = JSON.parseObject(events.get(0).getMessage());
        assertEquals("2", posted.getString("flag"));
        assertEquals("5.8", posted.getString("bloodSugarVal"));
        assertEquals("2025-09-21 10:30", posted.getString("measuringTime"));
        assertEquals("3", posted.getString("measuringPoint"));
        assertEquals("1", posted.getString("dataResource"));
        // Confirming finishes the activity, and destroying it must also close the GATT link.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(meter.isConnected());
    }

    @Test
    public void aMeterTheHospitalDoesNotKnowIsLetGoAndTheListComesBack() {
        open();
        connect();
        // A serial the backend does not know: the screen shows a toast, disconnects, and brings
        // back its heading and list.
        meter.send("551200000100000042474D39393939393900");
        assertTrue(ShadowToast.showedToast("当前设备不支持智能测量！"));
        assertFalse(meter.isConnected());
        assertEquals("连接爱奥乐(Bioland)血糖仪", text(ViewIds.connect_blueDes));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.rv_list).getVisibility());
        // A fresh advert shows up as one row again, so the list is being filled again after the
        // drop.
        meter.advertise();
        assertEquals(1, ((RecyclerView) activity.findViewById(ViewIds.rv_list)).getAdapter().getItemCount());

        // The title's left view finishes the activity.
        activity.findViewById(ViewIds.title_tv_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAnswerIn3sTheTimeIsSentOnce() {
        open();
        connect();
        // With no reply to the request frame, the screen sends the time frame by itself after 3 s.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, meter.written.size());
        assertTrue(meter.written.get(1).startsWith("5A0B05"));
        // Another 3 s adds no write, so the timeout fires only once here.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, meter.written.size());
    }
}
