/*
 * Drives the activity list in MainActivity against the shared test shop server, through the
 * ListView inside the PullToRefreshListView. Its first adapter position is the pull header and its
 * last is the footer, and header and footer read those status texts. The tests cover a first page
 * of 12 entries, a full and a short pull, loading the next page up to 17 with no more after it,
 * and a tap. They also cover Glide pausing while flinging, a request failing with the server
 * stopped, and the toasts for failure, timeout and a lost network, the last shown once.
 */
package com.sl.sellmachine.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lf.jlqb.R;
import com.sl.sellmachine.MainActivity;
import com.sl.sellmachine.Shop;
import com.sl.sellmachine.common.AppApplication;
import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.ui.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The activity list: pages from the server stand-in, pull to refresh, more at the last row, taps.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActFragmentTest {
    private MainActivity activity;
    private ListView rows;

    @Before
    public void openList() throws Exception {
        Shop.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        rows = (ListView) ((PullToRefreshListView) activity.findViewById(R.id.listView)).getChildAt(0);
    }

    private String header() {
        // Asks the adapter for position 0 with no recycled view and reads that view's text.
        return ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString();
    }

    private String footer() {
        return ((TextView) rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows)).getText().toString();
    }

    private void touch(int action, float y) {
        // downTime 0, eventTime now, x fixed at 100 and meta state 0; events go straight to the
        // list, so its pull handling sees them.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    @Test
    public void firstPageShowsThenAPullRefreshesIt() {
        Shop.waitFor(() -> rows.getAdapter().getCount() == 12);
        assertEquals("上拉加载更多", footer());

        // A drag from y 10 to 400 pulls 390 pixels, far enough for the header to offer release.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 400);
        assertEquals("松开刷新", header());
        // Releasing starts the refresh; afterwards the header returns to its idle text and the
        // count is still 12, so a refresh replaces the page rather than adding to it.
        touch(MotionEvent.ACTION_UP, 400);
        assertEquals("正在刷新…", header());
        Shop.waitFor(() -> header().equals("下拉刷新"));
        assertEquals(12, rows.getAdapter().getCount());
    }

    @Test
    public void aShortPullDoesNotRefresh() {
        Shop.waitFor(() -> rows.getAdapter().getCount() == 12);
        touch(MotionEvent.ACTION_DOWN, 10);
        // A 40-pixel pull stays below the distance the list needs to refresh.
        touch(MotionEvent.ACTION_MOVE, 50);
        touch(MotionEvent.ACTION_UP, 50);
        assertEquals("下拉刷新", header());
    }

    @Test
    public void theLastRowLoadsTheNextPageThenThereIsNoMore() {
        Shop.waitFor(() -> rows.getAdapter().getCount() == 12);
        // Selecting position 10 brings the list's end into view and loads the next page, which
        // adds five entries, from 12 to 17.
        rows.setSelection(10);
        Shop.waitFor(() -> rows.getAdapter().getCount() == 17);
        assertEquals("没有更多了", footer());
    }

    @Test
    public void aTapOpensTheRowsPage() {
        Shop.waitFor(() -> rows.getAdapter().getCount() == 12);
        // Position 2 with id 2; the test expects the page address and the id extra both to carry
        // 2.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:18090/activity/2", intent.getDataString());
        assertEquals(2, intent.getIntExtra("id", 0));
    }

    @Test
    public void flingingPausesImageLoading() {
        // Reads AbsListView's private listener field to reach the scroll listener the fragment
        // installed.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(rows, "mOnScrollListener");
        // A fling pauses Glide's requests for the app context, and going idle resumes them.
        listener.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        assertTrue(Glide.with(AppApplication.getIns()).isPaused());
        listener.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertFalse(Glide.with(AppApplication.getIns()).isPaused());
    }

    @Test
    public void withTheServerStoppedTheRequestFails() throws Exception {
        Shop.waitFor(() -> rows.getAdapter().getCount() == 12);
        // The finally block restarts the server: stop removed its key, so start creates a new one
        // for later tests.
        Shop.stop();
        try {
            rows.setSelection(10);
            Shop.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
            // A failed page leaves the list at its 12 entries.
            assertEquals(12, rows.getAdapter().getCount());
        } finally {
            Shop.start();
        }
    }

    @Test
    public void failuresTimeoutsAndALostNetworkAreToasted() throws Exception {
        Shop.waitFor(() -> rows.getAdapter().getCount() == 12);
        MainActFragment fragment = (MainActFragment) activity.getSupportFragmentManager().getFragments().get(0);
        DataHandle.getIns().setMsg("活动已结束");
        // For code 210 the test expects the message stored in DataHandle to be toasted.
        fragment.onReqFail(210);
        Shop.waitFor(() -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        fragment.onTimeOut();
        Shop.waitFor(() -> "请求超时".equals(ShadowToast.getTextOfLatestToast()));

        DataHandle.getIns().setNetworkConnect(false);
        // Message 13 with the network flag false must toast once.
        MainActFragment.sendHandlerMessage(13, null);
        Shop.waitFor(() -> "网络已断开".equals(ShadowToast.getTextOfLatestToast()));
        int shown = ShadowToast.shownToastCount();
        MainActFragment.sendHandlerMessage(13, null);
        // A condition that is already true just idles the looper once, which handles the second
        // message.
        Shop.waitFor(() -> true);
        assertEquals(shown, ShadowToast.shownToastCount());
        // After the second message no new toast appears, and the flag reads true again.
        assertTrue(DataHandle.getIns().isNetworkConnect());
    }
}
