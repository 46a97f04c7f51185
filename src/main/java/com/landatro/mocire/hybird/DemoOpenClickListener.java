/*
 * On click, reads the demo screen's input and, if it isn't empty, starts WebviewBridgeActivity
 * with the text as its webUrl extra; empty input does nothing.
 */
package com.landatro.mocire.hybird;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zhuxing.baseframe.utils.StringUtils;

class DemoOpenClickListener implements View.OnClickListener {
    final DemoActivity activity;
    final EditText input;
    DemoOpenClickListener(DemoActivity activity, EditText et_input) {
        this.activity = activity;
        this.input = et_input;
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString();
        if (!StringUtils.isEmpty(text)){
            Intent intent = new Intent(activity, WebviewBridgeActivity.class);
            // WebviewBridgeActivity.initData reads this key and passes the text straight to
            // loadUrl.
            intent.putExtra("webUrl",text);
            activity.startActivity(intent);
        }
    }
}
