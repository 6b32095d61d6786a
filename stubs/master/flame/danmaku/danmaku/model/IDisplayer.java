/* Stand-in for DanmakuFlameMaster's IDisplayer (not served on Maven Central): the screen a
 * DanmakuView draws on, and the drawing styles. */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    /** Text outlined in the danmaku's textShadowColor; the style value is the outline width in px. */
    int DANMAKU_STYLE_STROKEN = 2;

    /** Screen density (1 for 160 dpi). */
    float getDensity();
}
