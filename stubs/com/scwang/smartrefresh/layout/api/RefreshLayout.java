// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served: what a
// refresh or load-more listener is handed, to finish its work.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
