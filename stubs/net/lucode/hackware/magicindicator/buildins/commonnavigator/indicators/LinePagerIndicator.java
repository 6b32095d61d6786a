/* Stand-in for MagicIndicator's LinePagerIndicator (not served on Maven Central): draws a rounded
 * line at the bottom, under the selected title, that slides with the pager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is as wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    /**
     * The default here is MODE_WRAP_CONTENT, and any mode other than MODE_EXACTLY draws a line as
     * wide as the text. The library instead defaults to MODE_NORMAL (0), which stretches the line
     * across the whole title.
     */
    private int mMode = MODE_WRAP_CONTENT;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private int[] mColors;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private final ArgbEvaluator mArgb = new ArgbEvaluator();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private List<Rect> mContentBounds = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(int... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds) {
        mTitleBounds = titleBounds;
        mContentBounds = contentBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty()) {
            return;
        }
        int last = mTitleBounds.size() - 1;
        int current = Math.max(0, Math.min(mPosition, last));
        int next = Math.min(current + 1, last);
        float[] from = edges(current);
        float[] to = edges(next);
        float left = from[0] + (to[0] - from[0]) * mStartInterpolator.getInterpolation(mOffset);
        float right = from[1] + (to[1] - from[1]) * mEndInterpolator.getInterpolation(mOffset);
        if (mColors != null && mColors.length > 0) {
            int fromColor = mColors[current % mColors.length];
            int toColor = mColors[next % mColors.length];
            mPaint.setColor((Integer) mArgb.evaluate(mOffset, fromColor, toColor));
        }
        mLine.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }

    private float[] edges(int index) {
        if (mMode == MODE_EXACTLY) {
            float center = mTitleBounds.get(index).exactCenterX();
            return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
        }
        Rect content = mContentBounds.get(index);
        return new float[]{content.left, content.right};
    }
}
