// Stand-in for the WeBank face SDK's live-check screen (the SDK is not served). It shows the SDK's
// screen from the app's wbcf resources (wbcf/refs). The camera is a device that isn't here, so no
// face is ever seen and the tip says so; leaving the screen reports a failed verification.
package com.webank.facelight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrirel.fsyy.R;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;

import wbcf.refs.LayoutRefs;
import wbcf.refs.StringRefs;
import wbcf.refs.StyleRefs;

public class FaceVerifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String colorMode = getIntent().getStringExtra("colorMode");
        setTheme("black".equals(colorMode) ? StyleRefs.wbcfFaceThemeBlack
                : "custom".equals(colorMode) ? StyleRefs.wbcfFaceThemeCustom : StyleRefs.wbcfFaceThemeWhite);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRefs.wbcf_face_verify_layout);
        ((TextView) findViewById(R.id.wbcf_bar_title)).setText(StringRefs.wbcf_verify);
        getLayoutInflater().inflate(LayoutRefs.wbcf_fragment_face_live, (ViewGroup) findViewById(R.id.wbcf_fragment_container));
        ((TextView) findViewById(R.id.wbcf_live_tip_tv)).setText(StringRefs.wbcf_light_no_face);
        findViewById(R.id.wbcf_left_button).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        WbCloudFaceVerifySdk.getInstance().finish(new WbFaceVerifyResult(false, new WbFaceError(
                WbFaceError.WBFaceErrorDomainNativeProcess, "41000", getString(StringRefs.wbcf_quit_verify), "no face seen")));
        finish();
    }
}
