/* Stand-in for DanmakuFlameMaster's DanmakuView (not served on Maven Central): a view that shows
 * danmaku on its own clock. Scrolling danmaku cross the view from right to left in lines from the
 * top, top-fixed ones stay centred in their line for a while; the DanmakuContext gives the text
 * scale, outline, transparency, speed and line limits. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    /** How long a danmaku stays: a scrolling one this times the speed factor. */
    private static final long BASE_DURATION_MS = 3800;
    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final IDisplayer displayer = () -> getResources().getDisplayMetrics().density;
    /** Waiting and shown danmaku, in time order; touched on the main thread only. */
    private final List<Item> items = new ArrayList<>();
    /**
     * Frames advance here on the main thread every FRAME_MS, so the Callback methods run there
     * too, whereas DanmakuFlameMaster by default steps its clock and calls back on a separate
     * drawing thread.
     */
    private final Runnable tick = () -> {
        ticking = false;
        step();
        scheduleTick();
    };

    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean started;
    private volatile boolean running;
    private volatile long clockBase;
    private volatile long runningSince;
    private boolean ticking;
    private boolean drawingCache;
    private float lineHeight;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Loads the parser's danmaku; Callback.prepared() follows on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        parser.setConfig(config).setDisplayer(displayer);
        // Parsing runs here on the caller's thread before prepare returns, whereas
        // DanmakuFlameMaster parses on its drawing thread.
        for (BaseDanmaku danmaku : parser.getDanmakus()) {
            add(danmaku, false);
        }
        handler.post(() -> {
            if (this.config == config) {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** With the cache on, each danmaku is laid out once rather than on every frame. */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    /** Starts the clock from 0. */
    public void start() {
        if (config == null) {
            return;
        }
        started = true;
        running = false;
        clockBase = 0;
        resumeClock();
    }

    public void pause() {
        if (running) {
            clockBase = getCurrentTime();
            running = false;
            handler.removeCallbacks(tick);
            ticking = false;
        }
    }

    public void resume() {
        if (started && !running) {
            resumeClock();
        }
    }

    /** Stops and forgets everything; the view shows nothing until prepared again. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (config != null) {
            for (Item item : items) {
                if (item.prepared) {
                    config.cacheStuffer.releaseResource(item.danmaku);
                }
            }
        }
        items.clear();
        config = null;
        prepared = false;
        started = false;
        running = false;
        ticking = false;
        clockBase = 0;
        invalidate();
    }

    /** The view's clock in ms: the time base of BaseDanmaku.setTime. */
    public long getCurrentTime() {
        return running ? clockBase + SystemClock.uptimeMillis() - runningSince : clockBase;
    }

    /** Any thread. A live danmaku whose time has passed shows from now. */
    public void addDanmaku(BaseDanmaku danmaku) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> addDanmaku(danmaku));
            return;
        }
        add(danmaku, danmaku != null && danmaku.isLive);
        scheduleTick();
    }

    /** Any thread. Lays the danmaku's text out again; its size changes only with remeasure. */
    public void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure) {
        handler.post(() -> {
            for (Item item : items) {
                if (item.danmaku == danmaku) {
                    item.layout = null;
                    item.remeasure |= remeasure;
                    invalidate();
                }
            }
        });
    }

    private void add(BaseDanmaku danmaku, boolean live) {
        if (config == null || danmaku == null) {
            return;
        }
        if (live && danmaku.getTime() < getCurrentTime()) {
            danmaku.setTime(getCurrentTime());
        }
        if (config.duplicateMergingEnabled && danmaku.text != null) {
            String text = danmaku.text.toString();
            for (Item item : items) {
                if (item.danmaku.text != null && text.equals(item.danmaku.text.toString())) {
                    return;
                }
            }
        }
        int i = items.size();
        while (i > 0 && items.get(i - 1).danmaku.getTime() > danmaku.getTime()) {
            i--;
        }
        items.add(i, new Item(danmaku));
    }

    private void resumeClock() {
        runningSince = SystemClock.uptimeMillis();
        running = true;
        scheduleTick();
    }

    private void scheduleTick() {
        if (running && !ticking && !items.isEmpty()) {
            ticking = true;
            handler.postDelayed(tick, FRAME_MS);
        }
    }

    /** Advances one frame: shows the danmaku whose time came, drops the ones whose time is over. */
    private void step() {
        if (config == null) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        int width = getWidth();
        int height = getHeight();
        boolean canShow = width > 0 && height > 0 && getVisibility() == VISIBLE;
        boolean hadItems = !items.isEmpty();
        List<BaseDanmaku> shown = new ArrayList<>();
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            BaseDanmaku danmaku = item.danmaku;
            if (danmaku.getTime() > now) {
                break;
            }
            if (item.line < 0 && !item.dropped && canShow) {
                place(item, now, width, height);
                if (item.line >= 0) {
                    shown.add(danmaku);
                }
            }
            if (item.dropped || now >= danmaku.getTime() + duration(danmaku)) {
                it.remove();
                if (item.prepared) {
                    config.cacheStuffer.releaseResource(danmaku);
                }
            }
        }
        invalidate();
        if (callback != null) {
            for (BaseDanmaku danmaku : shown) {
                callback.danmakuShown(danmaku);
            }
            if (hadItems && items.isEmpty()) {
                callback.drawingFinished();
            }
        }
    }

    /** Picks a line for item, or marks it dropped when its type may not overlap and no line is free. */
    private void place(Item item, long now, int width, int height) {
        layOut(item);
        int type = item.danmaku.getType();
        lineHeight = Math.max(lineHeight, item.height);
        int lines = Math.max(1, (int) (height / lineHeight));
        Integer max = config.maximumLines.get(type);
        if (max != null && max > 0) {
            lines = Math.min(lines, max);
        }
        int line = -1;
        for (int i = 0; i < lines && line < 0; i++) {
            if (isLineFree(i, item, now, width)) {
                line = i;
            }
        }
        if (line < 0) {
            boolean prevent = Boolean.TRUE.equals(config.overlappingPrevented.get(type));
            if (prevent && item.danmaku.priority <= 0) {
                item.dropped = true;
                return;
            }
            line = oldestLine(type, lines);
        }
        item.line = line;
        item.top = line * lineHeight;
    }

    private boolean isLineFree(int line, Item item, long now, int width) {
        for (Item other : items) {
            if (other == item || other.line != line
                    || other.danmaku.getType() != item.danmaku.getType()) {
                continue;
            }
            if (item.danmaku.getType() != BaseDanmaku.TYPE_SCROLL_RL) {
                return false;
            }
            // The other one must have fully entered, and have left before the new one's head reaches the left edge.
            if (left(other, now, width) + other.width > width) {
                return false;
            }
            long otherGone = other.danmaku.getTime() + duration(other.danmaku);
            if (left(item, otherGone, width) < 0) {
                return false;
            }
        }
        return true;
    }

    /** The line (below lines) whose newest danmaku of type started longest ago. */
    private int oldestLine(int type, int lines) {
        long[] newest = new long[lines];
        Arrays.fill(newest, Long.MIN_VALUE);
        for (Item other : items) {
            if (other.line >= 0 && other.line < lines && other.danmaku.getType() == type) {
                newest[other.line] = Math.max(newest[other.line], other.danmaku.getTime());
            }
        }
        int best = 0;
        for (int i = 1; i < lines; i++) {
            if (newest[i] < newest[best]) {
                best = i;
            }
        }
        return best;
    }

    private long duration(BaseDanmaku danmaku) {
        return danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL
                ? (long) (BASE_DURATION_MS * config.scrollSpeedFactor) : BASE_DURATION_MS;
    }

    private float left(Item item, long time, int width) {
        if (item.danmaku.getType() != BaseDanmaku.TYPE_SCROLL_RL) {
            return (width - item.width) / 2f;
        }
        long duration = Math.max(1, duration(item.danmaku));
        return width - (time - item.danmaku.getTime()) * (float) (width + item.width) / duration;
    }

    /** Lays out the text at the current scale; the size is kept unless it must be measured again. */
    private void layOut(Item item) {
        BaseDanmaku danmaku = item.danmaku;
        float size = danmaku.textSize * config.scaleTextSize;
        if (item.layout != null && item.textSize == size) {
            return;
        }
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.FILL);
        if (!item.prepared) {
            item.prepared = true;
            config.cacheStuffer.prepareDrawing(danmaku);
        }
        item.layout = config.cacheStuffer.measure(danmaku, paint);
        if (item.width < 0 || item.remeasure || item.textSize != size) {
            item.width = item.layout.getWidth() + 2 * danmaku.padding;
            item.height = item.layout.getHeight() + 2 * danmaku.padding;
            item.remeasure = false;
        }
        item.textSize = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null) {
            return;
        }
        long now = getCurrentTime();
        int width = getWidth();
        for (Item item : items) {
            if (item.line < 0) {
                continue;
            }
            BaseDanmaku danmaku = item.danmaku;
            layOut(item);
            paint.setTextSize(item.textSize);
            canvas.save();
            canvas.translate(left(item, now, width) + danmaku.padding, item.top + danmaku.padding);
            if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && danmaku.textShadowColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(config.danmakuStyleValue);
                setColor(danmaku.textShadowColor);
                item.layout.draw(canvas);
            }
            paint.setStyle(Paint.Style.FILL);
            setColor(danmaku.textColor);
            item.layout.draw(canvas);
            canvas.restore();
            if (!drawingCache) {
                item.layout = null;
            }
        }
    }

    private void setColor(int color) {
        paint.setColor(color);
        paint.setAlpha((int) (Color.alpha(color) * config.transparency));
    }

    private static final class Item {
        final BaseDanmaku danmaku;
        Layout layout;
        float textSize = -1;
        int width = -1;
        int height;
        boolean prepared;
        boolean remeasure;
        boolean dropped;
        int line = -1;
        float top;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }
}
