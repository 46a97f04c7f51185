/*
 * Entry screen with a text field and a clickable tv_cancel text: a click hands the typed text to
 * DemoOpenClickListener, which opens it as a URL in WebviewBridgeActivity.
 */
package com.landatro.mocire.hybird;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.string.LayoutIds;
import app.resources.string.ViewIds;

public class DemoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_demo);
        EditText et_input = findViewById(ViewIds.et_input);
        TextView tv_cancel = findViewById(ViewIds.tv_cancel);
        tv_cancel.setOnClickListener(new DemoOpenClickListener(this,et_input));
    }

}
