/* Stand-in for DanmakuFlameMaster's BaseDanmakuParser (not served on Maven Central): turns a
 * loader's data source into the danmaku a DanmakuView starts with. A subclass reads mDataSource
 * in parse(), makes items with mContext.mDanmakuFactory and returns them as Danmakus. */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    protected IDataSource<?> mDataSource;
    /** Set by DanmakuView.prepare before parse() runs. */
    protected DanmakuContext mContext;
    /** Set by DanmakuView.prepare before parse() runs. */
    protected IDisplayer mDisp;
    private Danmakus mDanmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer displayer) {
        mDisp = displayer;
        return this;
    }

    public IDisplayer getDisplayer() {
        return mDisp;
    }

    /** Parses once, then frees the data source; later calls return the same list. */
    public Danmakus getDanmakus() {
        if (mDanmakus == null) {
            Danmakus parsed = parse();
            mDanmakus = parsed != null ? parsed : new Danmakus();
            if (mDataSource != null) {
                mDataSource.release();
                mDataSource = null;
            }
        }
        return mDanmakus;
    }

    protected abstract Danmakus parse();
}
