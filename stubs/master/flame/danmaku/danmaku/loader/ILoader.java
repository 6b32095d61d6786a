/* Stand-in for DanmakuFlameMaster's ILoader (not served on Maven Central): reads danmaku data
 * for a parser. */
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface ILoader {

    /** Reads all of stream (and closes it). */
    void load(InputStream stream) throws IllegalDataException;

    /** What the last load read, or null before one succeeded. */
    IDataSource<?> getDataSource();
}
