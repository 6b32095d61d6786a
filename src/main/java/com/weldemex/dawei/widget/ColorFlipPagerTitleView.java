/*
 * Switches tab text colour in one step instead of fading. An entering title takes the selected
 * colour from half-way, and a leaving one returns to the normal colour from half-way. onSelected
 * and onDeselected set the final colours.
 */
package com.weldemex.dawei.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that switches between the normal and the selected colour once its page is half
 * scrolled in or out.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private static final float FLIP_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At leavePercent 0.4 the title keeps the selected colour; at 0.5 it turns normal.
        setTextColor(leavePercent >= FLIP_PERCENT ? mNormalColor : mSelectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= FLIP_PERCENT ? mSelectedColor : mNormalColor);
    }
}
