/*
 * Takes its first child as the ListView in onFinishInflate and watches its scrolling. Reaching the
 * last row with auto load on calls loadMore, and so does a tap on the footer that useDefaultFooter
 * adds. loadMore sets the loading flag and calls the handler; loadMoreFinish clears the flag,
 * records hasMore and sets the footer text. hasMore starts false, so nothing loads until the first
 * loadMoreFinish reports more.
 */
package com.seldafen.info.pkpaochemi.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Holds the ListView of its layout; when that list shows its last row and more is announced, it
 * calls the handler (at once with auto load, else on a tap of the footer).
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {
    private ListView listView;
    private TextView footerView;
    private LoadMoreHandler loadMoreHandler;
    private boolean autoLoadMore = true;
    private boolean loading;
    /**
     * Starts false, so loading more waits for the first loadMoreFinish to announce that more
     * exists.
     */
    private boolean hasMore;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a ListView; any other view type throws ClassCastException here.
        listView = (ListView) getChildAt(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires on every scroll callback while the last row is visible, and loadMore's
                // guards keep this to one request at a time. With first 8, visible 3 and total 11,
                // 8 + 3 >= 11 triggers a load. An empty list, with total 0, never triggers one.
                if (autoLoadMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        // A load already running, nothing more announced, or no handler set: any of these makes
        // the call do nothing.
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        loading = true;
        showFooter("加载中...");
        loadMoreHandler.onLoadMore(this);
    }

    private void showFooter(String text) {
        if (footerView != null) {
            footerView.setText(text);
        }
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    @Override
    public void useDefaultFooter() {
        footerView = new TextView(getContext());
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, 30, 0, 30);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // listView is set only in onFinishInflate, so this must be called after inflation. The
        // footer is added with no data and is not selectable.
        listView.addFooterView(footerView, null, false);
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        // An empty result shows its own text whatever hasMore says; otherwise hasMore chooses
        // between the invite to load and the end notice.
        showFooter(emptyResult ? "暂无数据" : hasMore ? "加载更多" : "没有更多了");
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }
}
