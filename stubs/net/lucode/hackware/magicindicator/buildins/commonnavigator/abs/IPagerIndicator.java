/* Stand-in for MagicIndicator's IPagerIndicator (not served on Maven Central): a view drawn under
 * the titles that follows the pager's scroll. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The library's onPositionDataProvide takes one List<PositionData> instead.
 */
public interface IPagerIndicator {

    /** Bounds of each title and of its text, in the indicator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds);

    void onPageScrolled(int position, float positionOffset);
}
