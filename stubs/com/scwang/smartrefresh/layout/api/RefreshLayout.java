/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served on Maven Central; the served 2.x
 * has other packages): the layout as the refresh and load-more listeners receive it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a running load-more. */
    RefreshLayout finishLoadmore();
}
