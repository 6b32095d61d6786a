/* Stand-in for DanmakuFlameMaster's BaseDanmaku (not served on Maven Central): one danmaku, a
 * styled text shown from its time on. Made by DanmakuFactory. */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from right to left across the view. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays centred in a line from the top. */
    public static final int TYPE_FIX_TOP = 5;

    /** Plain text or a Spanned (with ImageSpans for pictures). */
    public CharSequence text;
    /** Space around the text, in px. */
    public int padding;
    /** In px, before the context's text scale. */
    public float textSize;
    public int textColor;
    /** Outline colour; 0 draws none. */
    public int textShadowColor;
    /** Above 0: shown even when every line is taken. */
    public int priority;
    /** Live danmaku added late still show, from the moment they are added. */
    public boolean isLive;

    private final int type;
    private long time;

    BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** When it appears, on the view's clock (DanmakuView.getCurrentTime()). */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
