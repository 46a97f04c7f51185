/*
 * Tests the console screen that talks to a glucose meter directly. setUp opens the screen with the
 * radio off, switches the radio on, lets a second pass, and then has one meter advertise and
 * accept the link. Every test therefore starts connected, with the record request already written.
 * The tests cover the time-sync reply, how records fill the current view, the history view and the
 * hex log, the 3 s retry, and a second console that is handed the same device.
 */
package com.example.zhu29.bledemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.res.BleUuids;
import app.res.StringResources;
import app.res.ViewIds;

import com.inuker.bluetooth.library.search.Meter;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SocketTest extends BleScreenTest {
    private SocketActivity activity;
    private Meter meter;

    @Before
    public void setUp() {
        Meter.radio(false);
        // setup() runs while the radio is off, so the meter is built and advertises only after the
        // switch below.
        activity = Robolectric.buildActivity(SocketActivity.class).setup().get();
        meter = new Meter("Bioland-BGM", "00:11:22:33:44:11", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002);
        // The console scans once the radio is switched on.
        Meter.switchOn(activity);
        // A second passes on the clock inherited from BleScreenTest before the meter advertises,
        // since an advert reaches only scans that are already registered.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        meter.advertise();
        meter.acceptConnection();
    }

    private String text(int id) {
        return text(activity, id);
    }

    @Test
    public void handshakeThenRecords() {
        assertEquals(activity.getString(StringResources.connect_success), text(ViewIds.tv_status));
        assertTrue(meter.written.get(0).startsWith("5A0A00"));

        // A short reply asks for the time sync, sent at once.
        meter.send("550A0000000000000000");
        assertEquals(2, meter.written.size());
        assertTrue(meter.written.get(1).startsWith("5A0B05"));
        // The time frame is 11 bytes long: its hex string has 22 characters, halved.
        assertEquals(11, meter.written.get(1).length() / 2);

        meter.send("551200000100000042474D31323334353600");
        // The first record after the serial frame goes to tv_content together with the serial and
        // customer code, and tv_history stays hidden.
        meter.send("550C031909150A1E00680000");
        assertEquals("\nSN号:BGM123456---客户码:bioland\n日期：2025-09-21 10:30，\n血糖值:5.8mmol/L", text(ViewIds.tv_content));
        assertEquals(View.GONE, activity.findViewById(ViewIds.tv_history).getVisibility());

        // A second record makes the history view visible and is appended at its end.
        meter.send("550C031909140800006C0000");
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.tv_history).getVisibility());
        assertTrue(text(ViewIds.tv_history).endsWith("日期：2025-09-20 08:00，\n血糖值:6.0mmol/L"));
        // The log view keeps both directions as bracketed lists of hex bytes.
        String log = text(ViewIds.tv_content_data_array);
        assertTrue(log, log.contains("\n写入数据(16进制)：[5A, 0B, 05,"));
        assertTrue(log, log.contains("\n血糖仪返回(16进制)：[55, 0C, 03, 19, 09, 14,"));
    }

    @Test
    public void noReplyIn3sRepeatsTheTimeSync() {
        // Drains whatever work is already queued before the 3 s wait.
        Meter.idle();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, meter.written.size());
        assertTrue(meter.written.get(1).startsWith("5A0B05"));
        // Only once: the handler waits for one reply.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, meter.written.size());
    }

    @Test
    public void thePressureConsoleLetsGoOfTheDeviceItWasGiven() {
        // The pressure console is handed the first console's device through the "device" extra.
        ActivityController<SocketPressureActivity> pressure = Robolectric.buildActivity(SocketPressureActivity.class,
                new Intent(activity, SocketPressureActivity.class).putExtra("device", activity.device)).setup();
        assertTrue(meter.isConnected());
        // Destroying the pressure console disconnects the device the two consoles share, and the
        // first console, still open, reports that the connection was cancelled.
        pressure.pause().stop().destroy();
        assertFalse(meter.isConnected());
        assertEquals(activity.getString(StringResources.bluetooth_connect_cancel), text(ViewIds.tv_status));
    }
}
