/*
 * Full-screen swipeable picture browser, started through start() with the URLs, the tapped index
 * and the thumbnails' screen rectangles. initData clamps the index, fills the ViewPager through
 * the inner adapter, and keeps the "n/total" counter in step with page changes. If a rectangle
 * exists for the start page, it scales the pager down onto that thumbnail and animates it back to
 * full size. Both the opening and the closing skip the window transition, so that zoom is the only
 * visible animation.
 */
package com.weldemex.dawei.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.universal.OrdinaryBaseActivity;
import com.weldemex.dawei.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture browser: swipe through the pictures, starting at the tapped one, which
 * opens zooming out of its thumbnail. A tap closes it.
 */
public class JBrowseImgActivity extends OrdinaryBaseActivity {
    /**
     * Intent extra keys shared by start() and initData.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_RECTS = "rects";

    private ArrayList<String> mUrls;
    private ViewPager mPager;
    private TextView mIndex;

    /** rects: where each thumbnail sits on screen, in the same order as urls. */
    public static void start(Activity activity, ArrayList<String> urls, int position, List<Rect> rects) {
        Intent intent = new Intent(activity, JBrowseImgActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        if (rects != null) {
            // The rectangles are copied into an ArrayList because the Intent takes only ArrayLists
            // of Parcelables.
            intent.putParcelableArrayListExtra(EXTRA_RECTS, new ArrayList<>(rects));
        }
        activity.startActivity(intent);
        // No window animation, so the zoom from the thumbnail is not mixed with a slide or fade.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_jbrowse_img;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPager = findViewById(R.id.vp_jbi);
        mIndex = findViewById(R.id.tv_jbi_index);
    }

    @Override
    public void initData() {
        mUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        // Clamps the index into the list. With 3 URLs, 5 becomes 2 and -1 becomes 0; an empty list
        // gives min(x, -1), then max(0, -1) = 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), mUrls.size() - 1));
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                showIndex(p);
            }
        });
        // The jump is not smooth, so the pager opens directly on the tapped picture.
        mPager.setCurrentItem(position, false);
        // The listener only covers later page changes, so the counter for the start page is set
        // here, including page 0.
        showIndex(position);
        ArrayList<Rect> rects = getIntent().getParcelableArrayListExtra(EXTRA_RECTS);
        // A missing list, a list too short for the position, or a null entry opens the pager at
        // full size with no zoom.
        if (rects != null && position < rects.size() && rects.get(position) != null) {
            zoomFrom(rects.get(position));
        }
    }

    private void showIndex(int position) {
        mIndex.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    /** Grows the pager from the thumbnail's area on screen to full size. */
    private void zoomFrom(Rect from) {
        // Posted so that it runs after layout; before that, the pager's width and height can still
        // be 0, and the zoom is skipped.
        mPager.post(() -> {
            int w = mPager.getWidth();
            int h = mPager.getHeight();
            if (w == 0 || h == 0 || from.isEmpty()) {
                return;
            }
            int[] location = new int[2];
            mPager.getLocationOnScreen(location);
            // With the pivot at the top-left corner, scale and translation both refer to the same
            // point as the rectangle's left and top.
            mPager.setPivotX(0);
            mPager.setPivotY(0);
            // For example, a 200x150 thumbnail at (40, 300) over a 1080x1920 pager at (0, 0) gives
            // a scale of about 0.185 x 0.078 and a translation of (40, 300).
            mPager.setScaleX((float) from.width() / w);
            mPager.setScaleY((float) from.height() / h);
            mPager.setTranslationX(from.left - location[0]);
            mPager.setTranslationY(from.top - location[1]);
            // The pager then animates back to scale 1 with no offset over 250 ms.
            mPager.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(250).start();
        });
    }

    /**
     * Builds each page's ImageView on demand and removes it when the pager drops the page.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any picture closes the browser.
            image.setOnClickListener(v -> finish());
            // Hands the URL, the error picture and the view to GlideUtils.
            GlideUtils.showResPhotoError(JBrowseImgActivity.this, mUrls.get(position), R.mipmap.error_picture, image);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself, so identity is the match.
            return view == object;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closes without a window animation, matching start().
        overridePendingTransition(0, 0);
    }
}
