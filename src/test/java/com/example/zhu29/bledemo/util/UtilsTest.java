/*
 * Unit tests for helpers the device screens share: the time frame builder and its check byte, hex
 * and text conversion, one-decimal rounding, date formatting, and the glucose and pressure
 * dialogs. The dialog tests build a plain Activity under Robolectric to host each dialog.
 */
package com.example.zhu29.bledemo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.res.ViewIds;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The frame, number and text helpers the device screens rest on, and their two dialogs. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void timeFrameCarriesChinaTimeAndItsCheckByte() {
        // buildTimeFrame returns hex, which is turned back into the ten bytes checked below.
        byte[] frame = HexUtil.hexToBytes(FrameBuilder.buildTimeFrame(1));
        // The frame's date fields are compared with the calendar in GMT+8.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        assertEquals(10, frame.length);
        assertArrayEquals(new byte[]{0x5A, 0x0A, 0x01}, new byte[]{frame[0], frame[1], frame[2]});
        // The year is taken modulo 100, and Calendar.MONTH counts from 0, hence the +1.
        assertEquals(now.get(Calendar.YEAR) % 100, frame[3]);
        assertEquals(now.get(Calendar.MONTH) + 1, frame[4]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), frame[5]);
        // The sum starts at 103 (100 + 1 + 2) before bytes 3 to 8 are added.
        int sum = 100 + 1 + 2;
        for (int i = 3; i <= 8; i++) {
            sum += frame[i];
        }
        // Sums above 255 are taken modulo 255, not 256.
        assertEquals(sum > 255 ? sum % 255 : sum, frame[9] & 0xFF);
    }

    @Test
    public void hexAndTextConversions() {
        // Hex digits are accepted in either case.
        assertArrayEquals(new byte[]{0x5A, 0x0A, (byte) 0xFF}, HexUtil.hexToBytes("5a0AfF"));
        // An odd-length string drops its last digit: "ABC" gives the single byte AB.
        assertArrayEquals(new byte[]{(byte) 0xAB}, HexUtil.hexToBytes("ABC"));
        // Empty input gives null, not an empty array.
        assertNull(HexUtil.hexToBytes(""));
        // toHexString writes lower case. bytesToHex writes upper case and only the first n bytes,
        // so with n = 3 the trailing 1 is left out.
        assertEquals("5a0aff", HexUtil.toHexString(new byte[]{0x5A, 0x0A, (byte) 0xFF}));
        assertEquals("050AFF", HexUtil.bytesToHex(new byte[]{5, 10, (byte) 0xFF, 1}, 3));
        // An odd last digit stays as a string of its own.
        assertArrayEquals(new String[]{"3A", "4B", "F"}, HexUtil.splitHexPairs("3A4BF"));
        assertEquals("BGM123456", BytesToText.bytesToString("BGM123456".getBytes()));
    }

    @Test
    public void readingsRoundAsTheScreensShowThem() {
        // 104/18 is 5.777…, which rounds half-up to 5.8; 103/18 is 5.722…, which gives 5.7.
        assertEquals("5.8", DecimalUtil.formatOneDecimalHalfUp(104 / 18d));
        assertEquals("5.7", DecimalUtil.formatOneDecimalHalfUp(103 / 18d));
        // Down means truncation: 36.99 gives 36.9.
        assertEquals("36.9", DecimalUtil.formatOneDecimalDown(3699 / 100d));
        // Epoch zero reads as 08:00, so the formatting here is in a UTC+8 zone; a null pattern
        // falls back to one that includes seconds.
        assertEquals("1970-01-01 08:00", DateUtil.formatDate("yyyy-MM-dd HH:mm", new Date(0)));
        assertEquals("1970-01-01 08:00:00", DateUtil.formatDate(null, new Date(0)));
    }

    @Test
    public void sugarDialogKeepsOneMeasuringPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuggerDialog.SuggerDialogBuilder builder = new SuggerDialog.SuggerDialogBuilder(activity);
        builder.setSuggerValue("5.8");
        SuggerDialog dialog = builder.create();
        dialog.show();
        // Before any box is clicked, the selection is already "4".
        assertEquals("4", builder.getSelectedValue());
        assertEquals("5.8", ((TextView) dialog.findViewById(ViewIds.sugger_value)).getText().toString());
        assertEquals("是", ((TextView) dialog.findViewById(ViewIds.ensure)).getText().toString());

        int[] boxes = {ViewIds.radio_group_1_1, ViewIds.radio_group_1_2, ViewIds.radio_group_1_3,
                ViewIds.radio_group_2_1, ViewIds.radio_group_2_2, ViewIds.radio_group_2_3,
                ViewIds.radio_group_3_1, ViewIds.radio_group_3_2};
        // Clicking each box in turn leaves it the only checked box and makes its index the
        // selected value, so the eight boxes across three rows act as a single radio group.
        for (int chosen = 0; chosen < boxes.length; chosen++) {
            ((CheckBox) dialog.findViewById(boxes[chosen])).performClick();
            assertEquals(String.valueOf(chosen), builder.getSelectedValue());
            for (int i = 0; i < boxes.length; i++) {
                assertEquals(i == chosen, ((CheckBox) dialog.findViewById(boxes[i])).isChecked());
            }
        }
        // Clearing the chosen box keeps the last choice.
        ((CheckBox) dialog.findViewById(boxes[7])).performClick();
        assertEquals("7", builder.getSelectedValue());
    }

    @Test
    public void pressureDialogShowsTheVitalsAndItsButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the click, because a captured local must be
        // effectively final.
        boolean[] saved = {false};
        PressDialog dialog = new PressDialog.PressDialogBuilder(activity)
                .setVitals("128", "82", null)
                .setEnsureButton("保存", v -> saved[0] = true)
                .create();
        dialog.show();
        assertEquals("128", ((TextView) dialog.findViewById(ViewIds.high_press)).getText().toString());
        assertEquals("82", ((TextView) dialog.findViewById(ViewIds.low_press)).getText().toString());
        // The null third vital shows as empty text.
        assertEquals("", ((TextView) dialog.findViewById(ViewIds.heart_count)).getText().toString());
        assertEquals("否", ((TextView) dialog.findViewById(ViewIds.cancle)).getText().toString());
        // With an ensure button set, the single-button layout stays hidden.
        assertEquals(View.GONE, dialog.findViewById(ViewIds.singleButtonLayout).getVisibility());
        dialog.findViewById(ViewIds.ensure).performClick();
        assertTrue(saved[0]);
    }
}
