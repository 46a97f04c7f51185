/*
 * Checks which plugins the chat's plus panel offers for a consult, depending on the "servemodule"
 * value kept in SPUtils. plusPanel connects IM, optionally stores that value, and opens consult
 * C9001 in ConversationActivity. It then taps the plugin toggle and returns the visible texts of
 * the plugin layout in order. The second test also calls ExtensionModule.getPluginModules directly
 * with all preferences cleared.
 */
package com.landatro.mobilemrb.pluginmodule;

import static com.landatro.mobilemrb.rcloud.ImTestSupport.consult;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.openChat;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.startIm;
import static com.landatro.mobilemrb.rcloud.ImTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.rcloud.ImTestSupport;
import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendRule;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ExtensionModuleTest {
    @Rule public final BackendRule backend = new BackendRule();

    @After
    public void closeScreens() {
        ImTestSupport.closeScreens();
    }

    /**
     * A null servemodule leaves whatever SPUtils already holds; it does not remove the key.
     */
    private List<String> plusPanel(String servemodule) {
        startIm();
        if (servemodule != null) {
            // as HomeFragment stores the service the consult was opened from
            SPUtils.getInstance().put("servemodule", servemodule);
        }
        ConversationActivity chat = openChat(null, consult("C9001", "doctor7", 2, "20", "0"), ConversationActivity.class);
        // The plugin layout is read only after the toggle click, which is what the panel's listed
        // texts depend on here.
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        return texts((ViewGroup) chat.findViewById(R.id.rc_plugin_layout));
    }

    @Test
    public void aConsultOfTheListedServicesHasTheRecordPluginsInsteadOfCallsAndFiles() {
        assertEquals(Arrays.asList("病历", "健康记录"), plusPanel("10011"));
    }

    @Test
    public void anotherServiceLeavesThePanelWithoutCallsAndFilesAndNoServiceGivesAnEmptyList() {
        assertTrue(plusPanel("10054").isEmpty());
        // Clearing every preference removes servemodule along with the ticket startIm stored. A
        // private conversation is then expected to get an empty plugin list.
        SPUtils.getInstance().clear();
        assertEquals(Collections.emptyList(), new ExtensionModule().getPluginModules(Conversation.ConversationType.PRIVATE));
    }
}
