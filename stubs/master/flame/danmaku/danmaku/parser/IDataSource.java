/* Stand-in for DanmakuFlameMaster's IDataSource (not served on Maven Central): the raw danmaku
 * data that a loader read and a parser turns into danmaku. */
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {

    T data();

    void release();
}
