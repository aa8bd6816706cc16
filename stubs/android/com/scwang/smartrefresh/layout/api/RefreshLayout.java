/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

/**
 * What the refresh and load-more listeners get back: the calls that end a refresh or a load.
 */
public interface RefreshLayout {

    /** Ends a running refresh; does nothing when no refresh is running. */
    RefreshLayout finishRefresh();

    /** Ends a running load; does nothing when no load is running. */
    RefreshLayout finishLoadMore();

    /** Ends a running load and stops further loads until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
