/* Stand-in for DanmakuFlameMaster's DanmakuTimer (not served on Maven Central): the clock of a
 * DanmakuView, in milliseconds since it started, not counting pauses. */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
