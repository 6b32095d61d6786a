package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cytato.liveui.largeclass.LargeClassRoomActivity;
import com.google.gson.JsonObject;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.service.UpdateService;
import com.weldemex.dawei.ui.AfterEvaluationActivity;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.ui.ShippingAdressActivity;
import com.weldemex.dawei.utils.DateUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MainActivityTest extends WithBackend {

    /** Logged in as 1001; the update offer (the server has V2.0.0) is put off. */
    private static Phone mainScreen() {
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).settle()
                .type("et_user", "13800000001").type("et_pass", "dawei2024").tap("rl_login").settle();
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
        return phone.tap("btn_cancel").settle();
    }

    private static int items(Phone phone, String list) {
        return phone.<RecyclerView>view(list).getAdapter().getItemCount();
    }

    private static void has(Phone phone, String... texts) {
        String screen = phone.screen();
        for (String text : texts) {
            assertTrue(text + " missing on " + screen, screen.contains("  " + text + "\n"));
        }
    }

    @Test
    public void homeShowsBannersCoursesLectureHallWorksAndGroupBookings() {
        Phone phone = mainScreen();
        assertEquals(2, phone.<Banner>view("banner").getRealCount());
        assertEquals(3, phone.<Banner>view("banner_group_activities").getRealCount());
        assertEquals(2, items(phone, "rv_lecture_hall"));
        has(phone, "美术启蒙", "创意水彩", "儿童素描", "小猫", "春天的花", "《夏天的海》");
        phone.until("the group buy on its turning banner", () -> phone.textsOf("banner_group_activities").contains("暑期水彩拼团"));
        phone.until("the open class strip on its banner", () -> phone.textsOf("cl_banner").contains("点击查看开课时间并预约"));
        // One tap opens the group buy the banner shows: the screen settles with the banner at rest, as a person taps it.
        phone.settle().tap("banner_group_activities").settle();
        assertEquals(phone.screen(), EventDetailsActivity.class, phone.top().getClass());
        phone.back().settle();
        // The back key asks for a second press (which would end the app).
        phone.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A finger turns the banner to its second picture, the running open class, whose class a tap enters
        // (the finger stops the banner's own turning for a while).
        for (int i = 0; i == 0 || i < 3 && !phone.textsOf("banner").contains("picture 2"); i++) {
            phone.scroll("right", "banner");
        }
        phone.tap("banner").settle().tap("进入直播间").settle();
        assertEquals(phone.screen(), LargeClassRoomActivity.class, phone.top().getClass());
    }

    /** A banner's event page gets the app's bridge, which hands out the session token; one on another site does not. */
    @Test
    public void onlyTheSchoolsOwnBannerPageGetsTheBridge() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("type", 2);
        Phone own = Phone.open(new Intent(page).putExtra("url", "http://h5.share.example/event?type=hd")).settle();
        assertNotNull(shadowOf(own.<WebView>view("wv_web")).getJavascriptInterface("android"));
        Phone other = Phone.open(new Intent(page).putExtra("url", "https://elsewhere.test/event?type=hd")).settle();
        assertNull(shadowOf(other.<WebView>view("wv_web")).getJavascriptInterface("android"));
    }

    @Test
    public void courseCentreShowsLiveRecordedFinishedAndScheduledCourses() {
        Phone phone = mainScreen().tap("课程中心").settle();
        has(phone, "水彩1班", "直播中", "儿童素描", "共3课时");
        phone.tap("结束课程").settle().tap("上课课表").settle();
        has(phone, "国画入门", "当日课程");
        // The calendar marks the days with classes, today's among them.
        has(phone, DateUtils.getDay() + " 课");
        assertEquals(13, items(phone, "rv_all_course"));
        // A replay's title bar shows the lesson's date and time, which the SDK parses.
        phone.tap("回看").settle().tap("继续播放");
        assertNotEquals("", phone.<TextView>view("tv_class_time").getText().toString());
        // Coming back from two tabs away, the course centre keeps its four pages, shown again.
        phone.back().settle().tap("我的").settle().tap("课程中心").settle();
        assertEquals(4, phone.<ViewPager>view("view_pager_cc").getAdapter().getCount());
        assertEquals(13, items(phone, "rv_all_course"));
        // The end of a class entered from the pages shown again opens its evaluation once.
        phone.tap("直播课程").settle().tap("直播中").until("the class", () -> !rooms.occupied().isEmpty()).settle();
        rooms.endClass(rooms.occupied().iterator().next());
        phone.settle();
        assertEquals(phone.screen(), AfterEvaluationActivity.class, phone.top().getClass());
        phone.back().settle();
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
    }

    @Test
    public void workCentreShowsLiveAndRecordedLessonWorks() {
        Phone phone = mainScreen().tap("作品").settle();
        assertEquals(3, items(phone, "rv_live"));
        has(phone, "春天的花", "查看回评", "荷花", "提交作品");
        // The search runs on the keyboard's search key.
        phone.tap("搜索作品").settle().type("et_wcs", "春天").enter("et_wcs").settle();
        has(phone, "春天的花");
        phone.type("et_wcs", "不存在的画").enter("et_wcs").settle();
        assertEquals(0, items(phone, "rv_wcs"));
        phone.back().settle();
        phone.tap("录播课").settle();
        assertEquals(1, items(phone, "rv_recorde"));
        has(phone, "线条练习");
    }

    @Test
    public void aWorkSearchLoadsItsNextPageOnPullUp() {
        signIn("1001");
        synchronized (store()) { // 20 more ended lessons of 春天的花, 21 with cs1
            for (int i = 0; i < 20; i++) {
                JsonObject lesson = store().find("lessons", "id", "cs1").deepCopy();
                lesson.addProperty("id", "cs1-" + i);
                store().table("lessons").add(lesson);
            }
        }
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), WorkCenterSearchActivity.class))
                .settle().type("et_wcs", "春天的花").enter("et_wcs").settle();
        assertEquals(20, items(phone, "rv_wcs"));
        phone.<RecyclerView>view("rv_wcs").scrollToPosition(19);
        phone.settle().scroll("down", "rv_wcs").settle();
        assertEquals(21, items(phone, "rv_wcs"));
    }

    @Test
    public void mineShowsTheProfileAndItsEntriesOpen() {
        Phone phone = mainScreen().tap("我的").settle();
        has(phone, "小明", "版本号：1.0.0");
        opens(phone, "fm_pll_integral", MyAcoresActivity.class, "115");
        opens(phone, "fm_pll_order", MyOrderActivity.class, "待支付");
        opens(phone, "fm_pll_address", ShippingAdressActivity.class, "王芳");
        opens(phone, "fm_pll_jianyi", SuggestionsActivity.class, "意见反馈");
        opens(phone, "fm_pll_lianxi", ContactActivity.class, "400-555-0100");
        phone.tap("首页").settle();
        opens(phone, "cl_message_management", MyMessageActivity.class, "上课提醒");
        opens(phone, "ll_about_us", AboutUsActivity.class, "关于我们");
    }

    /** MainActivity is singleTask: a push opened while it is open reaches it as a new intent. */
    @Test
    public void aPushOpenedOnTheMainScreenShowsItsTabOrEvent() {
        Phone phone = mainScreen().push("2", null).settle();
        assertEquals(2, ((MainActivity) phone.top()).mViewPager.getCurrentItem());
        phone.push("3", "g1").settle();
        assertEquals(phone.screen(), EventDetailsActivity.class, phone.top().getClass());
    }

    private static void opens(Phone phone, String entry, Class<? extends Activity> screen, String text) {
        phone.tap(entry).settle();
        assertEquals(phone.screen(), screen, phone.top().getClass());
        has(phone, text);
        phone.back().settle();
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
    }

    @Test
    public void theNewerVersionIsOfferedAndItsApkDownloaded() throws Exception {
        signIn("1001");
        Application app = RuntimeEnvironment.getApplication();
        Phone phone = Phone.open(new Intent(app, MainActivity.class).putExtra("type", "1"));
        phone.until("the update offer", () -> phone.dialog() != null && phone.screen().contains("最新版本：V2.0.0"));
        phone.tap("btn_sure");

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "com.dawei.art/大卫美术");
        phone.until("the downloaded apk", apk::exists).settle();
        assertEquals("apk stand-in dawei-2.0.0.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}
