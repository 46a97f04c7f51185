/*
 * Opens the notice list through the home tab's 更多 link. It checks that the list shows the
 * hospital's notices, including ones the home block leaves out. It also checks that tapping a
 * notice starts NoticeDetailHtmlActivity with that notice serialized as JSON.
 */
package com.landatro.mobilemrb.ui.main.home;

import static com.landatro.mobilemrb.ui.main.HomeTestSupport.nextStarted;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.tap;
import static com.landatro.mobilemrb.ui.main.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mociremrb.bean.NoticeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import backend.BackendRule;

/** "More" on the home notices: the hospital's notices, each opening its page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NoticeListActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void fresh() {
        HomeTestSupport.fresh();
    }

    @After
    public void close() {
        HomeTestSupport.closeScreens();
    }

    @Test
    public void listsTheNotices() {
        tap(HomeTestSupport.start("seedticket100001"), "更多");
        NoticeListActivity screen = HomeTestSupport.openNext(NoticeListActivity.class);
        List<String> texts = texts(screen);
        assertTrue(texts.contains("通知公告"));
        assertTrue(texts.contains("·医保结算系统升级"));
        assertTrue(texts.contains("·新增自助机位置"));

        // 清明节放假安排 is a notice not shown on the home block; its detail intent carries the notice as
        // JSON in the data extra, which is parsed back into NoticeBean to check id 600002.
        tap(screen, "·清明节放假安排");
        Intent detail = nextStarted();
        assertEquals("com.landatro.mobilemrb.ui.NoticeDetailHtmlActivity", detail.getComponent().getClassName());
        assertEquals("600002", JSON.parseObject(detail.getStringExtra("data"), NoticeBean.class).getId());
    }
}
