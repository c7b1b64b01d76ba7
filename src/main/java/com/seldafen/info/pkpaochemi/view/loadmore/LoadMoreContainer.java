package com.seldafen.info.pkpaochemi.view.loadmore;

/**
 * A list container that asks its LoadMoreHandler for more when the list is scrolled to its end.
 */
public interface LoadMoreContainer {
    void setAutoLoadMore(boolean autoLoadMore);

    void useDefaultFooter();

    /** Ends a load; hasMore says whether the next scroll to the end loads again. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void setLoadMoreHandler(LoadMoreHandler handler);
}
