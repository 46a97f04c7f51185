/*
 * Checks the blood-pressure meter screen against fake BLE Meter devices. setUp opens the screen
 * through its manifest action and advertises several meters, then checks that only one row is
 * listed, taps it and accepts the connection. The tests then push byte frames from the meter and
 * assert what the screen shows, writes back, posts on the bus and does on disconnect. The cases
 * covered are a normal reading, a cancelled reading, an unsupported meter and a short name frame.
 */
package com.example.zhu29.bledemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BloodPressureTest extends BleScreenTest {
    private ActivityController<BloodPressureActivity> controller;
    private BloodPressureActivity activity;
    /**
     * The one meter the screen should list and connect to; the tests send frames through it and
     * read what the screen wrote back.
     */
    private Meter meter;

    @Before
    public void setUp() {
        // The Bluetooth radio is switched on before the screen is built.
        Meter.radio(true);
        // Opened as the app's RN page does (MocireApp "BluetoothLink" with "1"), the radio on.
        Intent intent = new Intent("com.belrirel.fsyy.medicineDevice.action.bloodpress").addCategory(Intent.CATEGORY_DEFAULT);
        // Resolving the intent confirms the manifest maps this action and category to
        // BloodPressureActivity.
        assertEquals(BloodPressureActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        controller = Robolectric.buildActivity(BloodPressureActivity.class, intent).setup();
        activity = controller.get();
        // All meters share the same service and characteristic UUIDs, so only the name and address
        // tell them apart.
        meter = new Meter("Bioland-BPM", "00:11:22:33:44:31", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002);
        // An unnamed meter, a meter with a different name, and this meter advertising twice: the
        // screen must list one row.
        new Meter(null, "00:11:22:33:44:30", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002).advertise();
        new Meter("Bioland-BGM", "00:11:22:33:44:32", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002).advertise();
        meter.advertise();
        meter.advertise();
        RecyclerView list = activity.findViewById(ViewIds.rv_list);
        // A count of one shows the other two meters were filtered out and the repeated
        // advertisement did not add a second row.
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list, 0);
        // The connection completes only after the tap, and the tests start from a connected
        // screen.
        meter.acceptConnection();
    }

    private String text(int id) {
        return text(activity, id);
    }

    @Test
    public void aPressureReadingIsShownSavedAndPostedToThePage() {
        assertEquals("血压计连接成功", text(ViewIds.tv_status));
        assertEquals(View.GONE, activity.findViewById(ViewIds.rv_list).getVisibility());
        // On connecting, the screen's first write to the meter starts with this prefix.
        assertTrue(meter.written.get(0).startsWith("5A0A00"));
        // A name frame for a supported meter is accepted; the frame in the second test with
        // different trailing bytes is refused.
        meter.send("551200000100000042504D36353433323100");
        assertTrue(meter.isConnected());

        // Starting a measurement must send a second command with a different prefix.
        activity.findViewById(ViewIds.start_check_press).performClick();
        assertEquals("测量中", text(ViewIds.tv_status));
        assertTrue(meter.written.get(1).startsWith("5A0A01"));
        // This frame carries a complete reading that the screen shows as 128/82/72.
        meter.send("550E031909150705008000524800");
        assertEquals(activity.getString(StringResources.bp_result), text(ViewIds.tv_status));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("128", ((TextView) dialog.findViewById(ViewIds.high_press)).getText().toString());
        assertEquals("82", ((TextView) dialog.findViewById(ViewIds.low_press)).getText().toString());
        assertEquals("72", ((TextView) dialog.findViewById(ViewIds.heart_count)).getText().toString());
        // Confirming the dialog is what posts the reading and closes the screen.
        dialog.findViewById(ViewIds.ensure).performClick();

        // The posted reading is the only bus event in this test, with the same values as the
        // dialog plus the reading's date.
        assertEquals(1, events.size());
        assertEquals(10038, events.get(0).getCode());
        JSONObject posted = JSON.parseObject(events.get(0).getMessage());
        assertEquals("1", posted.getString("flag"));
        assertEquals("2025-09-21 07:05", posted.getString("date"));
        assertEquals("128", posted.getString("height"));
        assertEquals("82", posted.getString("low"));
        assertEquals("72", posted.getString("heat"));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the screen drops the BLE connection.
        assertFalse(meter.isConnected());
    }

    @Test
    public void anUnknownMeterIsLetGoAndACancelledReadingStaysUnsent() {
        // A reading sent before identification still opens the dialog, and cancelling it posts
        // nothing.
        meter.send("550E031909150705008000524800");
        ShadowDialog.getLatestDialog().findViewById(ViewIds.cancle).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(events.isEmpty());

        // An unsupported name frame makes the screen drop the meter and go back to its scanning
        // state.
        meter.send("551200000100000042504D39393939393900");
        assertTrue(ShadowToast.showedToast("当前设备不支持智能测量！"));
        assertFalse(meter.isConnected());
        assertEquals("连接爱奥乐(Bioland)血压计", text(ViewIds.tv_status));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.rv_list).getVisibility());
        // The measure button is hidden again once the meter is let go.
        assertEquals(View.GONE, activity.findViewById(ViewIds.start_check_press).getVisibility());
    }

    @Test
    public void aFifteenByteNameFrameDoesNotCrash() {
        // This frame is 15 bytes (30 hex digits), shorter than the 18-byte name frame above, and
        // it must be refused like an unsupported meter.
        meter.send("550F00000100000042504D36353433");
        assertTrue(ShadowToast.showedToast("当前设备不支持智能测量！"));
        assertFalse(meter.isConnected());
    }
}
