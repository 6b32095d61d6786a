package com.cytato.commonutils.widget.loadmore;

/**
 * Load-more list support; holds the contract of the footer row.
 */
public class LoadMoreRecyclerViewAdapter {

    /**
     * The footer's two states: idle (with or without more data to load) and loading.
     */
    public interface ILoadMoreFooter {
        /**
         * hasMoreData false means the list has reached its end.
         */
        void onIdle(boolean hasMoreData);

        void onLoading();
    }
}
