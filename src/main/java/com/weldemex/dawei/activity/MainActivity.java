/*
 * Hosts the app's four bottom tabs (home, course center, works, mine) in a pager that cannot be
 * swiped and is driven by a MagicIndicator tab bar, and routes launch and notification intents to
 * a tab or to the event details screen. takeType reads the intent's "type" extra into mType and
 * the shared login flags, then initListener picks the tab from mType; onNewIntent and
 * onActivityResult run this routing again. setRefresh tells the home, course and mine fragments
 * whether each is the visible one, on page change, onStart and onStop. On startup the installed
 * version name is compared with the server's, which may show an update dialog that starts
 * UpdateService. EventBus messages can also switch tabs.
 */
package com.weldemex.dawei.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.MainPagerAdapter;
import com.weldemex.dawei.bean.MessageEvent;
import com.weldemex.dawei.bean.PositionEvent;
import com.weldemex.dawei.bean.VersionDataBean;
import com.weldemex.dawei.fragement.main.CourseCenterFragment;
import com.weldemex.dawei.fragement.main.HomeFragment;
import com.weldemex.dawei.fragement.main.MineFragment;
import com.weldemex.dawei.fragement.main.WorkCenterFragment;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.service.UpdateService;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.universal.OrdinaryBaseActivity;
import com.weldemex.dawei.utils.DataProvider;
import com.weldemex.dawei.utils.HxUtils;
import com.weldemex.dawei.utils.PermissionUtil;
import com.weldemex.dawei.utils.SpUtils;
import com.weldemex.dawei.widget.IndexViewPager;
import com.weldemex.dawei.widget.ToastShow;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends OrdinaryBaseActivity {

    /**
     * Pages are indexed 0 home, 1 course center, 2 works, 3 mine, matching the order fragments are
     * added in initData; swiping is disabled there, so pages change only through setCurrentItem.
     */
    public IndexViewPager mViewPager;
    private MagicIndicator magicIndicator;

    private MainPagerAdapter mainPagerAdapter;

    //图标
    private static final Integer[] mImgList = new Integer[]{R.mipmap.home_select, R.mipmap.study_select, R.mipmap.works_select, R.mipmap.my_select};
    /**
     * mImgList, mImgNoList and mDataLists are all indexed by tab position, so the three must keep
     * the same length and order as the fragments list.
     */
    private static final Integer[] mImgNoList = new Integer[]{R.mipmap.home_no_select, R.mipmap.study_no_select, R.mipmap.works_no_select, R.mipmap.my_no_select};
    private String[] mDataLists = new String[]{"首页", "课程中心", "作品", "我的"};
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Time of the last back press that only showed the exit hint; it is 0 until then, so the first
     * back press always shows the hint.
     */
    private long mExitTime;
    /**
     * Holds the raw type extra, which is null when the extra is absent; initListener maps "5" to
     * tab 1, "6" to tab 2 and "7" to event details, and anything else to tab 0.
     */
    public String mType = "1";//判断是否点击通知栏跳转进来的,默认从activity跳转来;
    private HomeFragment homeFragment;
    /**
     * The update dialog now showing; it is set to null after dismissal so the cancel and confirm
     * paths each dismiss it at most once.
     */
    private AlertDialog dialog;
    private MineFragment mineFragment;
    /**
     * Event id from the launch intent; when present and the user counts as logged in, initView
     * opens its event details.
     */
    private String groupId;
    private CourseCenterFragment courseCenterFragment;
    private WorkCenterFragment workCenterFragment;


    @Override
    public int getContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy, so the @Subscribe methods receive events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        mViewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        // takeType runs before the groupId check below, so IsLogin already reflects this intent's
        // type, and a type of "2" stops the event from opening.
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("groupId");
            takeType(getIntent());
        }

        //获取手机权限
        if (!XXPermissions.isHasPermission(this, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtil.getPermission(this, true, true);//获取手机相关权限、拍照录像权限
        }

        if (!TextUtils.isEmpty(groupId)) {
            if (ConstantNetUtils.IsLogin) {
                Intent intent = new Intent(this, EventDetailsActivity.class);
                intent.putExtra("id", groupId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void initData() {
        // The order of these adds fixes the tab indices used by setRefresh, getMessage,
        // onActivityResult and initListener.
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        courseCenterFragment = new CourseCenterFragment();
        workCenterFragment = new WorkCenterFragment();
        mineFragment = new MineFragment();
        fragments.add(homeFragment);
        fragments.add(courseCenterFragment);
        fragments.add(workCenterFragment);
        fragments.add(mineFragment);
        //取消ViewPager左右滑动
        mViewPager.setScanScroll(false);
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mainPagerAdapter);
        initMagicIndicator();
        initUpdateData();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tells the fragments which one is now visible before the status bar is restyled.
                setRefresh(position);
                // Position 3 is the mine tab, which gets a red status bar; the other tabs get a
                // white bar with dark font, with content fitted below the system windows.
                if (position == 3) {
                    ImmersionBar.with(MainActivity.this)
                            .transparentStatusBar()  //透明状态栏，不写默认透明色
                            .statusBarColor(R.color.bg_red)
                            .init();
                } else {
                    ImmersionBar.with(MainActivity.this)
                            .transparentStatusBar()  //透明状态栏，不写默认透明色
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)   //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                            .fitsSystemWindows(true)
                            .init();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applies the tab chosen by the mType that takeType stored; without this call the pager
        // keeps its default page 0 whatever the type.
        initListener();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the bar instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataLists.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView simplePagerTitleView;   //用于自定义
                simplePagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own icon-and-label view, and the listener below keeps
                // references to these views so it restyles only this tab.
                View view = LayoutInflater.from(context).inflate(R.layout.item_main_bottem, null);
                ImageView titleImg = view.findViewById(R.id.title_img);
                TextView titleText = view.findViewById(R.id.title_text);
                titleImg.setImageResource(mImgNoList[index]);
                titleText.setText(mDataLists[index]);
                simplePagerTitleView.setContentView(view);
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(getColor(R.color.text_bottom));
                        titleImg.setImageResource(mImgList[index]);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(getColor(R.color.bottombar_tab_off));
                        titleImg.setImageResource(mImgNoList[index]);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // The scale shrinks linearly as the tab is left: leavePercent 0 gives 1.3,
                        // 0.5 gives 1.1 and 1 gives about 0.9.
                        float v = leavePercent * -0.40000004f + 1.3f;
                        titleImg.setScaleX(v);
                        titleImg.setScaleY(v);
                        titleText.setScaleX(v);
                        titleText.setScaleY(v);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // The scale grows linearly as the tab is entered: enterPercent 0 gives
                        // 0.8, 0.5 gives 0.95 and 1 gives 1.1.
                        float v = enterPercent * 0.3f + 0.8f;
                        titleImg.setScaleX(v);
                        titleImg.setScaleY(v);
                        titleText.setScaleX(v);
                        titleText.setScaleY(v);
                    }
                });
                // Tapping a title only moves the pager; the binding below then fires onSelected
                // and onDeselected to do the styling.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);     //为MagicIndicator绑定commonNavigator
        // The binding forwards pager scroll and selection events to the navigator, which drives
        // the onEnter and onLeave scaling above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);       //将MagicIndicator和ViewPager进行绑定
    }

    //用于点击已经保存过localActivity的时候，通知是否刷新
    @Override
    protected void onStart() {
        super.onStart();
        // Notifies the visible fragment again when the activity returns to the foreground.
        setRefresh(mViewPager.getCurrentItem());
    }

    /**
     * Each fragment gets true only when position is its own index (0 home, 1 course, 3 mine), and
     * the works fragment is never notified; a position that matches no tab, such as 100 from
     * onStop, makes all three false.
     */
    private void setRefresh(int position) {
        if (homeFragment != null) {
            homeFragment.fragmentStatus(position == 0);
        }
        if (mineFragment != null) {
            mineFragment.fragmentStatus(position == 3);
        }
        if (courseCenterFragment != null) {
            courseCenterFragment.fragmentStatus(position == 1);
        }
    }

    /*
     * 通知切换后台
     * */
    @Override
    protected void onStop() {
        super.onStop();
        setRefresh(100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("requestCode:" + requestCode + ";;resultCode:" + resultCode + ";;data" + data);
        // Result code 1009 switches to the works tab; otherwise, when logged in, mType resets to
        // "1" so initListener falls through to the home tab.
        if (resultCode == 1009) {
            mViewPager.setCurrentItem(2);
        } else if (ConstantNetUtils.IsLogin) {
            mType = "1";
            initListener();
        }
    }

    //singleTask：已打开时通知栏推送的intent到这里；没有type的（消息列表返回）保留消息选的页
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because initListener reads extraJson from getIntent(); without it a
        // type 7 push would read the extra from the old intent.
        setIntent(intent);
        if (intent.getStringExtra("type") != null) {
            takeType(intent);
            initListener();
        }
    }

    //打开本页的type（通知栏推送的，或没有）即登录方式
    private void takeType(Intent intent) {
        // A missing extra gives null, and "2".equals(null) is false, so IsLogin becomes true; only
        // type "2" marks the user as not logged in. The value is also saved to preferences and
        // copied to loginMethod.
        mType = intent.getStringExtra("type");
        ConstantNetUtils.IsLogin = !"2".equals(mType);
        SpUtils.setString(MainActivity.this, "mType", mType);
        ConstantNetUtils.loginMethod = mType;
    }

    public void initListener() {
        // Types 5 and 6 set IsLogin to true and jump to the course center and works tabs; type 7
        // keeps the current tab and opens the event only when extraJson is non-empty.
        if ("5".equals(mType)) {
            ConstantNetUtils.IsLogin = true;
            mViewPager.setCurrentItem(1);
        } else
            if ("6".equals(mType)) {
                ConstantNetUtils.IsLogin = true;
                mViewPager.setCurrentItem(2);
            } else if ("7".equals(mType)) {//消息推送，从通知栏到相同活动页面

                String extraJson = getIntent().getStringExtra("extraJson");
                if (!TextUtils.isEmpty(extraJson)) {
                    Intent intent = new Intent(this, EventDetailsActivity.class);
                    intent.putExtra("id", extraJson);
                    startActivity(intent);
                }
                LogUtils.i("消息推送从通知栏到相同活动页面");

            } else {
                // Any other type, including null and "1", returns to the home tab.
                mViewPager.setCurrentItem(0);
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPosition(PositionEvent positionEvent) {
        positionEvent.getPosition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent messageEvent) {

        if (messageEvent == null) {
            return;
        }
        // Push types 2 and 3 open the works tab, and 1, 4, 5 and 7 open the course center; any
        // other value leaves the tab unchanged.
        switch (messageEvent.getPushType()) {
            case 2:
            case 3:
                mViewPager.setCurrentItem(2);
                break;
            case 7:
                mViewPager.setCurrentItem(1);
                break;
            case 1:
            case 4:
            case 5:
                mViewPager.setCurrentItem(1);
                break;

        }
    }

    private void initUpdateData() {
        try {
            // Appending "" turns a null versionName into the text "null" instead of a null
            // reference.
            String localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "";

            //保存到本地版本号
            DataProvider.setLocalVersion(localVersion);

            Net.buildVesion("https://app.example/online/homeschool/campus/newLessonBoxRenew", new NetCallBack<Result<VersionDataBean>>() {
                @Override
                public void onResponse(Result<VersionDataBean> response, int myid) {
                    VersionDataBean data = response.getData();
                    if (data == null) {
                        return;
                    }
                    // The raw server version, with its V prefix, is saved before the prefix is
                    // removed for the comparison.
                    SpUtils.setString(MainActivity.this.getApplicationContext(), "version", data.getVersion());

                    // replaceAll removes every "V", so "V2.1.0" becomes "2.1.0", which is then
                    // compared with a local name such as "2.0.5".
                    String version = data.getVersion().replaceAll("V", "");
                    //通过return的返回值判断
                    //结果为1表示a>b
                    //结果为-1表示a<b
                    //结果为0表示a=b
                    int versionComparison = HxUtils.VersionComparison(version, localVersion);
                    // Only a strictly newer server version shows the prompt; an equal or older one
                    // does nothing.
                    if (versionComparison == 1) {
                        //显示更新提示框
                        showDialogUpdate(version, data.getLog(), data.getDown_href(), data.isIs_mandatory_update());
                    }
                }

                @Override
                public void myError(Call call, Exception e, int myid) {

                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showDialogUpdate(String version, String log, String downLoadUrl, boolean isForceUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_personal_info_write, null);
        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        TextView tvUpdateTitle = view.findViewById(R.id.tv_update_title);
        TextView tvUpdateContent = view.findViewById(R.id.tv_update_content);
        tvUpdateTitle.setText("最新版本：" + "V" + version);
        tvUpdateContent.setText("更新内容：" + log);

        // A forced update hides the cancel button and makes the dialog non-cancelable, leaving
        // confirm as the only button.
        cancelBtn.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        builder.setView(view);
        builder.setCancelable(!isForceUpdate);
        // show() returns the dialog, which is kept in the field so that confirm and cancel can
        // dismiss it.
        dialog = builder.show();
        view.findViewById(R.id.btn_sure).setOnClickListener(v ->
        {
            startToUpdata(downLoadUrl);
        });

        cancelBtn.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        });
    }

    private void startToUpdata(String downLoadUrl) {
        // The download URL goes to UpdateService as the apkUrl extra, and the dialog is dismissed
        // once the service has been started.
        Intent service = new Intent(getApplicationContext(), UpdateService.class);
        service.putExtra("apkUrl", downLoadUrl);
        service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(service);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 监听是否点击了返回键
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断是否在两秒之内连续点击返回键，是则退出，否则不退出
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastShow.warn(MainActivity.this, "再按一次退出程序");
                //将系统当前的时间赋值给exitTime
                mExitTime = System.currentTimeMillis();

            } else {
                System.exit(0);
            }
            // Returning true consumes every back press, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

}
