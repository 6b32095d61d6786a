/*
 * The code is made once in the constructor and again on each tap, and it is checked with
 * isEqualsIgnoreCase. onDraw draws new random colours, offsets, tilts and noise lines each time it
 * runs, so the picture changes on every redraw while the code stays the same.
 */
package com.weldemex.dawei.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Picture code: four random letters and digits drawn in random colours over a few noise lines.
 * A tap draws a new code.
 */
public class ValidationCode extends View {
    // Letters and digits that are easy to tell apart (no 0/O, 1/I/l).
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int LENGTH = 4;
    private static final int LINES = 4;

    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null after construction, so isEqualsIgnoreCase needs no check of its own.
     */
    private String mCode;

    public ValidationCode(Context context) {
        this(context, null);
    }

    public ValidationCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCode = newCode();
        setOnClickListener(v -> {
            mCode = newCode();
            invalidate();
        });
    }

    /** Whether the input matches the code shown, ignoring case and surrounding spaces. */
    public boolean isEqualsIgnoreCase(String input) {
        // Example: " ab3k " matches the code AB3K.
        return input != null && mCode.equalsIgnoreCase(input.trim());
    }

    private String newCode() {
        StringBuilder sb = new StringBuilder(LENGTH);
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    private int randomColor() {
        // Each channel stays below 160, so the text and lines come out darker than the light grey
        // background.
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Skips drawing before layout; Random.nextInt(0), used below for the line ends, would
        // throw.
        if (w <= 0 || h <= 0) {
            return;
        }
        canvas.drawColor(0xFFF2F2F2);
        // One cell per character; a width of 200 gives cells of 50 with centres at 25, 75, 125 and
        // 175.
        float cell = (float) w / LENGTH;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setFakeBoldText(true);
        mPaint.setTextSize(h * 0.6f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            mPaint.setColor(randomColor());
            float x = cell * i + cell / 2;
            // Baseline at 70% of the height, moved up or down by at most 10% of it.
            float y = h * 0.7f + (mRandom.nextFloat() - 0.5f) * h * 0.2f;
            canvas.save();
            // Tilts the character by -20 to 20 degrees about its own position; save and restore
            // keep the tilt off the next one.
            canvas.rotate(mRandom.nextInt(41) - 20, x, y);
            canvas.drawText(String.valueOf(mCode.charAt(i)), x, y, mPaint);
            canvas.restore();
        }
        mPaint.setStrokeWidth(h / 30f + 1);
        for (int i = 0; i < LINES; i++) {
            mPaint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(w), mRandom.nextInt(h), mRandom.nextInt(w), mRandom.nextInt(h), mPaint);
        }
    }
}
