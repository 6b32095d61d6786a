package com.cytato.commonutils.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the cells of a CustomGridLayout.
 */
public abstract class AbsAdapter {

    public abstract int getCount();

    /**
     * CustomGridLayout always passes a null convertView, so a new view is needed for each
     * position.
     */
    public abstract View getView(int position, View convertView, ViewGroup parent);
}
