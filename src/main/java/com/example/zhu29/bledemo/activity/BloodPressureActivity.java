/*
 * Drives one Bluetooth blood-pressure meter. onCreate sets up the device list and either starts a
 * scan or asks to enable Bluetooth, and onFinish also starts a scan. The package-visible methods
 * connectDevice, subscribeDevice, writeData, showDisconnected and the two packet parsers are not
 * called inside this class; the listener objects created here each receive the activity. Identity
 * packets are sent to the server for validation, and reading packets open a dialog whose save
 * button posts the values on RxBus and closes the screen.
 */
package com.example.zhu29.bledemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.BleUuids;
import app.res.LayoutResources;
import app.res.StringResources;
import app.res.ViewIds;
import app.res.adapter.BleListAdapter;
import app.res.listener.BleCompleteListener;
import app.res.listener.BleMarker;

import com.example.zhu29.bledemo.util.BluetoothManager;
import com.example.zhu29.bledemo.util.BytesToText;
import com.example.zhu29.bledemo.util.HexUtil;
import com.example.zhu29.bledemo.util.PressDialog;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.format.AppUtils;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.OkGo;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import support.base.event.bus.rx.RxBus;
import support.base.event.bus.rx.RxEvent;

/**
 * 血压计
 * <p>
 * The meter answers as the glucose meter does (0x55, length, command): a status-0 frame of 15 or
 * 18 bytes names the meter (brand in byte 4, serial number in bytes 8..16, or 8..14 in a 15-byte
 * frame), and a command-3 frame is a reading: date in bytes 3..7, systolic pressure 16 bits
 * little-endian in bytes 9/10, diastolic in byte 11 and pulse in byte 12.
 */
public class BloodPressureActivity extends AppCompatActivity implements BleMarker, BleCompleteListener {

    BluetoothManager bluetoothManager;
    BleListAdapter adapter;
    RecyclerView recyclerView;
    TextView startButton;
    TextView stateText;
    private TextView measureButton;
    /**
     * This field is never assigned within this class; onDestroy tears down the connection only
     * when it is non-null.
     */
    String deviceAddress;
    /**
     * Holds the most recently shown result dialog, which the save handler dismisses.
     */
    PressDialog resultDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_blood_pressure);
        recyclerView = (RecyclerView) findViewById(ViewIds.rv_list);
        startButton = (TextView) findViewById(ViewIds.tv_start);
        stateText = (TextView) findViewById(ViewIds.tv_status);
        measureButton = (TextView) findViewById(ViewIds.start_check_press);
        measureButton.setOnClickListener(new BloodPressureMeasureListener(this));
        findViewById(ViewIds.title_tv_left).setOnClickListener(new BloodPressureCloseListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, manager.getOrientation()));
        adapter = new BleListAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new BloodPressureItemClickListener(this));

        bluetoothManager = BluetoothManager.getInstance();
        bluetoothManager.init(this);
        // Unsupported hardware only gets a toast and never scans; a disabled adapter is asked to
        // enable instead of scanning right away.
        if (bluetoothManager.isSupported()) {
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
    protected void onPause() {
        super.onPause();
        BluetoothManager.getInstance().stopScan();
    }

    @Override
    protected void onDestroy() {
        if (deviceAddress != null) {
            BluetoothManager.getInstance().disconnect(deviceAddress);
            BluetoothManager.getInstance().stopNotify(deviceAddress);
        }
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        startScan();
    }

    private void startScan() {
        bluetoothManager.startScan(new BloodPressureScanListener(this));
    }

    final void connectDevice(String mac) {
        bluetoothManager.connect(mac, new BloodPressureConnectListener(this));
    }

    final void subscribeDevice(String mac) {
        // Notifications come from characteristic uuid1002 of service uuid1000, while writeData
        // sends on uuid1001 of the same service.
        bluetoothManager.registerNotify(mac, BleUuids.uuid1000, BleUuids.uuid1002, new BloodPressureNotifyListener(this, mac));
        recyclerView.setVisibility(View.GONE);
        stateText.setText("血压计连接成功");
        measureButton.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the screen to its scanning state: list shown, measure button hidden and scan
     * restarted.
     */
    final void showDisconnected() {
        ToastUtils.show(this, "智能设备已断开！");
        recyclerView.setVisibility(View.VISIBLE);
        stateText.setText("连接爱奥乐(Bioland)血压计");
        measureButton.setVisibility(View.GONE);
        startScan();
    }

    final void writeData(String address, byte[] data) {
        bluetoothManager.writeData(address, BleUuids.uuid1000, BleUuids.uuid1001, data, new BloodPressureWriteListener(this, data));
    }

    /**
     * 设备编号和品牌信息：上传校验
     */
    final void parseResultPacket(byte[] bytes) {
        // Only 15- and 18-byte frames that start with 0x55 count as identity frames; anything else
        // is ignored without feedback.
        if (bytes[0] != 0x55 || (bytes.length != 15 && bytes.length != 18)) {
            return;
        }
        // An 18-byte frame gives min(9, 10) = 9 serial bytes (8..16), and a 15-byte frame gives 7
        // (8..14).
        int snLength = Math.min(9, bytes.length - 8);
        byte[] sn = new byte[snLength];
        System.arraycopy(bytes, 8, sn, 0, snLength);
        uploadRecord(BytesToText.bytesToString(sn), brandName(bytes[4]));
    }

    /**
     * 测量结果
     */
    final void onDataReceived(byte[] bytes) {
        // The frame needs at least 13 bytes so that byte 12 exists, plus the 0x55 header and
        // command 3 in byte 2.
        if (bytes.length < 13 || bytes[0] != 0x55 || bytes[2] != 3) {
            return;
        }
        // Bytes 10 then 9 are turned into hex text and parsed base 16, so bytes[9] = 0x78 with
        // bytes[10] = 0x00 gives 120.
        int high = Integer.valueOf(HexUtil.toHexString(new byte[]{bytes[10], bytes[9]}), 16);
        // Each of bytes 3..7 is printed as a signed two-digit decimal, the first after a literal
        // 20, giving 20YY-MM-DD hh:mm.
        String date = String.format("20%02d-%02d-%02d %02d:%02d", bytes[3], bytes[4], bytes[5], bytes[6], bytes[7]);
        stateText.setText(StringResources.bp_result);
        // Diastolic and pulse are masked to 0..255 before display.
        showResultDialog(date, String.valueOf(high), String.valueOf(bytes[11] & 0xFF), String.valueOf(bytes[12] & 0xFF));
    }

    private void uploadRecord(String deviceSn, String brandName) {
        HashMap<String, Object> params = new HashMap<>();
        // appCode and deviceType are fixed; the serial number and brand vary per meter, and the
        // hospital number comes from AppUtils.
        params.put("appCode", "600012_1");
        params.put("brandName", brandName);
        params.put("deviceSn", deviceSn);
        params.put("deviceType", "1");
        params.put("hospitalNo", AppUtils.getHospitalNo());

        // validDeviceSn holds the path at index 0 and the api-version header value at index 1; the
        // request runs on the io scheduler, and its result reaches BloodPressureCheckCallback on
        // the main thread.
        OkGo.<BaseModel<Boolean>>post(ApiEndpoints.buildUrl(ApiEndpoints.validDeviceSn[0]))
                .headers("api-version", ApiEndpoints.validDeviceSn[1])
                .upJson(RequestBuilder.buildSecureRequest(params))
                .converter(new BloodPressureObserver(this))
                .adapt(new BloodPressureSubscriber(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BloodPressureCheckCallback(this, this));
    }

    private String brandName(byte value) {
        int[] brands = {StringResources.apple, StringResources.bioland, StringResources.haier,
                StringResources.bioland, StringResources.xiaomi, StringResources.daotong};
        // Bytes 0..5 index the table, where 1 and 3 both name bioland; 6 gives the literal KANWEI,
        // and any other value, negative ones included, gives an empty string.
        return value >= 0 && value < brands.length ? getString(brands[value]) : value == 0x06 ? "KANWEI" : "";
    }

    private void showResultDialog(String date, String high, String low, String heart) {
        PressDialog.PressDialogBuilder builder = new PressDialog.PressDialogBuilder(this);
        builder.setVitals(high, low, heart);
        // Saving posts the values as JSON under event code 10038 and finishes the activity; the
        // dialog is dismissed afterwards even when building the JSON fails.
        builder.setEnsureButton("保存", v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("flag", "1");
                json.put("date", date);
                json.put("height", high);
                json.put("low", low);
                json.put("heat", heart);
                RxBus.getInstance().post(new RxEvent(10038, json.toString()));
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resultDialog.dismiss();
        });
        // Cancel dismisses the dialog through a runnable posted to the UI thread rather than
        // directly.
        builder.setCancelButton("取消", v -> runOnUiThread(new DismissDialogRunnable(this)));
        resultDialog = builder.create();
        resultDialog.show();
    }
}
