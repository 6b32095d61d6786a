/* Stand-in for DanmakuFlameMaster's DanmakuContext (not served on Maven Central): the settings a
 * DanmakuView draws with. The public fields are read by DanmakuView. */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.DanmakuFactory;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    /** An IDisplayer.DANMAKU_STYLE_* value, or 0 for none. */
    public int danmakuStyle;
    public float danmakuStyleValue;
    public boolean duplicateMergingEnabled;
    /** Multiplies the time a scrolling danmaku takes to cross the view: larger is slower. */
    public float scrollSpeedFactor = 1f;
    /** Multiplies every danmaku's textSize. */
    public float scaleTextSize = 1f;
    /** 0 (invisible) to 1 (opaque). */
    public float transparency = 1f;
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    /** Per danmaku type: the most lines it may use. */
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    /** Per danmaku type: whether danmaku of that type must not overlap. */
    public final Map<Integer, Boolean> overlappingPrevented = new HashMap<>();

    private DanmakuContext() {
    }

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float value) {
        danmakuStyle = style;
        danmakuStyleValue = value;
        return this;
    }

    /** When enabled, a danmaku whose text equals one on screen is not shown. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float alpha) {
        transparency = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        // A null stuffer throws here; the library's context skips null.
        stuffer.setProxy(proxy);
        return this;
    }

    /** Replaces the line limits; a type left out is limited by the view's height only. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        maximumLines.clear();
        if (maxLines != null) {
            maximumLines.putAll(maxLines);
        }
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) {
        overlappingPrevented.clear();
        if (prevent != null) {
            overlappingPrevented.putAll(prevent);
        }
        return this;
    }
}
