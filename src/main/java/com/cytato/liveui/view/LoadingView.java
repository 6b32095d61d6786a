/*
 * Draws a round progress indicator: a dark circle as background, a blue oval shown only below a
 * horizontal clip line, and an icon painted white on top. The icon is decoded once in the
 * constructor and reduced to its alpha mask. That mask sets the wrap_content size and the offsets
 * used to centre it. Callers move the clip line with updateView, so a smaller top value exposes
 * more of the blue fill. onMeasure resets the line to the full view height, which keeps the fill
 * hidden until the first update.
 */
package com.cytato.liveui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cytato.liveui.R;

public class LoadingView extends View {
    private Paint paint1 = new Paint();
    private Paint paint2;
    private Paint paint3;
    private int mViewWidth;//View的宽
    private int mViewHeight;//View的高
    private int clipTop;
    private RectF rectF;
    private Canvas canvas;
    private Bitmap bitmap;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Blue fill, revealed from the bottom up by the clip line.
        paint1.setColor(Color.parseColor("#406CFF")); // 设置颜色
        paint2 = new Paint();
        paint2.setColor(Color.WHITE); // 设置颜色
        paint3 = new Paint();
        // Dark grey background disc drawn under the fill.
        paint3.setColor(Color.parseColor("#4E5263")); // 设置颜色
        paint1.setAntiAlias(true);//抗锯齿效果
        paint2.setAntiAlias(true);//抗锯齿效果
        paint3.setAntiAlias(true);//抗锯齿效果

        rectF = new RectF();

        //把彩色图片转换成A8图，这样可以把图片变成纯色而不改变图像的透明度
        Bitmap newBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.liveui_icon_hand_up);
        //提取Alpha信息，这样就可以传递一个纯色了
        bitmap = newBitmap.extractAlpha();
        // Provisional value only; onMeasure overwrites it with the measured height before the
        // first draw.
        clipTop = bitmap.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {//确定的值和match_parent
            mViewWidth = widthSize;
        } else {
            //wrap_content
            float mWidthF = bitmap.getWidth();
            // wrap_content and AT_MOST both size to the icon plus padding, e.g. a 48 px icon with
            // 8 px padding on each side gives 64 px; the parent's AT_MOST limit is not applied.
            widthSize = (int) (getPaddingLeft() + mWidthF + getPaddingRight());
            mViewWidth = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {//确定的值和match_parent
            mViewHeight = heightSize;
        } else {
            //wrap_content
            float mHeightF = bitmap.getHeight();
            heightSize = (int) (getPaddingTop() + mHeightF + getPaddingBottom());
            mViewHeight = heightSize;
        }

        // Setting the line at the bottom edge makes the clip rectangle empty, so a fresh layout
        // shows no fill.
        clipTop = mViewHeight;
        // The oval fills the whole view, while the background disc uses half the height as its
        // radius.
        rectF.set(0, 0, mViewWidth, mViewHeight);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.canvas = canvas;

        final int bmHeight = bitmap.getHeight();
        final int bmWidth = bitmap.getWidth();
        // Centring offset, e.g. a 100 px wide view and a 60 px icon give dx 20; abs keeps it
        // non-negative when the icon is larger than the view.
        final int dxImage = Math.abs(mViewWidth - bmWidth) / 2;
        final int dyImage = Math.abs(mViewHeight - bmHeight) / 2;

        //绘制一个背景底
        canvas.drawCircle(mViewWidth / 2, mViewHeight / 2, (mViewHeight / 2), paint3);

        //只绘制clipTop以下的部分
        canvas.save();
        // Only rows from clipTop to the bottom keep the oval, e.g. height 100 and clipTop 40 show
        // the lower 60 px; clipTop 0 shows it all.
        canvas.clipRect(0, clipTop, mViewWidth, mViewHeight);
        canvas.drawOval(rectF, paint1);
        canvas.restore();

        //绘制前景图
        canvas.drawBitmap(bitmap, dxImage, dyImage, paint2);
    }

    /**
     * top is in pixels from the view's top edge; postInvalidate allows calls from threads other
     * than the UI thread.
     */
    public void updateView(int top) {
        this.clipTop = top;
        postInvalidate();
    }

}
