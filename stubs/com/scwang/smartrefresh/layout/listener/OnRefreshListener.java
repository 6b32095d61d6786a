/* Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (not served on Maven Central; the served
 * 2.x has other packages): told when a pull-down starts a refresh. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
