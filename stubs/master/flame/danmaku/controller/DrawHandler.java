/* Stand-in for DanmakuFlameMaster's DrawHandler (not served on Maven Central): holds the callback
 * through which DanmakuView reports its progress. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {

    private DrawHandler() {
    }

    /** DanmakuView's events, all on the main thread. */
    public interface Callback {

        /** The view has loaded its parser's danmaku and can start. */
        void prepared();

        /** The view's clock moved; called on every frame while it runs. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku came into view. */
        void danmakuShown(BaseDanmaku danmaku);

        /** The last danmaku left the view and none are waiting. */
        void drawingFinished();
    }
}
