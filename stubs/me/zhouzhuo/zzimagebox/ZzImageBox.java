/* Stand-in for zzimagebox's ZzImageBox (not served on Maven Central): square thumbnails, four to a
 * row, each with a delete mark, followed by an add cell; taps go to the click listener. */
package me.zhouzhuo.zzimagebox;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZzImageBox extends ViewGroup {
    private static final int COLUMNS = 4;
    /** Images added by path are local files. */
    private static final String TYPE_LOCAL = "local";

    private final List<String> mImages = new ArrayList<>();
    private final int mGap;
    private OnlineImageLoader mLoader;
    private AbsOnImageClickListener mListener;

    public ZzImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (8 * getResources().getDisplayMetrics().density);
        rebuild();
    }

    public void setOnlineImageLoader(OnlineImageLoader loader) {
        mLoader = loader;
        rebuild();
    }

    public void setOnImageClickListener(AbsOnImageClickListener listener) {
        mListener = listener;
    }

    public void addImage(String path) {
        mImages.add(path);
        rebuild();
    }

    public void removeImage(int index) {
        if (index >= 0 && index < mImages.size()) {
            mImages.remove(index);
            rebuild();
        }
    }

    public List<String> getAllImages() {
        return new ArrayList<>(mImages);
    }

    private void rebuild() {
        removeAllViews();
        Context context = getContext();
        for (int i = 0; i < mImages.size(); i++) {
            final int index = i;
            final String path = mImages.get(i);
            FrameLayout cell = new FrameLayout(context);
            final ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            if (mLoader != null) {
                mLoader.onLoadImage(image, path);
            } else {
                image.setImageURI(Uri.fromFile(new File(path)));
            }
            image.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onImageClick(index, TYPE_LOCAL, path, -1, image, null);
                }
            });
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(0xFFFFFFFF);
            delete.setGravity(Gravity.CENTER);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0x99000000);
            delete.setBackground(dot);
            int size = mGap * 3;
            delete.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onDeleteClick(index, TYPE_LOCAL, path, index, null);
                } else {
                    removeImage(index);
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            addView(cell);
        }
        TextView add = new TextView(context);
        add.setText("+");
        add.setTextSize(32);
        add.setTextColor(0xFF999999);
        add.setGravity(Gravity.CENTER);
        add.setBackgroundColor(0xFFEEEEEE);
        add.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAddClick();
            }
        });
        addView(add);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * mGap;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    private int cellSize(int width) {
        int free = width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mGap;
        return Math.max(0, free / COLUMNS);
    }

    public interface OnlineImageLoader {
        void onLoadImage(ImageView iv, String url);
    }

    public abstract static class AbsOnImageClickListener {
        public abstract void onDeleteClick(int index, String type, String path, int delIndex, String tag);

        public abstract void onAddClick();

        /** onlineIndex is -1 for a local image. */
        public abstract void onImageClick(int index, String type, String path, int onlineIndex, ImageView imageView, String tag);
    }
}
