/* Stand-in for SmartRefreshLayout 1.x's OnLoadmoreListener (not served on Maven Central; the
 * served 2.x has other packages): told when a pull-up at the end of the content starts a
 * load-more. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
