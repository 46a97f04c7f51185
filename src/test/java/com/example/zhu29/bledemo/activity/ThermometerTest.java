/*
 * Tests the thermometer screen. It scans on its own when opened with the radio on, connects to the
 * advertised thermometer, and ignores an unnamed device and a glucose meter. openAndScan runs
 * setup and moves the inherited clock half a second before any meter advertises. The tests cover
 * the handshake and the temperature display, a thermometer that uses the FFB0 service and
 * characteristics, and finding the device again after it drops.
 */
package com.example.zhu29.bledemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.res.BleUuids;
import app.res.StringResources;
import app.res.ViewIds;

import com.inuker.bluetooth.library.search.Meter;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ThermometerTest extends BleScreenTest {

    @Before
    public void setUp() {
        // The radio is on from the start, so no enable request or state broadcast is involved.
        Meter.radio(true);
    }

    private ThermometerActivity openAndScan(ActivityController<ThermometerActivity> controller) {
        ThermometerActivity activity = controller.setup().get();
        // Half a second passes so that the scan is running before a meter advertises, since
        // advertise reaches only scan callbacks that are already registered.
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void findsTheThermometerSubscribesAndShowsTheTemperature() {
        ActivityController<ThermometerActivity> controller = Robolectric.buildActivity(ThermometerActivity.class);
        ThermometerActivity activity = openAndScan(controller);
        assertEquals(activity.getString(StringResources.search_the_bluetooth), text(activity, ViewIds.tv_status));

        Meter unnamed = new Meter(null, "00:11:22:33:44:01", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002);
        Meter scale = new Meter("Bioland-BGM", "00:11:22:33:44:02", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002);
        Meter thermometer = new Meter("Bioland-IT", "00:11:22:33:44:03", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002);
        unnamed.advertise();
        scale.advertise();
        thermometer.advertise();
        // The adverts alone decide which device the app opens a GATT with: only the thermometer.
        assertFalse(unnamed.isConnecting() || scale.isConnecting());
        assertTrue(thermometer.isConnecting());
        assertEquals(activity.getString(StringResources.start_connect), text(activity, ViewIds.tv_status));

        thermometer.acceptConnection();
        assertEquals(activity.getString(StringResources.connect_success), text(activity, ViewIds.tv_status));
        // One write after connecting, the record request, and no time frame.
        assertEquals(1, thermometer.written.size());
        assertTrue(thermometer.written.get(0).startsWith("5A0A00"));

        // A serial frame, then a record frame, then a closing frame. The content gathers name,
        // serial, customer code and temperature, and ends with the finished text.
        thermometer.send("551200000100000042474D31323334353600");
        thermometer.send("550C031909150A1E00720E00");
        thermometer.send("55060500000000");
        String content = text(activity, ViewIds.tv_content);
        assertTrue(content, content.contains("蓝牙名称：Bioland-IT\nSN号:BGM123456\n客户码:bioland"));
        assertTrue(content, content.contains("温度值:36.9℃"));
        assertTrue(content, content.endsWith(activity.getString(StringResources.receive_finish)));

        // Destroying the activity must close the link.
        controller.pause().stop().destroy();
        assertFalse(thermometer.isConnected());
    }

    @Test
    public void aThermometerWithTheFfb0ServiceIsTalkedToThere() {
        ThermometerActivity activity = openAndScan(Robolectric.buildActivity(ThermometerActivity.class));
        // Same name, but its service and characteristics use the FFB0 UUIDs, which the app has to
        // find to write its one frame and receive the reading.
        Meter thermometer = new Meter("Bioland-IT", "00:11:22:33:44:04", BleUuids.uuidFfb0, BleUuids.uuidFfb1, BleUuids.uuidFfb2);
        thermometer.advertise();
        thermometer.acceptConnection();
        assertEquals(1, thermometer.written.size());
        thermometer.send("550C031909150A1E00720E00");
        assertTrue(text(activity, ViewIds.tv_content).contains("温度值:36.9℃"));
    }

    @Test
    public void aThermometerThatWalksAwayIsFoundAgain() {
        ThermometerActivity activity = openAndScan(Robolectric.buildActivity(ThermometerActivity.class));
        Meter thermometer = new Meter("Bioland-IT", "00:11:22:33:44:05", BleUuids.uuid1000, BleUuids.uuid1001, BleUuids.uuid1002);
        thermometer.advertise();
        thermometer.acceptConnection();
        // Reports a disconnect that comes from the device's side.
        thermometer.walkAway();
        assertEquals(activity.getString(StringResources.bluetooth_connect_cancel), text(activity, ViewIds.tv_status));

        // After another half second a new advert connects again; the write count of 2 is one
        // request frame for each connection.
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        thermometer.advertise();
        thermometer.acceptConnection();
        assertEquals(activity.getString(StringResources.connect_success), text(activity, ViewIds.tv_status));
        assertEquals(2, thermometer.written.size());
    }
}
