/*
 * The container calls onLoadMore when it wants the next page; the handler answers through
 * loadMoreFinish.
 */
package com.seldafen.info.pkpaochemi.view.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
