/*
 * Talks to a blood-glucose meter over BLE and shows its replies. handleScanResult connects to the
 * first scan result it gets and keeps it in device. requestData subscribes to notifications on
 * uuid1002, and the parsers handleCheckResponse, handleDeviceInfo and showMeasurement each require
 * header 0x55 and a flag byte at index 2. Commands go out through sendPacket on uuid1001;
 * buildTimeCommand and buildTimeSyncCommand build hex strings of the current time plus a checksum.
 * Delays are Rx timers bound to the activity lifecycle, and appendLog keeps a scrolling log.
 */
package com.example.zhu29.bledemo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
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

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class SocketActivity extends RxActivity implements View.OnClickListener,
        BleCompleteListener,
        BleMarker {

    private TextView contentText;
    private TextView historyText;
    TextView startButton;
    TextView statusText;
    private TextView dataArrayText;
    ProgressBar progressBar;

    /**
     * Stays null until handleScanResult runs; requestData, the time-sync branch of
     * handleCheckResponse and the disconnect in onDestroy all depend on it.
     */
    SearchResult device;
    BluetoothManager bleManager;

    /**
     * Starts empty, so showMeasurement prints a blank code until handleCheckResponse or
     * handleDeviceInfo fills it through getBrandName.
     */
    private String customerCode = "";
    /**
     * Null until handleDeviceInfo fills it. showMeasurement uses TextUtils.isEmpty, so both null
     * and empty pick the format without the SN field.
     */
    private String serialNumber;

    boolean connected = true;
    boolean scanning = true;
    private boolean deviceFound = false;
    /**
     * Guard in handleScanResult: once it is true, later scan results no longer start a connection.
     */
    boolean deviceSelected = false;
    /**
     * When true, scheduleDelayedStart returns without starting its timer.
     */
    boolean stopped = false;

    /**
     * Set to 2 after a 15- or 18-byte check reply, and to 1 after any other accepted check reply.
     */
    private int mode;
    private String address;

    boolean waitingReply = true;
    /**
     * True until the first showMeasurement call. That record replaces contentText, and later ones
     * are appended to historyText.
     */
    boolean overwriteLast = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new SocketHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_socket);
        // Views must be looked up after setContentView and before bindListeners, which
        // dereferences startButton.
        bindViews();
        initBleManager();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan is stopped even when no device was chosen; disconnect is tried only once
        // handleScanResult has set device.
        BluetoothManager.getInstance().stopScan();
        if(device == null){
            return;
        }
        BluetoothManager.getInstance().disconnect(device.getAddress());
    }

    /**
     * Precondition: device is non-null. Only handleScanResult sets it. Replies are delivered to
     * SocketIndicateCallback.
     */
    final void requestData(){
        bleManager.registerNotify(device.getAddress(),
                BleUuids.uuid1000,
                BleUuids.uuid1002,
                new SocketIndicateCallback(this));
    }


    private void bindListeners(){
        startButton.setOnClickListener(this);
    }

    private void initBleManager(){
        // onDestroy calls getInstance again instead of using this field.
        bleManager = BluetoothManager.getInstance();
        bleManager.init((Context) this);
    }

    private void bindViews(){
        contentText = (TextView) findViewById(ViewIds.tv_content);
        historyText = (TextView) findViewById(ViewIds.tv_history);
        startButton = (TextView) findViewById(ViewIds.tv_start);
        statusText = (TextView) findViewById(ViewIds.tv_status);
        progressBar = (ProgressBar)findViewById(ViewIds.progress);
        dataArrayText = (TextView) findViewById(ViewIds.tv_content_data_array);

        dataArrayText.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
    }





    /**
     * Handles a check reply: 0x55 at index 0 and flag 0x00 at index 2 end the wait, and the length
     * picks the mode. A 15- or 18-byte reply sets mode 2 and reads the customer code from byte 4.
     * Any other length, such as 11 bytes, sets mode 1 and answers with a time-sync command.
     */
    final void handleCheckResponse(byte[] data){
        if (data == null){
            return;
        }
        int dataLength = data.length;
        if (data[0] != 0x55){
            return;
        }

        if (data.length < 3){
            return;
        }

        byte flag = data[2];

        if (flag != 0x00){
            return;
        }
        waitingReply = false;

        if (dataLength == 15 || dataLength == 18){
            mode = 2;
            customerCode = getBrandName(data[4]);
        } else {
            mode = 1;
            String renewTime = buildTimeSyncCommand();
            // The hex string is turned back into bytes so it can be logged as hex pairs and
            // written. The address comes from device, so this branch needs handleScanResult to
            // have run.
            byte[] renewBytes = HexUtil.hexToBytes(renewTime);
            String command = "\n写入数据(16进制)：" + Arrays.toString(HexUtil.splitHexPairs(HexUtil.bytesToHex(renewBytes, renewBytes.length)));
            appendLog(command);
            sendPacket(device.getAddress(), renewBytes);
        }
    }

    /**
     * Renders a measurement packet: flag 0x03 at index 2, year to minute in bytes 3 to 7, and the
     * reading in bytes 9 and 10. The year byte is printed after a literal "20".
     */
    final void showMeasurement(byte[] dataResource){
        if (dataResource == null){
            return;
        }

        if (dataResource[0] != 0x55){
            return;
        }
        byte flag = dataResource[2];
        if (flag != 0x03){
            return;
        }

        byte y, m, d,h,  min;
        y = dataResource[3];
        m = dataResource[4];
        d = dataResource[5];
        h = dataResource[6];
        min = dataResource[7];

        // value is stored little-endian in bytes 9..10, in mg/dL
        double mmolOri = Integer.valueOf(HexUtil.toHexString(new byte[]{dataResource[10], dataResource[9]}), 16).intValue();
        // Dividing by 18.0 turns mg/dL into mmol/L, rounded half-up to one decimal. A raw 0x006C
        // (108) becomes 6.0, and 100 gives 5.55…, which prints as 5.6.
        double mmolValue =  mmolOri / 18.0;
        String mmol = DecimalUtil.formatOneDecimalHalfUp(mmolValue);

        // The first record replaces contentText and clears the history, while each later one is
        // appended to historyText. The history line without an SN labels the value differently.
        if (overwriteLast){
            if (!TextUtils.isEmpty(serialNumber)){
                String measurement = String.format("\nSN号:%s---客户码:%s\n日期：20%s-%s-%s %s:%s，\n血糖值:%smmol/L",
                        serialNumber,
                        customerCode,
                        String.format("%02d", y),
                        String.format("%02d", m),
                        String.format("%02d", d),
                        String.format("%02d", h),
                        String.format("%02d", min),
                        mmol);

                contentText.setText(measurement);
            } else {
                String measurement = String.format("\n客户码:%s\n日期：20%s-%s-%s %s:%s，\n血糖值:%smmol/L",
                        customerCode,
                        String.format("%02d", y),
                        String.format("%02d", m),
                        String.format("%02d", d),
                        String.format("%02d", h),
                        String.format("%02d", min),
                        mmol);

                contentText.setText(measurement);
            }
            historyText.setVisibility(View.GONE);
            historyText.setText("");
        } else {
            historyText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(serialNumber)){
                String history = String.format("\nSN号:%s---客户码:%s\n日期：20%s-%s-%s %s:%s，\n血糖值:%smmol/L",
                        serialNumber,
                        customerCode,
                        String.format("%02d", y),
                        String.format("%02d", m),
                        String.format("%02d", d),
                        String.format("%02d", h),
                        String.format("%02d", min),
                        mmol);
                historyText.setText(historyText.getText().toString() + history);
            } else {
                String history = String.format("\n客户码:%s\n日期：20%s-%s-%s %s:%s，\n历史记忆:%smmol/L",
                        customerCode,
                        String.format("%02d", y),
                        String.format("%02d", m),
                        String.format("%02d", d),
                        String.format("%02d", h),
                        String.format("%02d", min),
                        mmol);
                historyText.setText(historyText.getText().toString() + history);
            }
        }
        // This is cleared after every record, so only assigning true again would let a record
        // replace contentText.
        overwriteLast = false;

    }

    /**
     * Writes raw bytes to uuid1001 under uuid1000, and SocketWriteCallback gets the same array.
     * Replies arrive on the uuid1002 notification set up by requestData.
     */
    final void sendPacket(String address, byte[] value){
        bleManager.writeData(address,
                BleUuids.uuid1000,
                BleUuids.uuid1001,
                value,
                new SocketWriteCallback(this, value));
    }

    /**
     * Builds a 9-byte packet as uppercase hex, followed by one checksum byte: 0x5A, 0x0A, flag,
     * then year, month, day, hour, minute and second. It returns an empty string if the formatted
     * time does not split into six parts.
     */
    public static String buildTimeCommand(int flag){
        String timeString = DateUtil.formatNow("yy-MM-dd-HH-mm-ss");
        String[] timeParts = timeString.split("-");
        if (timeParts.length == 6){
            int y = Integer.parseInt(timeParts[0]);
            int m = Integer.parseInt(timeParts[1]);
            int d = Integer.parseInt(timeParts[2]);
            int h = Integer.parseInt(timeParts[3]);
            int min = Integer.parseInt(timeParts[4]);
            int s = Integer.parseInt(timeParts[5]);
            // checksum byte appended after the packet
            int sum = 90 + 10 + flag + y + m + d + h + min + s + 2;
            if (sum > 0xFF){
                sum = sum % 0xFF;
            }
            byte[] bytes = new byte[9];
            bytes[0] = 0x5A;
            bytes[1] = 0x0A;
            bytes[2] = (byte)flag;
            bytes[3] = (byte)y;
            bytes[4] = (byte)m;
            bytes[5] = (byte)d;
            bytes[6] = (byte)h;
            bytes[7] = (byte)min;
            bytes[8] = (byte)s;
            String packetString = HexUtil.toHexString(bytes);
            String sumString = HexUtil.toHexString(new byte[]{(byte)sum});

            // Keeping the last two hex characters makes the checksum add exactly one byte's worth
            // of hex to the string.
            int length = sumString.length();
            sumString = sumString.substring(length - 2, length);
            String result = String.format("%s%s", packetString, sumString);
            return result.toUpperCase();
        }
        return "";
    }

    /**
     * Waits 500 ms, then runs ScanStartConsumer on the main thread. bindToLifecycle disposes the
     * subscription at the matching lifecycle end event.
     */
    @SuppressLint("CheckResult")
    final void scheduleDelayedStart(){

        if (stopped){
            return;
        }
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ScanStartConsumer(this));
    }

    /**
     * The connection outcome is reported to a ConnectStatusListener built with this activity.
     */
    private void connectDevice(String address){
        bleManager.connect(address, new ConnectStatusListener(this));
    }


    /**
     * Builds the 11-byte time-sync command used by handleCheckResponse as uppercase hex: 0x5A
     * 0x0B, command 0x05, year to minute with no seconds, a checksum, and two zero bytes.
     */
    public static String buildTimeSyncCommand(){
        String timeString = DateUtil.formatNow("yy-MM-dd-HH-mm-ss");
        String[] timeParts = timeString.split("-");
        int y, m, d, h, min;
        y = Integer.parseInt(timeParts[0]);
        m = Integer.parseInt(timeParts[1]);
        d = Integer.parseInt(timeParts[2]);
        h = Integer.parseInt(timeParts[3]);
        min = Integer.parseInt(timeParts[4]);
        // 90 + 11 + 5 are the three leading bytes. Unlike buildTimeCommand there is no modulo: the
        // (byte) cast keeps the low 8 bits, so a total of 300 is stored as 44 (0x2C). There is
        // also no check on the part count.
        int sum = (90 + 11 + 5 + y + m + d + h + min);
        byte[] bytes = new byte[11];
        bytes[0] = 0x5A;
        bytes[1] = 0x0B;
        bytes[2] = 0x05;
        bytes[3] = (byte)y;
        bytes[4] = (byte)m;
        bytes[5] = (byte)d;
        bytes[6] = (byte)h;
        bytes[7] = (byte)min;
        bytes[8] = (byte)sum;
        bytes[9] = 0x00;
        bytes[10] = 0x00;
        String result = HexUtil.toHexString(bytes);
        return result.toUpperCase();
    }

    /**
     * Appends text and scrolls so the newest line stays visible. With 30 lines of 40 px in an 800
     * px view, the offset is 1200 and the view scrolls to 400; while the text fits, it does not
     * scroll.
     */
    void appendLog(String log){
        dataArrayText.append(log);
        int offset = dataArrayText.getLineCount() * dataArrayText.getLineHeight();
        if(offset  > dataArrayText.getHeight()){
            dataArrayText.scrollTo(0,offset  - dataArrayText.getHeight());
        }
    }


    /**
     * Reads the serial number and customer code from a 15- or 18-byte reply with header 0x55 and
     * flag 0x00; any other length is ignored.
     */
    final void handleDeviceInfo(byte[] bytes){
        if (bytes == null){
            return;
        }
        if (bytes.length != 18 && bytes.length != 15){
            return;
        }


        if (bytes[0] != 0x55){
            return;
        }
        byte flag = bytes[2];
        if (flag != 0x00){
            return;
        }
        // The serial number is the 9 bytes starting at index 8 (7 in a 15-byte reply).
        int snLength = Math.min(9, bytes.length - 8);
        byte[] snBytes = new byte[snLength];
        System.arraycopy(bytes, 8, snBytes, 0, snLength);
        serialNumber = BytesToText.bytesToString(snBytes);
        customerCode = getBrandName(bytes[4]);
    }



    /**
     * Waits 500 ms, then runs ScanStopConsumer on the main thread, bound to the lifecycle like
     * scheduleDelayedStart.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onFinish() {

        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ScanStopConsumer(this));
    }

    /**
     * Maps the customer-code byte to a name. Codes 0x00 to 0x05 read string resources, with 0x01
     * and 0x03 giving the same one; 0x06 returns a literal, and any other value returns an empty
     * string.
     */
    private String getBrandName(byte item){
        if (item == 0x00){
            return getString(StringResources.apple);
        }

        if (item == 0x01){
            return getString(StringResources.bioland);
        }

        if (item == 0x02){
            return getString(StringResources.haier);
        }

        if (item == 0x03){
            return getString(StringResources.bioland);
        }

        if (item == 0x04){
            return getString(StringResources.xiaomi);
        }

        if (item == 0x05){
            return getString(StringResources.daotong);
        }

        if (item == 0x06){
            return "KANWEI";
        }
        return "";
    }


    /**
     * Only the first non-null result is connected: deviceFound is set on every call, but
     * deviceSelected turns true before connecting, so later results are skipped. device is stored
     * first because requestData and onDestroy read its address.
     */
    final void handleScanResult(SearchResult result){
        if (result == null) return;
        deviceFound = true;
        if (!deviceSelected){
            deviceSelected = true;
            address = result.getAddress();
            this.device = result;
            connectDevice(result.getAddress());
        }
    }


}
