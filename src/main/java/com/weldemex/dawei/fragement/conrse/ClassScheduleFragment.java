/*
 * Shows the user's class timetable: a calendar that marks days with classes, year and month
 * spinners kept in step with it, a list of the selected day's classes and a list of all classes
 * from 2020-06-01 onward. Selections and pull-to-refresh call the view model, whose LiveData
 * results are observed in initData and pushed into the two adapters and the calendar. A 30-second
 * Timer re-requests data while either view-model refresh flag is true. A GlobalNotifier
 * subscription reports classroom join, exit and class-end events for the last class the user
 * tapped.
 */
package com.weldemex.dawei.fragement.conrse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.adapter.AllCoursesAdapter;
import com.weldemex.dawei.adapter.CourseDayAdapter;
import com.weldemex.dawei.bean.KebiaoBean;
import com.weldemex.dawei.databinding.FragmentClassScheduleBinding;
import com.weldemex.dawei.fragement.viewModel.ClassScheduleViewModel;
import com.weldemex.dawei.ui.AfterEvaluationActivity;
import com.weldemex.dawei.universal.LJBaseFragment;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.utils.DateUtils;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.cytato.liveui.listener.GlobalNotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ClassScheduleFragment extends LJBaseFragment<ClassScheduleViewModel, FragmentClassScheduleBinding> {
    /** The last day of the year list's last year (2030). */
    private static final String ALL_COURSES_END = "2030-12-31";

    private CourseDayAdapter courseDayAdapter;
    private AllCoursesAdapter allCoursesAdapter;

    /**
     * Selected year and 1-based month, shared by the spinners, the calendar callbacks and every
     * getKebiaoData request.
     */
    private int mYear, mMouth;
    //时间选择
    private List<String> yearList = new ArrayList<>();
    /**
     * Month labels for the month spinner, where index 0 is month 1.
     */
    private LinkedList<String> monthList;


    /**
     * At most one Timer exists at a time; stareTimer only creates one while this is null and
     * stopTimer resets it to null.
     */
    private Timer timer = null;

    /**
     * Set through fragmentStatus; when false, roomNotifier ignores every event.
     */
    private boolean fragmentDisplay;
    /**
     * Set through fragmentStatus; when false, each timer tick returns without requesting anything.
     */
    private boolean display = false;
    //进入教室的参数
    private KebiaoBean.KebiaoBean3 kebiaoBean;
    //所选择的日期
    private String thatday_data;
    /**
     * Kept in a field so onDestroyView can unsubscribe the same listener instance that initView
     * subscribed.
     */
    private GlobalNotifier.OnGlobalNotifier roomNotifier;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_class_schedule;
    }


    @Override
    public void initView(View view) {
        mDataBinding.setClassSchedule(mViewModel);
        mDataBinding.srCs.setRefreshHeader(new ClassicsHeader(getActivity()));
        // finishRefresh(2000) closes the header after a fixed 2000 ms delay rather than waiting
        // for the three requests below.
        mDataBinding.srCs.setOnRefreshListener(refreshLayout -> {
            mDataBinding.srCs.finishRefresh(2000);
            mViewModel.changeDate(thatday_data);//请求当日的课程
            mViewModel.getKebiaoData(mYear,mMouth);//请求历史课表数据
            // The all-courses range runs to the end of the year list's last year.
            mViewModel.getAllKebiaoData("2020-06-01",ALL_COURSES_END);//曾经的和未来的课程
        });
        mDataBinding.srCs.setEnableLoadmore(false);
        //近期课程
        LinearLayoutManager nowCourse_manager=new LinearLayoutManager(getActivity());
        nowCourse_manager.setOrientation(RecyclerView.VERTICAL);
        mDataBinding.rvNowCourse.setLayoutManager(nowCourse_manager);
        courseDayAdapter=new CourseDayAdapter(null);
        mDataBinding.rvNowCourse.setAdapter(courseDayAdapter);
        // The tapped class is stored in kebiaoBean so the room notifier can use its room id and
        // details later; a class in CLASS_ONGOING state goes through verification with the
        // selected date, any other state requests a token.
        courseDayAdapter.setOnClickEvent((v, k) -> {
            if(k==null){
                return;
            }
            kebiaoBean=k;
            if("CLASS_ONGOING".equals(k.getClassState())){
                mViewModel.verification(getActivity(),k,thatday_data);
            }else {
                mViewModel.getToken(getActivity(),k);
            }

        });
        //全部课程列表
        LinearLayoutManager allCourse_manager=new LinearLayoutManager(getActivity());
        allCourse_manager.setOrientation(RecyclerView.VERTICAL);
        mDataBinding.rvAllCourse.setLayoutManager(allCourse_manager);
        allCoursesAdapter=new AllCoursesAdapter(null);
        mDataBinding.rvAllCourse.setAdapter(allCoursesAdapter);
        // Same handling as the near-term list, so a tap in either list becomes the class the room
        // events refer to.
        allCoursesAdapter.setOnClickEvent((v, k) -> {
            if(k==null){
                return;
            }
            kebiaoBean=k;
            if("CLASS_ONGOING".equals(k.getClassState())){
                mViewModel.verification(getActivity(),k,thatday_data);
            }else {
                mViewModel.getToken(getActivity(),k);
            }
        });

        // Sets the spinners' initial indexes before initializeDateSelectionControl attaches their
        // listeners.
        initializationTimeSelection();//年月选择
        initializeDateSelectionControl();//其他时间选择及事件

        // Made on every initView call and removed when the view is destroyed.
        roomNotifier = (event, data) -> {
            // Events are dropped when the fragment is flagged as not displayed or no class has
            // been tapped yet, because every branch reads kebiaoBean.
            if(!fragmentDisplay){
                return;
            }
            if(kebiaoBean==null){
                return;
            }
            switch (event) {
                case JOIN_ROOM_SUCCESS://进房成功
                    LogUtils.i("进房成功");
                    //调用已进入教室的接口
                    String room = kebiaoBean.getClassRoomId();
                    // The status argument is "1" after joining the room and "2" after leaving it,
                    // both for the tapped class's room id.
                    mViewModel.inTheClassStatus(room,"1");
                    break;
                case EXIT_ROOM:
                    LogUtils.i("退出教室");
                    //调用退出教室的接口
                    String room1 = kebiaoBean.getClassRoomId();
                    mViewModel.inTheClassStatus(room1,"2");
                    break;
                case STATE_CLASS_END:
                    //课程结束去评价页面
                    mDataBinding.srCs.postDelayed(() -> {
                        if(!isAdded()){
                            return;
                        }
                        Intent intent=new Intent(getActivity(), AfterEvaluationActivity.class);
                        Bundle bundle=new Bundle();
                        if(kebiaoBean.getClassName()!=null){
                            bundle.putString("classname",kebiaoBean.getClassName());
                        }
                        // The class time extra is sent only when a begin date exists, formatted as
                        // begin date, three spaces, then start-end time.
                        if(!TextUtils.isEmpty(kebiaoBean.getBeginDate())){
                            bundle.putString("classtime",kebiaoBean.getBeginDate()+"   "+kebiaoBean.getStartTime()+"-"+kebiaoBean.getEndTime());
                        }
                        bundle.putString("teacher",kebiaoBean.getTeacherName());
                        bundle.putString("roomid",kebiaoBean.getClassRoomId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    },1500);
                    break;
            }
        };
        GlobalNotifier.getInstance().subscribe(roomNotifier);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here matches the subscribe in initView, so a recreated view never leaves
        // an earlier listener registered.
        GlobalNotifier.getInstance().unSubscribe(roomNotifier);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels the refresh timer, which otherwise keeps running after the fragment is gone.
        stopTimer();
        super.onDestroy();
    }

    /**
     * 设置 fragment 的显示状态
     */
    public void fragmentStatus(boolean full_screen,boolean noSkipCurrentClass){
        // full_screen gates the timer ticks and noSkipCurrentClass gates the room events.
        try {
            display=full_screen;
            fragmentDisplay=noSkipCurrentClass;
        }catch (Exception e){
            e.getMessage();
        }

    }






    @Override
    public void initData() {
        // The timer runs while either refreshChange or refreshKebiao is true and is stopped only
        // when both are false.
        mViewModel.refreshChange.observe(this,b->{
            if(b){
                stareTimer();
            }else {
                if(!mViewModel.refreshKebiao.getValue()){
                    stopTimer();
                }
            }
        });
        mViewModel.refreshKebiao.observe(this,b->{
            if(b){
                stareTimer();
            }else {
                if(!mViewModel.refreshChange.getValue()){
                    stopTimer();
                }

            }
        });
        //所选择课程
        mViewModel.courseAataDay.observe(this,d->{
            // A null or empty result is replaced with an empty list so the adapter clears its old
            // rows.
            if(d!=null&&d.size()>0){
                courseDayAdapter.setNewData(d);
            }else {
                List<KebiaoBean.KebiaoBean3> date=new ArrayList<>();
                courseDayAdapter.setNewData(date);
            }

        });
        //全部课程
        mViewModel.allAataMonth.observe(this,d2->{
            if(d2!=null&&d2.size()>0){
                allCoursesAdapter.setNewData(d2);
            }else {
                List<KebiaoBean.KebiaoBean3> date=new ArrayList<>();
                allCoursesAdapter.setNewData(date);
            }

        });
        //课表数据
        mViewModel.timetableData.observe(this,tt->{
            LogUtils.i("内容是："+tt);
            // Keyed by Calendar.toString(), the calendar view's scheme-date map format.
            Map<String, Calendar> combined = new HashMap<>();//最终使用格式
            if(tt!=null&&tt.size()>0){
                for(String a:tt){
                    try {
                        String[] arr = a.split("-");
                        // Entries need at least year, month and day; for "2024-05-07" the parts
                        // parse to 2024, 5 and 7, and an unparsable entry is skipped by the catch.
                        if(arr.length<3){continue;}
                        int year=Integer.parseInt(arr[0]);
                        int month=Integer.parseInt(arr[1]);
                        int day=Integer.parseInt(arr[2]);
                        LogUtils.i("内容是："+year+"=="+month+"=="+day);
                        // Two entries for the same date produce the same key, so the date is
                        // marked only once.
                        Calendar calendar1 = getSchemeCalendar(year, month, day, 0xFF40db25, "课");//年月日相同时,后一个对象会覆盖前一个对象
                        combined.put(calendar1.toString(),calendar1);
                    }catch (Exception e){
                        e.getMessage();
                    }
                }

            }
            LogUtils.i("大小是"+combined.size());
            // Set even when the map is empty, which clears the marks of the previous month.
            mDataBinding.fcsCalendarView.setSchemeDate(combined);
            mDataBinding.fcsCalendarView.update();
        });

        // Uses thatday_data, mYear and mMouth already set by initializationTimeSelection during
        // initView.
        mViewModel.changeDate(thatday_data);//请求当日的课程
        mViewModel.getAllKebiaoData("2020-06-01",ALL_COURSES_END);//曾经的和未来的课程
        mViewModel.getKebiaoData(mYear,mMouth);//请求历史课表数据
    }




    /**
     * Does nothing except stop the timer when there is no network; otherwise starts one timer that
     * fires immediately and then every 30 seconds.
     */
    private void stareTimer(){
        if(!NetCheckUtil.checkNet(getContext())){
            stopTimer();
            return;
        }
        if(timer==null){
            timer=new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Ticks keep firing while the fragment is hidden; they simply skip their work.
                    if(!display){return;}
                    long l = mViewModel.shortest_livebroadcast_time.getValue();
                    // A value above 1990 cancels the timer from inside its own task.
                    if(l>1990L){//超过了这个值退出定时器
                        stopTimer();
                        return;
                    }
                    // Between 16 and 1990 the tick waits until at least 180 seconds have passed
                    // since the view model's timestamp; for example, with l = 100 and a timestamp
                    // 60 s old, 60 < 180 so nothing is requested.
                    if(l>15){
                        long t = mViewModel.timestamp.getValue();
                        //距记录的时间戳不足180秒时不刷新
                        if(((System.currentTimeMillis()-t)/1000)<180L){
                            return;
                        }
                    }

                    // Only the data whose flag is still true is requested again.
                    if(mViewModel.refreshChange.getValue()){
                        mViewModel.changeDate(thatday_data);//请求当日的课程
                    }
                    if(mViewModel.refreshKebiao.getValue()){
                        mViewModel.getKebiaoData(mYear,mMouth);//请求历史课表数据
                    }
                }
            },0, 30 * 1000);
        }
    }


    private void stopTimer(){

        if(timer!=null){
            timer.cancel();
            timer=null;
        }

    }


    //获取年月开始
    private void initializationTimeSelection(){
        // Fills the year list from 2018 through 2030.
        mYear =DateUtils.getYear();
        for(int i = 2018; i <=2030; i++){
            yearList.add(i+"年");
        }

        monthList =new LinkedList<>(Arrays.asList("1月","2月","3月","4月","5月","6月",
                "7月","8月","9月","10月","11月","12月"));

        mDataBinding.llYear.attachDataSource(yearList);
        // Spinner index is year minus 2018, so 2024 selects index 6; the month index is month
        // minus 1, so May selects 4.
        mDataBinding.llYear.setSelectedIndex(mYear-2018);

        mDataBinding.llMouth.attachDataSource(monthList);
        mMouth = DateUtils.getMonth();
        mDataBinding.llMouth.setSelectedIndex(mMouth-1);

        // The date is built from ints without zero padding, e.g. 2024-5-7.
        thatday_data=mYear+"-"+mMouth+"-"+DateUtils.getDay();
        mDataBinding.tvDate.setText("今天："+thatday_data);

    }
    /**
     * 初始化日期选择控件和事件
     */
    private void initializeDateSelectionControl(){
        mDataBinding.llYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a spinner year scrolls the calendar to that year and the current month
                // and day, then reloads that month's marks.
                mYear = position+2018;
                mDataBinding.fcsCalendarView.scrollToCalendar(mYear,mMouth,mDataBinding.fcsCalendarView.getCurDay());
                mViewModel.getKebiaoData(mYear,mMouth);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mDataBinding.llMouth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is January, so the stored month is position plus 1.
                mMouth = position+1;
                mDataBinding.fcsCalendarView.scrollToCalendar(mYear,mMouth,mDataBinding.fcsCalendarView.getCurDay());
                mViewModel.getKebiaoData(mYear,mMouth);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mDataBinding.fcsCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Uses the same unpadded year-month-day format as the initial date.
                thatday_data=calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
                mViewModel.changeDate(thatday_data);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {


            }


        });
        // The lambda parameter hides the field, so the field is written through this.
        mDataBinding.fcsCalendarView.setOnYearChangeListener(mYear -> {
            LogUtils.i("============55");
            this.mYear=mYear;
            // The spinner is moved only when it shows a different year, keeping it in step after
            // the calendar is swiped.
            if((mDataBinding.llYear.getSelectedIndex()+2018)!=mYear){
                mDataBinding.llYear.setSelectedIndex(mYear-2018);
            }
            mViewModel.getKebiaoData(this.mYear,mMouth);
        });
        // A month swipe updates both fields and both spinners before reloading the marks for the
        // new month.
        mDataBinding.fcsCalendarView.setOnMonthChangeListener((mYear, mMouth) -> {
            LogUtils.i("============5566");
            this.mYear=mYear;
            this.mMouth=mMouth;
            if((mDataBinding.llYear.getSelectedIndex()+2018)!=mYear){
                mDataBinding.llYear.setSelectedIndex(mYear-2018);
            }
            if((mDataBinding.llMouth.getSelectedIndex()+1)!=mMouth){
                mDataBinding.llMouth.setSelectedIndex(mMouth-1);
            }
            mViewModel.getKebiaoData(this.mYear,this.mMouth);
        });
    }





    /**
     * Builds a marked day for the calendar view: the scheme color and text come from the
     * arguments, and two schemes are added, an empty one and a green one labelled 课.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "课");
        return calendar;
    }

}
