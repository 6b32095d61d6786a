/* Stand-in for DanmakuFlameMaster's BaseCacheStuffer (not served on Maven Central): lays out the
 * text of a danmaku for DanmakuView, and lets the app's Proxy prepare and free what a danmaku's
 * text holds. */
package master.flame.danmaku.danmaku.model.android;

import android.text.Layout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    private Proxy proxy;

    void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    /** The text of danmaku laid out in paint (already set to its size), without padding. */
    public abstract Layout measure(BaseDanmaku danmaku, TextPaint paint);

    /** Called once before a danmaku is first laid out. */
    public void prepareDrawing(BaseDanmaku danmaku) {
        if (proxy != null) {
            // Always false here; the library passes true when laying out on its cache thread.
            proxy.prepareDrawing(danmaku, false);
        }
    }

    /** Called once when a danmaku leaves the view or is dropped. */
    public void releaseResource(BaseDanmaku danmaku) {
        if (proxy != null) {
            proxy.releaseResource(danmaku);
        }
    }

    /** The app's hooks around drawing a danmaku. */
    public abstract static class Proxy {

        /** The danmaku is about to be laid out; its text may still be changed (then call invalidateDanmaku). */
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        /** The danmaku is gone; free what its text holds. */
        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
