package com.weldemex.dawei.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that grows to full size and blends to the selected colour as its page scrolls in,
 * and shrinks back to the normal colour as it scrolls out.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private static final float MIN_SCALE = 0.75f;
    private final ArgbEvaluator mArgb = new ArgbEvaluator();

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        apply(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        apply(0f);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // As leavePercent runs from 0 to 1, the look goes back from selected to deselected.
        apply(1f - leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        apply(enterPercent);
    }

    /** shown runs from 0 (deselected look) to 1 (selected look). */
    private void apply(float shown) {
        // ArgbEvaluator blends each colour channel by the fraction shown.
        setTextColor((Integer) mArgb.evaluate(shown, mNormalColor, mSelectedColor));
        // The scale runs from 0.75 to 1; halfway, at 0.5, it is 0.875.
        float scale = MIN_SCALE + (1f - MIN_SCALE) * shown;
        setScaleX(scale);
        setScaleY(scale);
    }
}
