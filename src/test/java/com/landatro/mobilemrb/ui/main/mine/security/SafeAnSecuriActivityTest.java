/*
 * Tests the security menu reached from the mine tab: after a sign-in, the menu is built directly
 * and shows its title. Its unlock row opens the native unlock settings screen, and its
 * mFlFingerprint row opens a React Native page under the key "Mine_Privite".
 */
package com.landatro.mobilemrb.ui.main.mine.security;

import android.widget.TextView;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.mine.MineSession;
import com.landatro.mociremrb.format.CommonParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import backend.BackendRule;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.click;
import static com.landatro.mobilemrb.ui.main.mine.MineSession.started;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SafeAnSecuriActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void menuOpensTheUnlockMethodsAndThePrivacyPage() {
        MineSession.signIn();
        // The menu is built with no intent extras; signIn beforehand leaves the session it reads.
        SafeAnSecuriActivity menu = Robolectric.buildActivity(SafeAnSecuriActivity.class).setup().get();
        assertEquals("安全设置", ((TextView) menu.findViewById(R.id.tv_title)).getText().toString());

        // click lifts ButterKnife's debounce first, so a click left from an earlier test cannot
        // swallow this one.
        click(menu.rl_jiesuo);
        assertEquals(SecuritySettingActivity.class.getName(), started(menu).getComponent().getClassName());
        click(menu.mRlFingerprint);
        assertEquals(ReactNativeActivity.class.getName(), started(menu).getComponent().getClassName());
        assertEquals("Mine_Privite", CommonParams.cachedKey);
    }
}
