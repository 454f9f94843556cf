/*
 * Runs pull-to-refresh and load-more on one frame. onInterceptTouchEvent starts a pull when a
 * downward drag passes the touch slop and the handler allows it. onTouchEvent then moves the
 * content by half the drag. On release far enough it calls startRefresh; otherwise refreshComplete
 * puts the content back. Load-more is a scroll listener that setLoadMoreEnable adds to a ListView
 * content, with a text footer that shows the state. The refreshing, loadingMore and hasMore flags
 * are shared by both paths, and startLoadMore refuses while a refresh runs. setLoadMoreEnable
 * needs the content, so call it after inflation.
 */
package com.drasalin.customizedview.CptrRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalin.customizedview.CptrRefresh.loadmore.OnLoadMoreListener;

/**
 * Pull-to-refresh around a ListView (the last child in the layout): a pull at the top shows the
 * header and, pulled far enough, starts onRefreshBegin; reaching the end of the list calls
 * loadMore while load-more is enabled and more is left.
 */
public class PtrFrameLayout extends FrameLayout {

    /**
     * Sits at index 0, behind the content, so it shows as the content is moved down over it.
     */
    private View header;
    private View content;
    private TextView footer;
    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable;
    private boolean hasMore;
    private boolean loadingMore;
    private boolean refreshing;
    private boolean pulling;
    /**
     * The y of the last ACTION_DOWN; every drag distance is measured from it.
     */
    private float downY;
    private final int touchSlop;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs, content is null and setLoadMoreEnable adds no footer and no scroll
        // listener.
        content = getChildAt(getChildCount() - 1);
    }

    public void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Follows the refresh state, so a header swapped in during a refresh stays shown.
        view.setVisibility(refreshing ? VISIBLE : INVISIBLE);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Enabling also resets hasMore, so a list enabled again starts with more to load.
        hasMore = enable;
        // The footer and listener are added once, and only for ListView content; passing false
        // later just hides the footer and leaves the listener in place.
        if (enable && footer == null && content instanceof ListView) {
            final ListView listView = (ListView) content;
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 30, 0, 30);
            listView.addFooterView(footer, null, false);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // Header and footer views are left out, so an empty list never loads. For
                    // example, 10 rows plus the footer give a total of 11, and a load starts once
                    // the footer scrolls into view.
                    int items = total - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
                    if (items > 0 && first + visible >= total) {
                        startLoadMore();
                    }
                }
            });
        }
        showFooter();
    }

    private void startLoadMore() {
        // onScroll fires again and again at the end; loadingMore blocks repeat calls until
        // loadMoreComplete.
        if (loadMoreEnable && hasMore && !loadingMore && !refreshing && onLoadMoreListener != null) {
            loadingMore = true;
            showFooter();
            onLoadMoreListener.loadMore();
        }
    }

    /** Ends a load; with hasMore false the end of the list loads no more. */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        showFooter();
    }

    private void showFooter() {
        if (footer != null) {
            footer.setText(loadingMore ? "正在加载..." : hasMore ? "加载更多" : "没有更多了");
            footer.setVisibility(loadMoreEnable ? VISIBLE : GONE);
        }
    }

    /**
     * Starts a refresh without a pull; it does nothing while a refresh runs or when no handler is
     * set.
     */
    public void autoRefresh() {
        startRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        // Also used when a pull is released short or cancelled, so it always resets the offset and
        // the header.
        moveContent(0);
        if (header != null) {
            header.setVisibility(INVISIBLE);
        }
    }

    private void startRefresh() {
        if (refreshing || ptrHandler == null) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
            // Before layout the header height is 0, so a refresh started that early does not move
            // the content.
            moveContent(header.getHeight());
        }
        // refreshing is already true here, so a handler that calls refreshComplete at once leaves
        // a clean state.
        ptrHandler.onRefreshBegin(this);
    }

    private void moveContent(float offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward drag qualifies; once pulling is true, returning it takes the
                // rest of the gesture from the list.
                if (!refreshing && ptrHandler != null && ev.getY() - downY > touchSlop
                        && ptrHandler.checkCanDoRefresh(this, content, header)) {
                    pulling = true;
                }
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no child took the DOWN, events come straight here, so the pull check is run again.
        if (!pulling && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            onInterceptTouchEvent(ev);
        }
        if (!pulling) {
            // Returning true for DOWN keeps the rest of the gesture coming to this view.
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
        }
        // The content follows half the finger; a 300 px drag moves it 150 px, and an upward drag
        // stays at 0.
        float offset = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (header != null) {
                    header.setVisibility(VISIBLE);
                }
                moveContent(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // With a 120 px header and a 16 px slop, the offset must reach 120, which is a 240
                // px drag.
                int needed = header == null ? touchSlop : Math.max(header.getHeight(), touchSlop);
                // A CANCEL never refreshes, however far the pull went.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= needed) {
                    startRefresh();
                } else {
                    refreshComplete();
                }
                break;
        }
        return true;
    }
}
