package com.landatro.mobilemrb.ui.login.verify;

import android.content.Intent;

import com.landatro.mobilemrb.ui.main.MainActivity;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerifyLoginActivityTest {

    @Before
    public void loggedIn() {
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("user_phone", "13800000001");
        // As a login stores it: the server's MD5 of "Abc@123456".
        SPUtils.getInstance().put("user_password", "f4fc8a416f8be148db91d57412cc34a0");
    }

    private VerifyLoginActivity open() {
        return Robolectric.buildActivity(VerifyLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyLoginActivity.class).putExtra("type", 0)).setup().get();
    }

    @Test
    public void passwordUnlocksTheAppAfterALogin() {
        VerifyLoginActivity lock = open();
        assertEquals("138****0001", lock.mTvLoginName.getText().toString());
        lock.mEtPswd.setText("Abc@123456");

        lock.onClick(lock.mBtnLogin);

        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", SPUtils.getInstance().getString("is_weixin_login"));
    }

    @Test
    public void wrongPasswordStaysLocked() {
        VerifyLoginActivity lock = open();
        lock.mEtPswd.setText("Abc@1234567");

        lock.onClick(lock.mBtnLogin);

        assertEquals("密码验证失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }
}
