/*
 * The header is added as a non-selectable header row, and a touch listener watches vertical drags.
 * While the list is at the top, the drag grows the header's top padding and switches its text
 * between pull and release. An UP event past the threshold sets refreshing and calls the listener.
 * That state blocks further pulls until onRefreshComplete clears it. A wrapped scroll listener
 * reports the last row becoming visible and forwards all scroll events to the caller's own
 * listener.
 */
package com.sl.sellmachine.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lf.jlqb.R;

import java.util.List;

/**
 * A ListView whose position 0 is the pull header: pulling down at the top further than the
 * threshold and letting go asks for a refresh. An optional footer tells whether more rows load.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    /**
     * The page size that updateLoadMoreViewText compares against.
     */
    private static final int PAGE_SIZE = 10;
    private final TextView headerView;
    private final int threshold;
    private TextView loadMoreView;
    private AbsListView.OnScrollListener onScrollListener;
    private boolean lastItemVisible;
    private boolean refreshing;
    /**
     * -1 means no pull is being tracked. Any value of 0 or more is the Y position where tracking
     * started.
     */
    private float downY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels. At density 2 this is 120, and since the pull distance is halved, the
        // finger must move more than 240 pixels.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        headerView = createTextRow(context, R.string.pull_to_refresh);
        // Passing false for selectable keeps the header from being clicked. It also counts in
        // getHeaderViewsCount, which onScroll uses.
        refreshableView.addHeaderView(headerView, null, false);
        refreshableView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onPull(event);
                // Returning false leaves the event to the ListView, so normal scrolling still
                // works during a pull.
                return false;
            }
        });
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int count, int total) {
                int footers = refreshableView.getFooterViewsCount();
                // This counts data rows only. For example, with one header, one footer and 12
                // rows, total is 14, and visible turns true once first + count reaches 13, which
                // means row position 12 is on screen.
                boolean visible = total > refreshableView.getHeaderViewsCount() + footers
                        && first + count >= total - footers;
                // The listener fires only when the last row goes from hidden to shown, not on
                // every scroll frame while it stays visible.
                if (visible && !lastItemVisible && onLastItemVisibleListener != null) {
                    onLastItemVisibleListener.onLastItemVisible();
                }
                lastItemVisible = visible;
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, first, count, total);
                }
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    private TextView createTextRow(Context context, int textId) {
        TextView row = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        row.setGravity(Gravity.CENTER);
        row.setText(textId);
        return row;
    }

    private void onPull(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts away from the top is not tracked yet.
                downY = isAtTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that begins mid-list starts tracking from the moment the list reaches the
                // top.
                if (downY < 0 && isAtTop()) {
                    downY = event.getY();
                }
                if (downY >= 0 && !refreshing) {
                    // The drag is halved and negative values become 0. An upward move of 100
                    // pixels gives 0, and a downward move of 300 gives 150.
                    int pull = (int) Math.max(0, (event.getY() - downY) / 2);
                    // The bottom padding serves as the resting padding, so the top padding becomes
                    // that rest value plus the pull.
                    headerView.setPadding(0, headerView.getPaddingBottom() + pull, 0, headerView.getPaddingBottom());
                    headerView.setText(pull > threshold ? R.string.release_to_refresh : R.string.pull_to_refresh);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only ACTION_UP can trigger a refresh. A CANCEL event just resets the header.
                boolean released = event.getAction() == MotionEvent.ACTION_UP
                        && downY >= 0 && (event.getY() - downY) / 2 > threshold;
                downY = -1;
                // While a refresh runs, the header keeps its refreshing text and padding until
                // onRefreshComplete.
                if (!refreshing) {
                    headerView.setPadding(0, headerView.getPaddingBottom(), 0, headerView.getPaddingBottom());
                    if (released && onRefreshListener != null) {
                        // Set before the callback, so a listener that calls onRefreshComplete
                        // right away leaves the view in the resting state.
                        refreshing = true;
                        headerView.setText(R.string.refreshing);
                        onRefreshListener.onRefresh(this);
                    } else {
                        headerView.setText(R.string.pull_to_refresh);
                    }
                }
                break;
        }
    }

    private boolean isAtTop() {
        // The list is at the top when position 0 is the first visible item and its top edge is not
        // scrolled above the list. An empty list also counts as at the top.
        return refreshableView.getFirstVisiblePosition() == 0
                && (refreshableView.getChildCount() == 0 || refreshableView.getChildAt(0).getTop() >= 0);
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
        headerView.setText(R.string.pull_to_refresh);
    }

    /**
     * Adds the load-more footer below the rows.
     */
    public void withLoadMoreView() {
        loadMoreView = createTextRow(getContext(), R.string.load_more);
        // The footer is not selectable and counts in getFooterViewsCount, so onScroll's last-row
        // check ignores it.
        refreshableView.addFooterView(loadMoreView, null, false);
    }

    public void setLoadMoreViewTextLoading() {
        // Does nothing until withLoadMoreView has added the footer.
        if (loadMoreView != null) {
            loadMoreView.setText(R.string.loading);
        }
    }

    /**
     * A page of fewer than ten rows is the last: the footer says there is no more.
     */
    public void updateLoadMoreViewText(List<?> page) {
        if (loadMoreView != null) {
            // For example, a page of 7 rows shows load_more_none, while a page of 10 or more keeps
            // load_more.
            loadMoreView.setText(page.size() < PAGE_SIZE ? R.string.load_more_none : R.string.load_more);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // The ListView's own scroll listener is taken by the constructor, so the caller's listener
        // is stored here and called from that one.
        onScrollListener = listener;
    }
}
