package com.weldemex.dawei.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds one banner page and fills it with its item.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    /**
     * Called right after createView, with the page's position and item.
     */
    void onBind(Context context, int position, T data);
}
