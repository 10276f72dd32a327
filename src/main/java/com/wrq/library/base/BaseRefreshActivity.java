/*
 * Adds pull-to-refresh and load-more paging to BaseActivity. Subclasses fetch with pageIndex in
 * loadPageData and pass the answer to setListData or setListError. Both end the loading state and
 * move the adapter forward.
 */
package com.wrq.library.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A screen with a paged list: pages count from 1, a pull reloads page 1, the end of the list asks
 * for the next page until a page comes back empty.
 */
public abstract class BaseRefreshActivity<T, P extends BasePresenter> extends BaseActivity<P> {
    protected boolean refreshEnabled;
    protected boolean loadMoreEnabled;
    protected int pageIndex = 1;
    private SwipeRefreshLayout refreshLayout;

    protected abstract void loadPageData();

    /**
     * Call this after the views exist and after refreshEnabled is set, since the flag is read only
     * here; setListData and setListError need refreshLayout.
     */
    protected void initRefreshLayout(int id) {
        refreshLayout = findViewById(id);
        refreshLayout.setEnabled(refreshEnabled);
        refreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            loadPageData();
        });
    }

    protected void setListData(BaseQuickAdapter<T, ?> adapter, List<T> list) {
        stopLoading();
        // Page 1 replaces the list, so a refresh or an empty first page clears the old rows; later
        // pages append.
        if (pageIndex == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        if (loadMoreEnabled) {
            // The listener is set again on each answer, so a change to loadMoreEnabled takes
            // effect from the next answer.
            adapter.setOnLoadMoreListener(() -> {
                pageIndex++;
                loadPageData();
            });
        }
    }

    /** Toasts the message; a later page that failed is asked for again next time. */
    protected void setListError(BaseQuickAdapter<T, ?> adapter, int code, String message) {
        stopLoading();
        // Example: pages 1 and 2 are shown and load more moves pageIndex to 3. When that page
        // fails, pageIndex drops back to 2, and the next load more asks for 3 again. A failed page
        // 1 keeps pageIndex at 1.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        showToast(message);
    }

    private void stopLoading() {
        hideLoading();
        refreshLayout.setRefreshing(false);
    }
}
