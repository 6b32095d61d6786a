package com.cytato.liveui.largeclass;

import android.graphics.Color;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.util.IOUtils;

/**
 * Reads an XML danmaku file (the TAG_BILI loader's data): each {@code <d p="...">text</d>} is one
 * danmaku, p holding its time in seconds, type, font size and colour (RGB as a decimal number)
 * first. Types the factory does not make are skipped, and so is a broken entry.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    @SuppressWarnings("unchecked")
    @Override
    protected Danmakus parse() {
        Danmakus result = new Danmakus();
        // A missing data source or stream gives an empty result rather than an error.
        if (mDataSource == null) {
            return result;
        }
        InputStream in = ((IDataSource<InputStream>) mDataSource).data();
        if (in == null) {
            return result;
        }
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            String attrs = null;
            StringBuilder text = new StringBuilder();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "d".equals(parser.getName())) {
                    // A new d element resets the text, so text from an earlier entry never leaks
                    // in.
                    attrs = parser.getAttributeValue(null, "p");
                    text.setLength(0);
                } else if (event == XmlPullParser.TEXT && attrs != null) {
                    // Text is appended rather than set, so every text piece inside the d element
                    // is kept.
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG && "d".equals(parser.getName())) {
                    // A d without a p attribute yields nothing.
                    BaseDanmaku item = attrs != null ? createItem(attrs, text.toString()) : null;
                    if (item != null) {
                        result.addItem(item);
                    }
                    // Reset so text outside any d element is not collected.
                    attrs = null;
                }
            }
        } catch (Exception e) {
            // a broken file keeps the danmaku read before the fault
        } finally {
            IOUtils.closeQuietly(in);
        }
        return result;
    }

    private BaseDanmaku createItem(String attrs, String text) {
        // For p = "12.5,1,25,16777215": time 12500 ms, type 1, size 25, colour 0xFFFFFFFF. Fields
        // after the fourth are ignored.
        String[] p = attrs.split(",");
        if (p.length < 4) {
            return null;
        }
        try {
            // The cast truncates, so 1.2345 s becomes 1234 ms.
            long time = (long) (Float.parseFloat(p[0]) * 1000);
            int type = Integer.parseInt(p[1]);
            float fontSize = Float.parseFloat(p[2]);
            // The alpha byte is forced to opaque, since the file holds RGB only.
            int color = (int) (Long.parseLong(p[3]) | 0xFF000000L);
            BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(type);
            if (item == null) {
                return null;
            }
            item.setTime(time);
            item.text = text;
            // Sized like the live danmaku of LargeClassRoomActivity, for the screen's density.
            item.textSize = fontSize * (mDisp.getDensity() - 0.6f);
            item.textColor = color;
            // Only pure black text gets a white shadow; every other colour gets a black one.
            item.textShadowColor = color == Color.BLACK ? Color.WHITE : Color.BLACK;
            return item;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
