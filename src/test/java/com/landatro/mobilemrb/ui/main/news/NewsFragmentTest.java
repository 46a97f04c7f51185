/*
 * Robolectric tests of NewsFragment, the paged message list on MainActivity's news tab. open()
 * signs in, opens the tab and waits for the first page of 20 messages; the seeded user has 25, so
 * one more page of 5 follows. Helpers scroll to the end to load the next page, bring a row into
 * view before reading its holder, and count unread messages. Tests cover paging, opening a
 * message, marking all read and deleting selected messages, checking both the fragment's lists and
 * the state the test server keeps, read through MineApi.readState.
 */
package com.landatro.mobilemrb.ui.main.news;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belrirel.fsyy.R;
import com.landatro.mobilemrb.ui.LeaveHospitalActivity;
import com.landatro.mobilemrb.ui.main.HomeTestSupport;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.mine.MineSession;
import com.landatro.mobilemrb.ui.main.news.bean.MessageVo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;
import backend.MineApi;

import static com.landatro.mobilemrb.ui.main.mine.MineSession.click;
import static com.landatro.mobilemrb.ui.main.mine.MineSession.started;
import static backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NewsFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Kept so tests can ask which activity a tapped message started.
     */
    private MainActivity main;

    /** The news tab of the seeded user: the first page (20 of 25 messages) shown. */
    private NewsFragment open() throws InterruptedException {
        main = MineSession.mainOnTab(MineSession.signIn(), MineSession.NEWS_TAB);
        NewsFragment news = MineSession.fragment(main, NewsFragment.class);
        waitFor(() -> news.messages != null && news.messages.size() == 20);
        return news;
    }

    /** The user scrolls to the end of the list and lets go. */
    private static void scrollToTheEnd(NewsFragment news) {
        // getItemCount() - 1 is 19 on the first page, so the scroll reaches the bottom of what is
        // shown.
        news.mRcvNews.smoothScrollToPosition(news.newsAdapter.getItemCount() - 1);
        MineSession.idle();
    }

    private static View row(NewsFragment news, int position) {
        // Scrolling first makes the RecyclerView lay out that position; otherwise
        // findViewHolderForAdapterPosition can return null for an off-screen row and itemView
        // would throw.
        news.mRcvNews.scrollToPosition(position);
        MineSession.idle();
        RecyclerView.ViewHolder holder = news.mRcvNews.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private static int unread(NewsFragment news) {
        int count = 0;
        for (MessageVo message : news.newsAdapter.getData()) {
            // isRead "0" counts as unread; any other value, null included, counts as read.
            count += "0".equals(message.getIsRead()) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndStopsAtTheLast() throws Exception {
        NewsFragment news = open();
        assertEquals("出院通知", news.messages.get(0).getMessageTitle());

        scrollToTheEnd(news);
        // The second page adds 5 to the first 20.
        waitFor(() -> news.newsAdapter.getItemCount() == 25);
        // The newest dialog is noted before the scroll past the last page and handed to
        // MineSession.answered afterwards.
        Dialog before = ShadowDialog.getLatestDialog();
        scrollToTheEnd(news);
        MineSession.answered(before);

        assertEquals(25, news.newsAdapter.getItemCount());
        // pageNum stays at 2: the scroll past the last page adds nothing.
        assertEquals(2, news.pageNum);
    }

    @Test
    public void tapMarksTheMessageReadAndOpensWhatItNames() throws Exception {
        NewsFragment news = open();
        View first = row(news, 0);
        // The new tag marks the unread first message; the same view is checked again after the
        // tap.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_new_tag).getVisibility());

        first.performClick();

        Intent opened = started(main);
        assertEquals(LeaveHospitalActivity.class.getName(), opened.getComponent().getClassName());
        // The message's extraParams travels as the data extra of the started intent.
        assertEquals(news.messages.get(0).getExtraParams(), opened.getStringExtra("data"));
        // The read state changes in the local list first, then the server copy of message 308001
        // is checked.
        waitFor(() -> "1".equals(news.messages.get(0).getIsRead()));
        assertEquals("1", MineApi.readState(backend.server(), "308001"));
        assertEquals(View.GONE, first.findViewById(R.id.tv_new_tag).getVisibility());

        LeaveHospitalActivity notice = HomeTestSupport.open(LeaveHospitalActivity.class, opened);
        assertEquals("赵六 您好!", ((TextView) notice.findViewById(R.id.user_name)).getText().toString());
        String when = ((TextView) notice.findViewById(R.id.leave_date)).getText().toString();
        assertTrue(when, when.contains("2024-05-25 14:00") && when.contains("住院部一层出院结算处"));
        HomeTestSupport.closeScreens();
    }

    @Test
    public void tapOnAMessageWhosePayloadHasNoTypeStillOpensWhatItNames() throws Exception {
        NewsFragment news = open();
        // Replaces the payload with JSON that names the patient, date and place but has no type
        // field; the tap must still route to LeaveHospitalActivity.
        news.messages.get(0).setExtraParams("{\"pid\":\"200801\",\"name\":\"赵六\",\"operateDate\":\"2024-05-25 14:00\",\"operateAdd\":\"住院部一层出院结算处\"}");

        row(news, 0).performClick();

        assertEquals(LeaveHospitalActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void markAllReadFromTheMenu() throws Exception {
        NewsFragment news = open();

        click(news.mIvAdd);
        news.popupWindow.getContentView().findViewById(R.id.tv_mark_read).performClick();

        // The local list is all read right after the tap, while the server's update is waited for.
        assertEquals(0, unread(news));
        waitFor(() -> "1".equals(MineApi.readState(backend.server(), "308003")));
    }

    @Test
    public void markAllReadThenTheNextPageShowsEachMessageOnce() throws Exception {
        NewsFragment news = open();
        click(news.mIvAdd);
        news.popupWindow.getContentView().findViewById(R.id.tv_mark_read).performClick();

        scrollToTheEnd(news);

        // Marking all read must not make the next page repeat messages: 20 plus 5 gives exactly
        // 25.
        waitFor(() -> news.messages.size() == 25);
        assertEquals(25, news.newsAdapter.getItemCount());
    }

    @Test
    public void selectAllUntickOneAndDeleteTheOthers() throws Exception {
        NewsFragment news = open();
        row(news, 0).performLongClick();
        assertEquals(View.VISIBLE, news.mLayoutDelete.getVisibility());

        // Select all, then untick the first row, so every shown message except 308001 is deleted.
        news.mCbSelectAll.setChecked(true);
        CheckBox firstBox = row(news, 0).findViewById(R.id.cb_select);
        firstBox.setChecked(false);
        // The delete button opens a confirm MaterialDialog whose positive button is pressed next.
        click(news.mBtnDelete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(1, news.messages.size());
        assertEquals("308001", news.messages.get(0).getMessageId());
        assertEquals(View.GONE, news.mLayoutDelete.getVisibility());
        // Deleted messages read back null from the server, while the kept one is still unread "0",
        // so deleting did not mark it read.
        waitFor(() -> MineApi.readState(backend.server(), "308002") == null);
        assertNull(MineApi.readState(backend.server(), "308020"));
        assertEquals("0", MineApi.readState(backend.server(), "308001"));
    }
}
