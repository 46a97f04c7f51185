/*
 * Drives a blood glucose meter over BLE. On creation it sets up the screen and the device list,
 * then scans for devices. Once a device is connected it subscribes to notifications on one
 * characteristic and writes commands to another characteristic under the same service. Incoming
 * frames that start with 0x55 are parsed three ways: a status reply may trigger a time-sync write,
 * a device-info reply has its serial and brand byte posted to a server, and a measurement reply
 * opens a save dialog. Commands are built from the phone clock as uppercase hex strings and turned
 * back into bytes before writing. A disconnect resets the screen to the scan state and scans
 * again.
 */
package com.example.zhu29.bledemo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;
import app.res.BleUuids;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutResources;
import app.res.StringResources;
import app.res.ViewIds;
import app.res.adapter.BleListAdapter;
import app.res.listener.BleCompleteListener;
import app.res.listener.BleMarker;

import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.example.zhu29.bledemo.util.BluetoothManager;
import com.example.zhu29.bledemo.util.BytesToText;
import com.example.zhu29.bledemo.util.DateUtil;
import com.example.zhu29.bledemo.util.DecimalUtil;
import com.example.zhu29.bledemo.util.HexUtil;
import com.example.zhu29.bledemo.util.SuggerDialog;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import com.lzy.okgo.OkGo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血糖仪
 */
public class BloodSugarActivity extends AppCompatActivity implements View.OnClickListener,
        BleMarker, BleCompleteListener {

    /**
     * Handler bound to this activity; its message handling lives in BloodSugarHandler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BloodSugarHandler(this);

    /**
     * Singleton assigned in initBluetooth; scans, connects, notifications and writes all go
     * through it.
     */
    BluetoothManager bluetoothManager;

    private TextView titleLeftText;
    private ImageView stateImage;
    private RelativeLayout buttonContainer;
    private LinearLayout connectBlueLayout;
    private ImageView blueWhiteImage;
    private TextView connectBlueDesc;
    private TextView blueCheckView;
    RecyclerView recyclerView;
    private LinearLayout startLayout;
    TextView tvStart;
    private ProgressBar progressBar;
    BleListAdapter adapter;
    private boolean connected = false;
    byte[] buffer = {};
    int retryCount = 8;
    /**
     * Cleared once a measurement frame has been turned into a save dialog.
     */
    boolean measuring = true;//能否测量
    /**
     * Cleared by handleCheckResponse when the device answers with status 0.
     */
    boolean waitingTime = true;//等待指令
    /**
     * Target address for writeData from handleCheckResponse and for teardown in onDestroy.
     * handleDeviceInfo passes its parsed serial to uploadRecord as a parameter of the same name,
     * which does not assign this field.
     */
    String deviceSn;
    /**
     * Kept as a field so the save button's lambda can dismiss it; assigned in showSaveDialog
     * before the dialog is shown.
     */
    SuggerDialog dialog;

    /**
     * Starts a connection to the given address; the listener is handed this activity.
     */
    final void connectDevice(String macAddress) {
        bluetoothManager.connect(macAddress, new BloodSugarConnectListener(this));
    }

    /**
     * Subscribes on characteristic 1002 of service 1000 and switches the screen to the connected
     * look; writes use 1001 under the same service (see writeData).
     */
    final void connectAndShow(String deviceId) {
        bluetoothManager.registerNotify(deviceId, BleUuids.uuid1000, BleUuids.uuid1002, new BloodSugarNotifyListener(this, deviceId));
        showConnected();
    }

    /**
     * Reverts every view change made by showConnected: the list and hint are shown, the idle
     * background and text return, and the buttons are hidden. It then restarts scanning so a
     * device can be picked again.
     */
    final void onDisconnected() {
        ToastUtils.show(this, "智能设备已断开！");
        recyclerView.setVisibility(View.VISIBLE);
        blueCheckView.setVisibility(View.VISIBLE);
        connectBlueLayout.setBackground(getResources().getDrawable(DrawableRes.bg_connect_blue));
        connectBlueDesc.setTextColor(getResources().getColor(ColorRes.colorPrimary));
        connectBlueDesc.setText("连接爱奥乐(Bioland)血糖仪");
        buttonContainer.setVisibility(View.GONE);
        blueWhiteImage.setVisibility(View.GONE);
        startScan();
    }

    private void startScan() {
        bluetoothManager.startScan(new BloodSugarScanListener(this));
    }

    /**
     * Looks up every view used later, so it must run before initRecycler and initListeners, which
     * dereference recyclerView and startLayout. The connect area and the state image each get
     * their own BloodSugarClickListener instance.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(ViewIds.rv_list);
        tvStart = (TextView) findViewById(ViewIds.tv_start);
        startLayout = (LinearLayout) findViewById(ViewIds.ll_start);
        progressBar = (ProgressBar) findViewById(ViewIds.progress);
        blueCheckView = (TextView) findViewById(ViewIds.check_blue);
        connectBlueLayout = (LinearLayout) findViewById(ViewIds.connect_blueBg);
        connectBlueDesc = (TextView) findViewById(ViewIds.connect_blueDes);
        connectBlueLayout.setOnClickListener(new BloodSugarClickListener(this));
        buttonContainer = (RelativeLayout) findViewById(ViewIds.btn_container);
        blueWhiteImage = (ImageView) findViewById(ViewIds.blue_white_img);
        stateImage = (ImageView) findViewById(ViewIds.tv_state);
        stateImage.setOnClickListener(new BloodSugarClickListener(this));
        titleLeftText = (TextView) findViewById(ViewIds.title_tv_left);
        titleLeftText.setOnClickListener(new BloodSugarCloseListener(this));
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, manager.getOrientation()));
        adapter = new BleListAdapter(null);
        recyclerView.setAdapter(adapter); // 设置默认的adapter
    }

    private void initListeners() {
        // Row taps are caught by a touch listener on the RecyclerView, not inside the adapter.
        recyclerView.addOnItemTouchListener(new BloodSugarItemClickListener(this));
        // Taps on the start area reach onClick, which is empty, so they have no effect.
        startLayout.setOnClickListener(this);
    }

    private void initBluetooth() {
        //蓝牙
        bluetoothManager = BluetoothManager.getInstance();
        bluetoothManager.init(this);
        boolean isSupported = bluetoothManager.isSupported();
        // When Bluetooth is off this only requests enabling and starts no scan; when it is on,
        // scanning starts at once. Unsupported hardware gets a long toast and nothing else.
        if (isSupported) {
            if (!bluetoothManager.isBluetoothEnabled()) {
                bluetoothManager.enable(this);
            } else {
                startScan();
            }
        } else {
            Toast.makeText(this, StringResources.device_not_support, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_bld_sugar);
        initViews();
        initRecycler();
        initListeners();
        // Runs last, after the views and the list exist, because it may start a scan right away.
        initBluetooth();
    }

    @Override
    protected void onDestroy() {
        // Without a held address there is no connection or subscription to release.
        if (deviceSn != null) {
            BluetoothManager.getInstance().disconnect(deviceSn);
            BluetoothManager.getInstance().stopNotify(deviceSn);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning stops whenever the screen leaves the foreground. onResume does not restart it;
        // a disconnect or onFinish does.
        BluetoothManager.getInstance().stopScan();
    }

    @Override
    protected void onResume() {
        // Requests enabling again on every resume while the adapter is off.
        if ((bluetoothManager != null) && !bluetoothManager.isBluetoothEnabled()) {
            //防止蓝牙关闭
            bluetoothManager.enable(this);
        }
        super.onResume();
    }

    /**
     * 构建时间指令(爱奥乐)
     */
    public static String buildTimeCommand() {
        // Seconds are formatted but not used; the frame carries the two-digit year, month, day,
        // hour and minute.
        String s = DateUtil.formatNow("yy-MM-dd-HH-mm-ss");
        String[] split = s.split("-");

        int year = Integer.parseInt(split[0]);
        int monty = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        int hourOfDay = Integer.parseInt(split[3]);
        int minutes = Integer.parseInt(split[4]);
        // The fixed 106 plus the five fields, truncated to its low byte by the cast below. For
        // example, fields adding to 200 give 306, which is stored as 306 - 256 = 50 (0x32).
        int sum = 106 + year + monty + day + hourOfDay + minutes;
        byte[] bytes = new byte[]{
                'Z',//帧头
                11,//总长度11
                5,//命令
                (byte) year,
                (byte) monty,
                (byte) day,
                (byte) hourOfDay,
                (byte) minutes,
                (byte) sum,//校验码
                0,
                0,
        };
        // Callers turn this string back into bytes with HexUtil.hexToBytes before writing.
        String s2 = HexUtil.toHexString(bytes);
        return s2.toUpperCase();
    }

    /**
     * Inverse of onDisconnected: hides the device list and shows the action buttons in the
     * connected style.
     */
    private void showConnected() {
        recyclerView.setVisibility(View.GONE);
        blueCheckView.setVisibility(View.GONE);
        connectBlueLayout.setBackground(getResources().getDrawable(DrawableRes.bg_connected_blue));
        connectBlueDesc.setTextColor(getResources().getColor(ColorRes.white));
        connectBlueDesc.setText("血糖仪连接成功");
        buttonContainer.setVisibility(View.VISIBLE);
        blueWhiteImage.setVisibility(View.VISIBLE);
    }

    /**
     * 同步结果
     */
    final void handleCheckResponse(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int length = bytes.length;
        if (bytes[0] != 0x55) {
            return;//帧头错误
        }
        if (bytes.length < 3) {
            return;//错误的返回信息格式；
        }
        // Byte 2 is the status; only 0 is acted on.
        byte status = bytes[2];
        if (status == 0x00) {
            //同步成功
            waitingTime = false;
            // A status-0 reply of 15 or 18 bytes is the frame that handleDeviceInfo parses, so the
            // time command is written only for other lengths. Each such reply sends it again.
            if (length != 0x0F && length != 18) {
                String timeCommand = buildTimeCommand();
                byte[] buf = HexUtil.hexToBytes(timeCommand);
                writeData(deviceSn, buf);
            }
        }
    }

    /**
     * 测量结果
     */
    final void handleMeasurement(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        if (bytes[0] != 0x55) {
            return;
        }
        String value;
        // Only frames whose byte 2 is 3 carry a reading; bytes 3 to 7 hold the two-digit year,
        // month, day, hour and minute.
        if (bytes[2] == 3) {
            byte year = bytes[3];
            byte month = bytes[4];
            byte day = bytes[5];
            byte hour = bytes[6];
            byte minute = bytes[7];
            // Byte 10 is the high byte and byte 9 the low byte. For example, bytes[9]=0x5A and
            // bytes[10]=0x00 give "005A" = 90, and 90 / 18 rounds half-up to "5.0".
            String hexString = HexUtil.toHexString(new byte[]{bytes[10], bytes[9]});
            int integer = Integer.valueOf(hexString, 16);
            value = DecimalUtil.formatOneDecimalHalfUp((double) integer / 18);
            // Each field is zero-padded to two digits (7 becomes "07") and the year gets a literal
            // "20" prefix.
            String formatDate = String.format("20%s-%s-%s %s:%s", String.format("%02d", year), String.format("%02d", month),
                    String.format("%02d", day), String.format("%02d", hour), String.format("%02d", minute));
            // Data source "1" is passed through unchanged into the JSON saved from the dialog.
            showSaveDialog(value, formatDate, "1");
            measuring = false;
        }
    }

    /**
     * 设备编号和品牌信息
     */
    final void handleDeviceInfo(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        //校验帧头长度
        if (bytes.length != 18 && bytes.length != 15) {
            return;
        }
        //校验帧头
        if (bytes[0] != 0x55) {
            return;
        }
        //校验状态
        if (bytes[2] != 0x00) {
            return;
        }

        // The serial number is the 9 bytes at offsets 8 to 16 (8 to 14 in a 15-byte frame). The
        // brand code is byte 4.
        int snLength = Math.min(9, bytes.length - 8);
        byte[] bytes1 = new byte[snLength];
        System.arraycopy(bytes, 8, bytes1, 0, snLength);

        String sn = BytesToText.bytesToString(bytes1);
        // The parsed serial goes straight to the server and is not stored in the deviceSn field.
        uploadRecord(sn, brandName(bytes[4]));
    }

    /**
     * 上传属性
     */
    private void uploadRecord(String deviceSn, String brandName) {
        // Only brand and serial come from the device; appCode and deviceType are fixed, and the
        // hospital number comes from AppUtils.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "600012_1");
        params.put("brandName", brandName);
        params.put("deviceSn", deviceSn);
        params.put("deviceType", "2");
        params.put("hospitalNo", AppUtils.getHospitalNo());

        // The URL and the api-version header come from the two entries of validDeviceSn, and the
        // body is params wrapped by RequestBuilder.buildSecureRequest. The request runs on the io
        // scheduler. Its result is delivered on the main thread to BloodSugarCheckCallback, which
        // receives this activity for both constructor arguments.
        OkGo.<BaseModel<Boolean>>post(ApiEndpoints.buildUrl(ApiEndpoints.validDeviceSn[0]))
                .headers("api-version", ApiEndpoints.validDeviceSn[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new BloodSugarObserver(this))
                .adapt(new BloodSugarSubscriber(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BloodSugarCheckCallback(this, this));
    }

    @Override
    public void onFinish() {
        startScan();
    }

    /**
     * 品牌
     */
    private String brandName(byte value) {
        // Maps the brand byte to a display name. 0x01 and 0x03 give the same resource, 0x06 is a
        // literal, and any value outside 0 to 6 yields "", which is still uploaded.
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

    @Override
    public void onClick(View v) {
    }

    /**
     * 按手机当前时间(yy-MM-dd-HH-mm-ss)构建指令
     */
    public static String buildRequestCommand(int which) {
        String s = DateUtil.formatNow("yy-MM-dd-HH-mm-ss");
        String[] split = s.split("-");
        // Returns "" when the formatted time does not split into six fields.
        if (split.length == 6) {

            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day = Integer.parseInt(split[2]);
            int hourOfDay = Integer.parseInt(split[3]);
            int minute = Integer.parseInt(split[4]);
            int second = Integer.parseInt(split[5]);

            int verify = 0x64 + which + year + month + day + hourOfDay +
                    minute + second + 0x02;

            // Reduced modulo 255, not 256. For example, which = 0 with fields adding to 200 gives
            // 100 + 0 + 200 + 2 = 302, and 302 % 255 = 47 (0x2F).
            if (verify > 255) {
                verify = verify % 255;
            }
            byte[] bytes = new byte[]{
                    0x5A,//帧头
                    10,//总长度
                    (byte) which,//命令
                    (byte) year,
                    (byte) month,
                    (byte) day,
                    (byte) hourOfDay,
                    (byte) minute,
                    (byte) second,
            };

            String hexString = HexUtil.toHexString(bytes);

            // Only the last two hex characters are kept, giving one checksum byte appended after
            // the nine frame bytes.
            String word = HexUtil.toHexString(new byte[]{(byte) verify});
            //截取校验位
            int length = word.length();
            String verifyWord = word.substring(length - 2, length);

            String format = String.format("%s%s", hexString, verifyWord);
            //小写转大写
            return format.toUpperCase();
        }
        return "";
    }

    @SuppressLint("CheckResult")
    final void writeData(String address, byte[] data) {
        bluetoothManager.writeData(address, BleUuids.uuid1000, BleUuids.uuid1001, data, new WriteCallback(this, data));
    }


    /**
     * Saving packs the value, the time, the chosen measuring point and the source into JSON, posts
     * it on RxBus as event 10038 and closes the activity. The dialog is dismissed afterwards even
     * if building the JSON throws.
     */
    private void showSaveDialog(String bloodSugarValue, String measuringTimeParm, String dataResourceParm) {
        //弹出记录对话框
        SuggerDialog.SuggerDialogBuilder builder = new SuggerDialog.SuggerDialogBuilder(this);
        builder.setSuggerValue(bloodSugarValue);
        builder.setEnsureButton("保存", v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("flag", "2");
                json.put("bloodSugarVal", bloodSugarValue);
                json.put("measuringTime", measuringTimeParm);
                json.put("measuringPoint", builder.getSelectedValue());
                json.put("dataResource", dataResourceParm);
                String jsonString = json.toString();
                RxBus.getInstance().post(new RxEvent(10038, jsonString));
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        });
        // runOnUiThread calls the Thread's run() on the UI thread, so the runnable executes there
        // and no new thread is started.
        builder.setCancelButton("取消", v -> runOnUiThread(new Thread(new DismissDialogRunnable2(BloodSugarActivity.this))));
        dialog = builder.create();
        dialog.show();
    }
}
