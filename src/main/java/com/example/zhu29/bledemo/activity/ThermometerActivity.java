/*
 * Runs the thermometer screen. On create it binds views and initialises the shared
 * BluetoothManager, and each resume schedules a 500 ms timer whose consumer drives scanning. The
 * first device reported to onDeviceFound is stored and connected. After that, measureMode selects
 * which service and characteristics connectAndSend subscribes to and sendData writes to. Incoming
 * frames start with 0x55 and carry a command in byte 2. Command 0x00 yields brand and serial
 * number, 0x03 yields a temperature, and buildCommand produces outgoing frames headed 0x5A with a
 * one-byte checksum.
 */
package com.example.zhu29.bledemo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.BleUuids;
import app.res.LayoutResources;
import app.res.StringResources;
import app.res.ViewIds;
import app.res.listener.BleCompleteListener;
import app.res.listener.BleMarker;

import com.example.zhu29.bledemo.util.BluetoothManager;
import com.example.zhu29.bledemo.util.BytesToText;
import com.example.zhu29.bledemo.util.DateUtil;
import com.example.zhu29.bledemo.util.DecimalUtil;
import com.example.zhu29.bledemo.util.HexUtil;
import com.inuker.bluetooth.library.search.SearchResult;
import com.trello.rxlifecycle2.components.RxActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ThermometerActivity extends RxActivity implements View.OnClickListener, BleCompleteListener, BleMarker {

    TextView startButton;
    private TextView contentText;
    TextView statusText;
    private TextView dataArrayText;

    private String serialNumber;
    private String brandName = "";
    private String deviceAddress;
    SearchResult searchResult;

    BluetoothManager bluetoothManager;
    ProgressBar progressBar;
    boolean enabled = true;

    /**
     * Any non-null scan result sets this flag; deviceSelected separately ensures only the first
     * result is connected.
     */
    private boolean deviceFound = false;
    boolean deviceSelected = false;
    /**
     * When true, scheduleInfoRequest returns at once, so onResume starts no timer.
     */
    boolean timerStopped = false;
    /**
     * 1 selects service FFB0, indicating on FFB2 and writing to FFB1; any other value uses service
     * 1000 with 1002 and 1001.
     */
    int measureMode = 0;
    /**
     * Starts true and is cleared once handleCheckResponse parses a 0x55 frame with command 0x00.
     */
    boolean brandPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_socket);
        initViews();
        initBluetoothManager();
        bindClickListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // searchResult is only set once a device has been picked, so an activity closed before
        // that has nothing to release.
        if (this.searchResult != null) {
            BluetoothManager.getInstance().release(this.searchResult.getAddress());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground; onResume schedules the timer
        // again.
        BluetoothManager.getInstance().stopScan();
    }


    @Override
    protected void onResume() {
        super.onResume();
        scheduleInfoRequest();
    }

    /**
     * @Description: 按测量模式订阅通知
     */
    final void connectAndSend() {
        // Reads searchResult, so this runs only after onDeviceFound has stored a device; the
        // service pair chosen here must match the one sendData writes to.
        if (this.measureMode == 1) {
            this.bluetoothManager.indicate(this.searchResult.getAddress(), BleUuids.uuidFfb0, BleUuids.uuidFfb2, new ThermometerIndicateCallbackA(this));
        } else {
            this.bluetoothManager.indicate(this.searchResult.getAddress(), BleUuids.uuid1000, BleUuids.uuid1002, new ThermometerIndicateCallbackB(this));
        }

    }

    /**
     * @Description: 为控件绑定事件
     */
    private void bindClickListeners() {
        this.startButton.setOnClickListener(this);
    }

    /**
     * @Description: 初始化蓝牙manager
     */
    private void initBluetoothManager() {

        this.bluetoothManager = BluetoothManager.getInstance();
        this.bluetoothManager.init((Context) this);

    }

    /**
     * @Description: 初始化view控件， 绑定View中的控件时在这里添加
     */
    private void initViews() {

        this.contentText = (TextView) findViewById(ViewIds.tv_content);
        this.startButton = (TextView) findViewById(ViewIds.tv_start);
        this.statusText = (TextView) findViewById(ViewIds.tv_status);
        this.progressBar = (ProgressBar) findViewById(ViewIds.progress);
        this.dataArrayText = (TextView) findViewById(ViewIds.tv_content_data_array);

        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        dataArrayText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * @Description: 解析测量数据
     */
    final void showMeasurement(byte[] bytes) {
        if (bytes == null) {
            return;
        }

        byte flag0 = bytes[0];

        // Frames whose first byte is not 0x55 are ignored, and byte 1 is never read here.
        if ((char) flag0 != 0x55) {
            return;
        }

        byte command = bytes[2];

        switch (command) {
            case 0x03:
                byte year = bytes[3];
                byte month = bytes[4];
                byte day = bytes[5];
                byte hour = bytes[6];
                byte minute = bytes[7];

                // The temperature sits little-endian in bytes 9 and 10, in hundredths of a degree.
                // For example, byte 9 = 0x6E and byte 10 = 0x0E give hex "0E6E" = 3694, so i / 100
                // = 36.94 before formatting.
                byte temp1 = bytes[10];
                byte temp2 = bytes[9];

                int i = Integer.valueOf(HexUtil.toHexString(new byte[]{temp1, temp2}), 16);
                Log.e("BleLog", "value --" + i);
                String value = DecimalUtil.formatOneDecimalDown(i / 100d);
                String result = String.format("\n日期:%s   温度值:%s℃", DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"), value);
                appendContent(result);
                break;

            case 0x05:
                // Command 0x05 appends the finished message directly, without appendContent's
                // auto-scroll.
                contentText.append("\n" + getString(StringResources.receive_finish));
                break;

            default:
                break;
        }

    }

    /**
     * @Description: 写入数据
     */
    @SuppressLint("CheckResult")
    final void sendData(String address, byte[] data) {
        // Uses the same measureMode test as connectAndSend, writing to FFB1 or 1001 with a
        // callback that keeps the sent bytes.
        if (this.measureMode == 1) {
            this.bluetoothManager.writeData(address, BleUuids.uuidFfb0, BleUuids.uuidFfb1, data, new ThermometerWriteCallbackA(this, data));
        } else {
            this.bluetoothManager.writeData(address, BleUuids.uuid1000, BleUuids.uuid1001, data, new ThermometerWriteCallbackB(this, data));
        }
    }

    /**
     * @Description: 格式化指令
     */
    public static String buildCommand(int command) {
        // The two-digit year keeps every time field within 0 to 99, so each field fits in a single
        // byte.
        String dateTime = DateUtil.formatNow("yy-MM-dd-HH-mm-ss");
        String[] dateTimes = dateTime.split("-");
        if (dateTimes.length == 6) {
            int year = Integer.parseInt(dateTimes[0]);
            int month = Integer.parseInt(dateTimes[1]);
            int day = Integer.parseInt(dateTimes[2]);
            int hour = Integer.parseInt(dateTimes[3]);
            int minute = Integer.parseInt(dateTimes[4]);
            int seconds = Integer.parseInt(dateTimes[5]);

            int dataLength = 2;
            // The checksum adds 100, the command, the six time fields and the length 2. For
            // example, a sum of 300 becomes 300 % 255 = 45, while exactly 255 is left unchanged.
            int checkCode = 100 + command + year + month + day + hour + minute + seconds + dataLength;
            if (checkCode > 255) {
                checkCode = checkCode % 255;
            }
            // Frame layout is header 0x5A, 0x0A, command, year, month, day, hour, minute, second,
            // followed by the checksum byte.
            String result = HexUtil.toHexString(new byte[]{(byte) 0x5A, 0x0A, (byte) command, (byte) year, (byte) month, (byte) day, (byte) hour, (byte) minute, (byte) seconds});
            String checkCodeResult = HexUtil.toHexString(new byte[]{(byte) checkCode});
            int length = checkCodeResult.length();
            // Taking the last two hex characters limits the checksum to one byte of text.
            result = String.format("%s%s", result, checkCodeResult.substring(length - 2, length));
            return result.toUpperCase();

        }
        // Returns an empty string when the formatted time does not split into six parts.
        return "";
    }

    /**
     * @Description: 解析设备状态
     */
    final void handleCheckResponse(byte[] bytes) {
        if (bytes == null) {
            return;
        }

        int byteCount = bytes.length;
        // Only 0x55 frames with command byte 0x00 carry the brand code, which is read from byte 4.
        if (bytes[0] != (byte) 0x55) {
            return;
        }

        if (bytes[2] == (byte) 0x00) {
            this.brandPending = false;
            this.brandName = brandName(bytes[4]);
        }
    }

    void appendContent(String content) {
        this.contentText.append(content);
        // Estimates text height as line count times line height. For example, 20 lines of 40 px in
        // a 600 px view scrolls to y = 200, which keeps the newest line visible.
        int offset = this.contentText.getLineCount() * this.contentText.getLineHeight();
        if (offset > this.contentText.getHeight()) {
            this.contentText.scrollTo(0, offset - this.contentText.getHeight());
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    @SuppressLint("CheckResult")
    public void onFinish() {
        // Waits 500 ms, then hands off to ScanStartConsumer2 on the main thread; bindToLifecycle
        // drops the timer if the activity ends first.
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new ScanStartConsumer2(this));
    }

    private void connectDevice(String deviceSn) {
        // Connection results go to a ConnectCallback that holds this activity.
        this.bluetoothManager.connect(deviceSn, new ConnectCallback(this));
    }

    /**
     * @Description: 记录接收到的byte数组
     */
    void appendDataArray(String content) {
        // Applies the same auto-scroll rule as appendContent to the raw byte log view.
        this.dataArrayText.append(content);

        int offset = this.dataArrayText.getLineCount() * this.dataArrayText.getLineHeight();
        if (offset > this.dataArrayText.getHeight()) {
            this.dataArrayText.scrollTo(0, offset - this.dataArrayText.getHeight());
        }

    }

    /**
     * 解析设备信息
     */
    final void handleDeviceInfo(byte[] bytes) {
        if (bytes == null) {
            return;
        }

        // Only 15- or 18-byte frames with header 0x55 and command 0x00 are parsed. The serial
        // number starts at byte 8: bytes 8 to 16, or 8 to 14 in a 15-byte frame.
        if (bytes.length != 18 && bytes.length != 15) {
            return;
        }

        if (bytes[0] != (byte) 0x55) {
            return;
        }

        if (bytes[2] != (byte) 0x00) {
            return;
        }

        int snLength = Math.min(9, bytes.length - 8);
        byte[] data = new byte[snLength];
        System.arraycopy(bytes, 8, data, 0, snLength);

        // BytesToText converts the copied serial bytes into the displayed SN text.
        this.serialNumber = BytesToText.bytesToString(data);

        this.brandName = brandName(bytes[4]);

        // searchResult must already be set here; onDeviceFound sets it before connecting.
        String result = String.format("\n蓝牙名称：%s\nSN号:%s\n客户码:%s", this.searchResult.getName(), this.serialNumber, this.brandName);
        this.contentText.append(result);
    }

    private String brandName(byte value) {
        // Codes 0x01 and 0x03 both map to the bioland string, and any code outside 0x00 to 0x06
        // gives an empty name.
        if (value == 0x00) {
            return getString(StringResources.apple);
        } else if (value == 0x01) {
            return getString(StringResources.bioland);
        } else if (value == 0x02) {
            return getString(StringResources.haier);
        } else if (value == 0x03) {
            return getString(StringResources.bioland);
        } else if (value == 0x04) {
            return getString(StringResources.xiaomi);
        } else if (value == 0x05) {
            return getString(StringResources.daotong);
        } else if (value == 0x06) {
            return "KANWEI";
        }
        return "";
    }

    @SuppressLint("CheckResult")
    final void scheduleInfoRequest() {
        if (this.timerStopped) {
            return;
        }

        // Each call builds a new one-shot 500 ms timer on the io scheduler. The timer's value is
        // delivered on the main thread, and the timer is disposed with the activity lifecycle.
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(new ScanConsumer(this));
    }

    final void onDeviceFound(SearchResult result) {

        if (result == null) {
            return;
        }

        this.deviceFound = true;

        // Only the first non-null result is connected; after that, later results only set
        // deviceFound.
        if (!this.deviceSelected) {
            this.deviceSelected = true;
            // The address and the result are stored before connecting so that indications, writes,
            // handleDeviceInfo and onDestroy can use them.
            this.deviceAddress = result.getAddress();
            this.searchResult = result;
            connectDevice(result.getAddress());

        }
    }
}
