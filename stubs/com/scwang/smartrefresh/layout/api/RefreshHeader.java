/* Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served on Maven Central; the served 2.x
 * has other packages): the view shown above the content while it is pulled down or refreshing. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /** Pulled less than the header's height: letting go does not refresh. */
    int STATE_PULL_TO_REFRESH = 0;
    /** Pulled far enough: letting go refreshes. */
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_REFRESH_FINISHED = 3;

    View getView();

    void onStateChanged(int state);
}
