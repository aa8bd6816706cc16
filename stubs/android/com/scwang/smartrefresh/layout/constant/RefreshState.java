/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/**
 * Where a SmartRefreshLayout is: idle, being pulled, or busy refreshing or loading.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
