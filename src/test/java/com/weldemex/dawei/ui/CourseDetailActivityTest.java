/*
 * Opens course screens with the extras their callers pass, backed by the test backend. Each test
 * checks the rendered text, the activity on top, the latest toast or new rows in the store. Every
 * test signs in as user 1001 first. Some tests edit the store before a screen loads, so that
 * screen reads the edited data.
 */
package com.weldemex.dawei.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.activity.CurriculumSystemActivity;
import com.weldemex.dawei.activity.MoreTuijianActivity;
import com.weldemex.dawei.activity.ScheduleDetailActivity;
import com.weldemex.dawei.widget.ValidationCode;
import com.weldemex.dawei.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Courses: each screen opened as its caller opens it, showing the seeded course data. */
public class CourseDetailActivityTest extends WithBackend {

    /**
     * Builds an explicit intent for the given screen in the test application.
     */
    private static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void moreRecommendationsOpenTheCourseDetailWithItsTopics() {
        signIn("1001");
        Phone phone = Phone.open(to(MoreTuijianActivity.class).putExtra("type", 1)).settle();
        // Taps the course by its shown title, then clicks rb_startclass directly on the screen
        // that opens.
        phone.tap("创意水彩").settle().view("rb_startclass").performClick();
        phone.settle();
        assertEquals(CourseDetailActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.screen().contains("¥ 199.0") && phone.screen().contains("秋天的树"));
    }

    @Test
    public void previewReviewAndIpadPreviewShowTheLessonAndZoomATool() {
        signIn("1001");
        String preview = Phone.open(to(CoursePreviewActivity.class).putExtra("topicid", "t1")
                .putExtra("coursename", "春天的花").putExtra("type", 1)).settle().screen();
        assertTrue(preview, preview.contains("请准备水彩纸和12色水彩"));
        String review = Phone.open(to(CourseReviewActivity.class).putExtra("topicid", "cs1")
                .putExtra("coursename", "春天的花").putExtra("flag", true)).settle().screen();
        assertTrue(review, review.contains("冷暖色的搭配") && review.contains("重传作品"));
        // This screen takes type as a string extra, while the preview above takes an int.
        Phone ipad = Phone.open(to(IpadYuxiActivity.class).putExtra("topicid", "t1").putExtra("type", "1")).settle();
        ipad.tap("放大").settle();
        assertEquals(ipad.screen(), PhotoPlayActivity.class, ipad.top().getClass());
    }

    @Test
    public void anEvaluationReachesTheStore() {
        signIn("1001");
        Phone phone = Phone.open(to(AfterEvaluationActivity.class).putExtra("classname", "春天的花")
                .putExtra("teacher", "李老师").putExtra("roomid", "room-101"));
        // Clicks the child at index 4 of each of the three rating bars before saving.
        for (String bar : new String[] {"star", "star2", "star3"}) {
            ((ViewGroup) phone.view(bar)).getChildAt(4).performClick();
        }
        phone.type("id_editor_detail", "孩子很喜欢").tap("bt_save").settle();
        assertNotNull(store().find("reviews", "classRoomId", "room-101"));
        // Saving finishes the screen, so the top activity is either gone or finishing.
        assertTrue(phone.top() == null || phone.top().isFinishing());
    }

    @Test
    public void scheduleDetailAndCurriculumSystemFreeAudition() {
        signIn("1001");
        String schedule = Phone.open(to(ScheduleDetailActivity.class).putExtra("classid", "k1")
                .putExtra("coursename", "创意水彩")).settle().screen();
        assertTrue(schedule, schedule.contains("创意水彩") && schedule.contains("已上课"));
        Phone phone = Phone.open(to(CurriculumSystemActivity.class)).type("et_phone_number", "13800000009");
        phone.tap("tv_yzm");
        ValidationCode captcha = phone.view("validationCode");
        // The image code exists only in the view's private mCode field, which is read by
        // reflection. The next step uses the code the store recorded for the same phone number.
        phone.type("et_verification_code", ReflectionHelpers.getField(captcha, "mCode")).tap("tv_determine").settle();
        phone.type("et_verification_code", store().lastCode("13800000009")).tap("tv_get_right_now").settle();
        assertNotNull(store().find("auditions", "phone", "13800000009"));
    }

    @Test
    public void recordedCourseUnlocksATopicAndOpensThePlayer() {
        signIn("1001");
        Phone phone = Phone.open(to(VideoCourseActivity.class).putExtra("courseid", "c2")).settle();
        phone.tap("几何体").settle().tap("去观看").settle();
        // After the tap, the store must record t5 as 0 in user 1001's topic status.
        assertEquals(0, store().find("users", "id", "1001").getAsJsonObject("topicStatus").get("t5").getAsInt());
        assertEquals(phone.screen(), PlayActivity.class, phone.top().getClass());
    }

    /** An unlock's dialog closed with the back key still shows for the next topic unlocked. */
    @Test
    public void anUnlockDialogClosedWithBackShowsForTheNextUnlock() {
        signIn("1001");
        JsonObject status = store().find("users", "id", "1001").getAsJsonObject("topicStatus");
        // Seeds t4 and t6 with 1 in the stored topic status before the screen loads it.
        status.addProperty("t4", 1);
        status.addProperty("t6", 1);
        Phone phone = Phone.open(to(VideoCourseActivity.class).putExtra("courseid", "c2")).settle();
        // Closes the first unlock's dialog with back, then scrolls rv_more to reach the second
        // topic.
        phone.tap("线条练习").settle().back().settle().scroll("down", "rv_more").tap("静物光影").settle();
        assertTrue(phone.screen(), phone.screen().contains("新的内容已解锁"));
    }

    @Test
    public void anOpenClassIsBooked() {
        signIn("1001");
        Phone phone = Phone.open(to(OpenClassActivity.class).putExtra("courseid", "oc1"));
        // Waits for the loaded course title before tapping the booking button.
        phone.until("the open class", () -> phone.screen().contains("公开课：色彩启蒙")).tap("立即预约");
        phone.until("the booking", () -> phone.screen().contains("预约成功"));
        assertTrue(store().find("openClasses", "id", "oc1").getAsJsonArray("subscribers").toString().contains("1001"));
    }

    @Test
    public void aCoursePaidByWeChatAfterAlipayWasPickedLearnsItsOrderState() {
        signIn("1001");
        installWeChat();
        Phone phone = Phone.open(to(CourseDetailActivity.class).putExtra("courseid", "c4")).settle();
        // Picks v_select2 in the payment popup and dismisses it, so another method was chosen
        // before the payment that follows.
        phone.tap("tv_pay").tap("v_select2").popup().dismiss();
        // The first tap reopens the popup and the second pays; the wait ends when the orders table
        // holds 7 rows.
        phone.tap("tv_pay").tap("tv_pay").until("a WeChat order", () -> store().table("orders").size() == 7).settle();
        // Hands the pay entry screen an empty PayResp; the test then expects the exact order-state
        // toast asserted below.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(new PayResp());
        phone.settle();
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
    }
}
