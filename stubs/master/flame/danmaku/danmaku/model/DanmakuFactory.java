/* Stand-in for DanmakuFlameMaster's DanmakuFactory (not served on Maven Central): makes danmaku
 * of the types DanmakuView can show. */
package master.flame.danmaku.danmaku.model;

public class DanmakuFactory {

    /** A new danmaku of type, or null for a type that is not shown. */
    public BaseDanmaku createDanmaku(int type) {
        // The library's factory also makes bottom, left-to-right and special danmaku; here they
        // give null.
        if (type != BaseDanmaku.TYPE_SCROLL_RL && type != BaseDanmaku.TYPE_FIX_TOP) {
            return null;
        }
        return new BaseDanmaku(type);
    }
}
