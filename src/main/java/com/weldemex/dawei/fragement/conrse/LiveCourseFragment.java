/*
 * Shows a pull-to-refresh list of live courses that the view model loads into the adapter, and
 * keeps it fresh with a 30-second timer that the view model switches on and off through its
 * refresh flag. Tapping a course remembers it and passes it to the view model's verification. A
 * global room notifier, subscribed in initView and dropped in onDestroyView, reports joining and
 * leaving that course's classroom to the view model, and opens the evaluation page when the class
 * ends. The parent sets two flags through fragmentStatus: fragmentDisplay gates room events and
 * display gates timer requests.
 */
package com.weldemex.dawei.fragement.conrse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.LiveCourseAdapter;
import com.weldemex.dawei.bean.ZhiBoBean;
import com.weldemex.dawei.databinding.FragmentLiveCourseBinding;
import com.weldemex.dawei.fragement.viewModel.LiveCourseViewModel;
import com.weldemex.dawei.ui.AfterEvaluationActivity;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.cytato.liveui.listener.GlobalNotifier;

import java.util.Timer;
import java.util.TimerTask;

/***
 * 直播课程
 */
public class LiveCourseFragment extends LJBaseFragment<LiveCourseViewModel, FragmentLiveCourseBinding> {
    /**
     * Non-null only while timed refreshing runs; stareTimer checks for null so that a second
     * schedule is never started.
     */
    private Timer timer = null;
    /**
     * Set by the parent and read on the timer thread; while false, each tick returns without
     * sending a request.
     */
    private boolean display = false;
    /**
     * While false, every room event is ignored, so a hidden tab does not report class status.
     */
    private boolean fragmentDisplay;
    /**
     * The course last tapped in the list; room events do nothing until it is set.
     */
    private ZhiBoBean zhiBoBean;
    private LiveCourseAdapter liveCourseAdapter;
    /** Subscribed when the view is made and unsubscribed when it is destroyed. */
    private GlobalNotifier.OnGlobalNotifier roomNotifier;

    /*********************生命周期*****************************/
    @Override
    public void initView(View view) {
        mDataBinding.setLiveCourse(mViewModel);
        mDataBinding.srLc.setRefreshHeader(new ClassicsHeader(getActivity()));
        // A pull-down repeats the same request that initData sends first.
        mDataBinding.srLc.setOnRefreshListener(refreshLayout -> mViewModel.getZhiBoData(liveCourseAdapter));
        // Load-more is off because the whole list comes from the one request.
        mDataBinding.srLc.setEnableLoadmore(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mDataBinding.rvLc.setLayoutManager(manager);
        // The adapter starts with no data; the view model fills it on each load.
        liveCourseAdapter = new LiveCourseAdapter(null);
        mDataBinding.rvLc.setAdapter(liveCourseAdapter);
        // The course is stored before verification so that later join, exit and end events refer
        // to the course the user just opened.
        liveCourseAdapter.setOnRefreshList(zhiBoBean -> {
            this.zhiBoBean = zhiBoBean;
            mViewModel.verification(getActivity(), zhiBoBean, liveCourseAdapter);
        });
        //订阅监听课程状态
        roomNotifier = (type, info) -> {
            if (!fragmentDisplay) return;
            if (zhiBoBean == null) return;
            switch (type) {
                case JOIN_ROOM_SUCCESS:
                    LogUtils.i("进房成功");
                    String classRoomId = zhiBoBean.getClassRoomId();
                    // Joining sends status "1" for this classroom; exiting sends "2".
                    mViewModel.inTheClassStatus(classRoomId, "1");
                    break;
                case EXIT_ROOM:
                    LogUtils.i("退出教室");
                    String classRoomId2 = zhiBoBean.getClassRoomId();
                    mViewModel.inTheClassStatus(classRoomId2, "2");
                    break;
                case STATE_CLASS_END:
                    // The evaluation page opens 1500 ms after the class ends, if the fragment is
                    // still attached; zhiBoBean is read when the delay fires, not when the event
                    // arrives.
                    mDataBinding.srLc.postDelayed(() -> {
                        // The fragment may be detached during the delay, and startActivity on a
                        // detached fragment throws IllegalStateException.
                        if (!isAdded()) return;
                        Intent intent = new Intent(getActivity(), AfterEvaluationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("classname", zhiBoBean.getClassName());
                        if (!TextUtils.isEmpty(zhiBoBean.getStartTimes())) {
                            // Only the part of startTimes before the first whitespace is kept,
                            // followed by three spaces and startTime-endTime; for example, "X Y"
                            // with "9:00" and "10:00" gives "X   9:00-10:00". When startTimes is
                            // empty, the classtime extra is left out.
                            String time = zhiBoBean.getStartTimes().split("\\s+")[0] + "   " + zhiBoBean.getStartTime() + "-" + zhiBoBean.getEndTime();
                            bundle.putString("classtime", time);
                        }
                        bundle.putString("teacher", zhiBoBean.getTeacherName());
                        bundle.putString("roomid", zhiBoBean.getClassRoomId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }, 1500);
                    break;
                default:
                    break;
            }
        };
        // Subscribed on every view creation, which pairs with the unsubscribe in onDestroyView.
        GlobalNotifier.getInstance().subscribe(roomNotifier);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here keeps a destroyed view from getting room events; initView subscribes
        // again when the view is rebuilt.
        GlobalNotifier.getInstance().unSubscribe(roomNotifier);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The timer belongs to the fragment rather than the view, so it is cancelled only at full
        // destroy, by a false refresh value, or by its own tick conditions.
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshLoading(mDataBinding.srLc);
        showTypeUI(mDataBinding.svLc);
    }

    @Override
    public void initData() {
        // The first load runs before the refresh flag is observed; the view model's later refresh
        // values start or stop the timer.
        mViewModel.getZhiBoData(liveCourseAdapter);
        mViewModel.refresh.observe(this, aBoolean -> {
            if (aBoolean) {
                //开启定时器刷
                stareTimer();
            } else {
                //停止定时器刷新
                stopTimer();
            }
        });
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_live_course;
    }

    /*******************
     * 功能代码块
     *************************************************************/
    public void fragmentStatus(boolean parentStatus, boolean fragmentDisplay) {
        // parentStatus feeds display (timer requests) and fragmentDisplay feeds room events; the
        // parent sends them separately.
        try {
            this.display = parentStatus;
            this.fragmentDisplay = fragmentDisplay;
        } catch (Exception e) {
            e.getMessage();
        }

    }


    /**
     * 定时器流程
     */

    private void stareTimer() {
        // With no network, any running timer is stopped and nothing is scheduled; a later true
        // refresh value tries again.
        if (!NetCheckUtil.checkNet(getContext())) {
            stopTimer();
            return;
        }
        // A timer that already exists is reused, so repeated true values do not stack schedules.
        if (timer == null) {
            timer = new Timer();
            // The first tick runs at once and then every 30000 ms on the Timer's own background
            // thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!display) return;
                    // Above 60 * 1000 the timer stops itself. From 16 to 60000, a request is sent
                    // only once 180 s have passed since the view model's timestamp. At 15 or less,
                    // every tick sends a request. For example, 30000 with a timestamp 100 s old
                    // skips; at 190 s it sends.
                    long shortestTime = mViewModel.shortest_livebroadcast_time.getValue();
                    //大于1分钟时停止定时器
                    if (shortestTime > 60 * 1000) {
                        stopTimer();
                        return;
                    }
                    if (shortestTime > 15) {
                        long timestamp = mViewModel.timestamp.getValue();
                        // Whole seconds elapsed since the view model's timestamp, in milliseconds,
                        // was taken.
                        long count = (System.currentTimeMillis() - timestamp) / 1000;
                        if (count < 3 * 60) return;//180s 内不发请求
                    }
                    mViewModel.getZhiBoData(liveCourseAdapter);
                }
            }, 0, 30000);//30S
        }
    }

    /**
     * Safe to call repeatedly; nulling the field lets stareTimer build a new timer later.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
