package com.weldemex.dawei.widget.mzbanner.holder;

/**
 * Makes a new holder for each banner page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    /**
     * Called once for every page the banner builds, so it should return a new holder each time.
     */
    VH createViewHolder();
}
