/* Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (not served on Maven Central): lays out
 * plain or Spanned text (ImageSpans included) on one line. */
package master.flame.danmaku.danmaku.model.android;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    @Override
    public Layout measure(BaseDanmaku danmaku, TextPaint paint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setIncludePad(false)
                .build();
    }
}
