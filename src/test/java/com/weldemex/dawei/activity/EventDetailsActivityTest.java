package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.bean.WeChatPayEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Group booking: joining a group (billing answers unpaid), the result screens and sharing. */
public class EventDetailsActivityTest extends WithBackend {

    /** WeChat's answer to a pay request, as the app's pay result event carries it back. */
    private static void weChatAnswers(int errCode) {
        // Posting on the default EventBus stands in for WeChat's callback into the app.
        EventBus.getDefault().post(new WeChatPayEvent(errCode));
    }

    /**
     * The newest order is the last row appended to the orders table.
     */
    private static JsonObject newestOrder() {
        return store().table("orders").get(store().table("orders").size() - 1);
    }

    @Test
    public void joiningAGroupLeavesTheCrewOrderUnpaidUntilBillingSaysPaid() {
        signIn("1001");
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class)
                .putExtra("id", "g1"));
        // The tap waits until the event title is on screen, since the details arrive from the
        // backend after the screen opens.
        phone.until("the event", () -> phone.screen().contains("暑期水彩拼团")).tap("发起拼团");
        // The protocol checkbox is clicked on its view directly, agreeing to the terms before
        // paying.
        phone.until("order confirmation", () -> phone.top() instanceof OrderConfirmationActivity
                && phone.screen().contains("¥199.0")).view("cb_oc_protocol").performClick();
        phone.tap("立即支付").tap("确认支付").until("a crew order", () -> store().table("orders").size() == 7).settle(1000);
        assertEquals("g1", newestOrder().get("eventId").getAsString());
        weChatAnswers(0);
        // Even with errCode 0, the order's status in the store stays 0, and the app shows
        // GroupFailedActivity instead of success.
        phone.until("group failed", () -> phone.top() instanceof GroupFailedActivity);
        assertEquals(0, newestOrder().get("status").getAsInt());
        // Buying at the original price from the failed group creates order eight, which is also
        // unpaid, so the same answer leads to PaymentFailedActivity.
        phone.tap("ptv_original_price_purchase").tap("确认支付").until("an order at the original price", () -> store().table("orders").size() == 8).settle(1000);
        weChatAnswers(0);
        // Going back returns to order confirmation, where a third pay request creates order nine.
        phone.until("payment failed", () -> phone.top() instanceof PaymentFailedActivity).settle().back();
        phone.until("order confirmation", () -> phone.top() instanceof OrderConfirmationActivity).tap("立即支付").tap("确认支付");
        phone.until("a third order", () -> store().table("orders").size() == 9).settle(1000);
        // Marking order nine paid in the store before WeChat's answer is what turns the result
        // into GroupPaymentSuccessfulActivity.
        store().markPaid(newestOrder().get("id").getAsString());
        weChatAnswers(0);
        phone.until("payment successful", () -> phone.top() instanceof GroupPaymentSuccessfulActivity);
        phone.until("the group", () -> phone.screen().contains("暑期水彩拼团"));
    }

    @Test
    public void aFormedGroupShowsSuccessAndAnEventIsSharedOverWeChat() {
        signIn("1001");
        // Group g3 is opened directly on GroupSuccessActivity, whose text must carry the group's
        // title and 拼团成功.
        String success = Phone.open(new Intent(RuntimeEnvironment.getApplication(), GroupSuccessActivity.class)
                .putExtra("id", "g3")).settle().screen();
        assertTrue(success, success.contains("春季素描拼团") && success.contains("拼团成功"));
        // WeChat is installed before the event opens, because the share sheet checks for it.
        installWeChat();
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class)
                .putExtra("id", "g1"));
        phone.until("the event", () -> phone.screen().contains("暑期水彩拼团")).tap("分享");
        assertTrue(phone.screen(), phone.popup() != null && phone.screen().contains("朋友圈"));
        // Choosing 微信好友 closes the share popup and leaves the event screen on top.
        phone.tap("微信好友");
        assertNull(phone.popup());
        assertEquals(EventDetailsActivity.class, phone.top().getClass());
    }
}
