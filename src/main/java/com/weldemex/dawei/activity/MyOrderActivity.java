/*
 * Shows the user's orders in four swipeable tabs (all, paid, to-pay and refunded), each a separate
 * fragment in a view pager. A MagicIndicator tab strip built from the fragmentName labels sits
 * above the pager. Tapping a title moves the pager, and ViewPagerHelper moves the strip when the
 * user swipes. initData has no work to do here.
 */
package com.weldemex.dawei.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.MyOrderViewModel;
import com.weldemex.dawei.adapter.MainPagerAdapter;
import com.weldemex.dawei.databinding.ActivityMyOrderBinding;
import com.weldemex.dawei.fragement.order.MyOrderFragment;
import com.weldemex.dawei.fragement.order.PaidFragment;
import com.weldemex.dawei.fragement.order.RefundedFragment;
import com.weldemex.dawei.fragement.order.ToPaidFragment;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.widget.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyOrderActivity  extends MVBaseActivity<MyOrderViewModel, ActivityMyOrderBinding> {

    private MyOrderFragment myOrderFragment;
    private PaidFragment paidFragment;
    private ToPaidFragment toPaidFragment;
    private RefundedFragment refundedFragment;
    /**
     * Pager order. Index i here must match fragmentName[i], since titles and pages are paired only
     * by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab labels, one per fragment in the same order. getCount uses this array's length, so adding
     * a tab means adding to both lists.
     */
    private static final String[] fragmentName = new String[]{"全部", "已支付","待支付","已退款"};
    private MainPagerAdapter mainPagerAdapter;

    @Override
    public int getContentViewID() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setMo(mViewModel);

        myOrderFragment = new MyOrderFragment();
        paidFragment = new PaidFragment();
        toPaidFragment = new ToPaidFragment();
        refundedFragment = new RefundedFragment();

        fragments.add(myOrderFragment);
        fragments.add(paidFragment);
        fragments.add(toPaidFragment);
        fragments.add(refundedFragment);

        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mDataBinding.viewPagerMo.setAdapter(mainPagerAdapter);

        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the strip's width; the scroll pivot only matters when
        // the strip scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragmentName.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is grey #666666 and turns #E85525 when selected, the same color as
                // the indicator line.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(fragmentName[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E85525"));
                // index is final and captured per title, so each tap jumps to that title's own
                // page.
                simplePagerTitleView.setOnClickListener(view -> mDataBinding.viewPagerMo.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed size set below, 10dp wide and 6dp high.
                // A 3dp radius, half the height, fully rounds its ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The line's two ends use different easing while it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#E85525"));
                return indicator;
            }
        });
        mDataBinding.magicIndicatorMo.setNavigator(commonNavigator);
        // Binding after setNavigator lets the pager's scrolls and selections drive the strip, so
        // swipes and taps stay in step.
        ViewPagerHelper.bind(mDataBinding.magicIndicatorMo, mDataBinding.viewPagerMo);
    }

    @Override
    public void initData() {

    }
}
