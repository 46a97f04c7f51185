/*
 * Sets up a pressure-measurement screen for a device handed over in the launching Intent. onCreate
 * inflates the layout and looks up the views. It then reads the SearchResult stored under the
 * "device" extra, initialises the BluetoothManager instance and registers this activity as click
 * listener for the start button and both pressure controls. onDestroy stops notifications and
 * disconnects that device. bindViews must run before bindListeners, since the listeners attach to
 * the views it finds.
 */
package com.example.zhu29.bledemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.res.LayoutResources;
import app.res.ViewIds;

import com.example.zhu29.bledemo.util.BluetoothManager;
import com.inuker.bluetooth.library.search.SearchResult;

public class SocketPressureActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView contentText;
    private TextView startButton;
    private TextView endPressureText;
    private TextView statusText;
    private TextView dataArrayText;
    private ProgressBar progressBar;

    private SearchResult device;
    private View startPressureView;
    private BluetoothManager bleManager;

    private String customerCode = "";
    private String serialNumber = "";

    private int mode = 2;

    byte[] buffer = {};
    int packetLength = 8;
    boolean active = true;

    private void bindViews(){
        contentText = (TextView) findViewById(ViewIds.tv_content);
        startButton = (TextView)findViewById(ViewIds.tv_start);
        endPressureText = (TextView) findViewById(ViewIds.tv_end_pressure);
        startPressureView = findViewById(ViewIds.tv_start_pressure);
        statusText = (TextView) findViewById(ViewIds.tv_status);
        progressBar = (ProgressBar) findViewById(ViewIds.progress);
        dataArrayText = (TextView) findViewById(ViewIds.tv_content_data_array);
        dataArrayText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    private void readDeviceFromIntent(){
        Intent intent = getIntent();
        // This is the only place device is set. onDestroy uses its address for both stopNotify and
        // disconnect, so the activity expects to be started with this extra.
        device = intent.getParcelableExtra("device");
    }


    private void bindListeners(){
        startButton.setOnClickListener(this);
        startPressureView.setOnClickListener(this);
        endPressureText.setOnClickListener(this);
    }

    private void initBleManager(){
        bleManager = BluetoothManager.getInstance();
        bleManager.init(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_socket_pressure);
        bindViews();
        readDeviceFromIntent();
        initBleManager();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifications are stopped before the connection is dropped, and both calls fetch the
        // manager through getInstance rather than the bleManager field.
        BluetoothManager.getInstance().stopNotify(device.getAddress());
        BluetoothManager.getInstance().disconnect(device.getAddress());
    }


    @Override
    public void onClick(View v) {

    }
}
