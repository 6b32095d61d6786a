/* Stand-in for DanmakuFlameMaster's DanmakuLoaderFactory (not served on Maven Central): the
 * loader for a danmaku file format. */
package master.flame.danmaku.danmaku.loader.android;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.util.IOUtils;

public final class DanmakuLoaderFactory {

    /** XML danmaku files; the data source gives the file's bytes as an InputStream. */
    public static final String TAG_BILI = "bili";

    private DanmakuLoaderFactory() {
    }

    /** The loader for tag, or null for a format that has none. */
    public static ILoader create(String tag) {
        // Makes a new loader each call and knows only bili; the library also serves acfun and
        // reuses one loader per tag.
        return TAG_BILI.equalsIgnoreCase(tag) ? new StreamLoader() : null;
    }

    private static final class StreamLoader implements ILoader {

        private IDataSource<InputStream> dataSource;

        @Override
        public void load(InputStream stream) throws IllegalDataException {
            if (stream == null) {
                throw new IllegalDataException("no input", null);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new IllegalDataException("cannot read danmaku data", e);
            } finally {
                IOUtils.closeQuietly(stream);
            }
            final byte[] data = bytes.toByteArray();
            dataSource = new IDataSource<InputStream>() {
                @Override
                public InputStream data() {
                    return new ByteArrayInputStream(data);
                }

                @Override
                public void release() {
                }
            };
        }

        @Override
        public IDataSource<?> getDataSource() {
            return dataSource;
        }
    }
}
