/*
 * Shows a two-tab work center, with live lessons and recorded lessons, in a ViewPager and a
 * MagicIndicator tab strip bound to it. initData builds the two child fragments and a matching
 * list of tab titles, and gives the fragments to WCViewPagerAdapter. It then builds a
 * CommonNavigator whose adapter draws one title per entry in mDataList. ViewPagerHelper keeps the
 * strip and the pager in step both ways. The search bar opens WorkCenterSearchActivity for the tab
 * in view, but only when the user is logged in.
 */
package com.weldemex.dawei.fragement.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.WorkCenterSearchActivity;
import com.weldemex.dawei.adapter.WCViewPagerAdapter;
import com.weldemex.dawei.databinding.FragmentWorkCenterBinding;
import com.weldemex.dawei.fragement.viewModel.WorkCenterViewModel;
import com.weldemex.dawei.fragement.work.LiveLessonFragment;
import com.weldemex.dawei.fragement.work.RecordedLessonFragment;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.ToastShow;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class WorkCenterFragment extends LJBaseFragment<WorkCenterViewModel, FragmentWorkCenterBinding> {
    @Override
    public void initView(View v) {
        // Binds the view model to the layout so its expressions can read it.
        mDataBinding.setWorkCenter(mViewModel);
    }

    @Override
    public void initData() {

        // The two fragment instances are kept in fields as well as in mFragments.
        liveLessonFragment = new LiveLessonFragment();//直播课
        recordedLessonFragment = new RecordedLessonFragment();//录播课
        // mDataList and mFragments must stay in the same order, because title index i selects
        // pager page i through setCurrentItem. Adding a tab means appending to both lists.
        mDataList = new ArrayList<>();
        mDataList.add("直播课");
        mDataList.add("录播课");
        mFragments = new ArrayList<>();
        mFragments.add(liveLessonFragment);
        mFragments.add(recordedLessonFragment);
        // Child fragments go through getChildFragmentManager, so their lifecycle is nested under
        // this fragment. The third argument is passed as null.
        wcViewPagerAdapter = new WCViewPagerAdapter(getChildFragmentManager(), mFragments, null);
        mDataBinding.vpWc.setAdapter(wcViewPagerAdapter);


        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the navigator width instead of letting the
        // strip scroll, which suits a fixed two-tab bar.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, not the fragment list, so the two lists
                // must be kept the same length.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal grey to the selected orange
                // as the pager scrolls between tabs.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#E85525"));
                simplePagerTitleView.setTextSize(16);
                // index is captured per title, so tapping the second title calls
                // setCurrentItem(1).
                simplePagerTitleView.setOnClickListener(view -> mDataBinding.vpWc.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text rather than to the whole
                // tab cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#E85525"));
                return indicator;
            }
        });
        mDataBinding.miWc.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mDataBinding.miWc, mDataBinding.vpWc);
        //进行搜索
        mDataBinding.llSs.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                    // Guests only get a warning toast, shown with the application context, and the
                    // search screen is not opened.
                    if (!ConstantNetUtils.IsLogin ){
                        ToastShow.warn(DaweiApplication.get(), "您当前为游客登录，部分功能无法使用");
                    } else {
                        // The "type" extra is the page index plus one, so the live tab sends 1 and
                        // the recorded tab sends 2.
                        startActivity(new Intent(getActivity(), WorkCenterSearchActivity.class).putExtra("type", mDataBinding.vpWc.getCurrentItem() + 1));
                    }
            }

        });
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_work_center;
    }

    /**
     * These fields are filled in initData and are not used before it runs.
     */
    private WCViewPagerAdapter wcViewPagerAdapter;
    private List<Fragment> mFragments;
    private List<String> mDataList;
    private LiveLessonFragment liveLessonFragment;
    private RecordedLessonFragment recordedLessonFragment;

}
