/*
 * Drives the order screens against the backend store. The tab lists are compared with the seeded
 * orders' states, and a payment is simulated by posting the pay-result event directly. Deletion is
 * checked both on the order list and on the main screen's course list. The payment tests pair each
 * success answer from WeChat with the store's order status, because the app's outcome follows what
 * billing says, not WeChat's code alone.
 */
package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.R;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.bean.WeChatPayEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Orders and paying: the order tabs, order detail, paying (billing answers unpaid) and deleting. */
public class MyOrderActivityTest extends WithBackend {

    /** WeChat's answer to a pay request, as the app's pay result event carries it back. */
    private static void weChatAnswers(int errCode) {
        // Posting on the default EventBus reaches whichever screen is subscribed to the pay
        // result, with no WeChat client involved.
        EventBus.getDefault().post(new WeChatPayEvent(errCode));
    }

    private static int status(String orderId) {
        // Order status as the store holds it; an order that billing has not marked paid stays at 0
        // in these tests.
        return store().find("orders", "id", orderId).get("status").getAsInt();
    }

    @Test
    public void theTabsListTheSeededOrdersInTheirStates() {
        signIn("1001");
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).settle();
        String all = phone.textsOf("rv_mo");
        assertTrue(all, all.contains("待支付") && all.contains("已支付"));
        // The full list is longer than the screen, so it is scrolled down twice before the last
        // order's ¥199.0 price can be read.
        String end = phone.scroll("down", "rv_mo").settle().scroll("down", "rv_mo").settle().textsOf("rv_mo");
        assertTrue(end, end.contains("¥199.0"));
        String toPay = phone.tap("待支付").settle().textsOf("rv_tp");
        // The to-pay tab holds both payable orders and lapsed ones (订单失效) but no paid one. Each
        // tab has its own RecyclerView id.
        assertTrue(toPay, toPay.contains("待支付") && toPay.contains("订单失效") && !toPay.contains("已支付"));
        String paid = phone.tap("已支付").settle().textsOf("rv_paid");
        assertTrue(paid, paid.contains("拼团课") && !paid.contains("待支付") && !paid.contains("已退款"));
        String refunded = phone.tap("已退款").settle().textsOf("rv_refunded");
        assertTrue(refunded, refunded.contains("已退款") && !refunded.contains("已支付"));
    }

    @Test
    public void anOrderPaidByWeChatStaysUnpaidUntilBillingSaysPaid() {
        signIn("1001");
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("orderId", "o1").putExtra("valid", true).putExtra("orderStatus", 0).putExtra("orderType", 1)).settle();
        assertTrue(phone.screen(), phone.screen().contains("卡通漫画") && phone.screen().contains("优惠金额\n  -¥0.0"));
        // Ticking the protocol box, paying and confirming makes the app request a prepay, which
        // the store records on o1.
        phone.tap("cb_od_protocol").tap("立即支付").tap("确认支付").settle();
        assertEquals(1, store().find("orders", "id", "o1").getAsJsonArray("prepayIds").size());
        weChatAnswers(0);
        phone.settle();
        // WeChat's success code alone is not enough: billing still says unpaid, so the app toasts
        // 订单未支付 and the status stays 0.
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, status("o1"));
        // Once the store marks o1 paid, the same success code produces the 支付成功 toast and the paid
        // amount of ¥59.0, with no discount.
        store().markPaid("o1");
        weChatAnswers(0);
        phone.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.screen(), phone.screen().contains("实际付款\n  ¥59.0"));
    }

    @Test
    public void payingAloneForAGroupEventShowsPaymentFailedWhileUnpaid() {
        signIn("1001");
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class)
                .putExtra("id", "g1"));
        phone.until("the event", () -> phone.screen().contains("暑期水彩拼团")).tap("单独购买").tap("确认支付");
        phone.until("an order", () -> {
            synchronized (store()) { // the stand-in adds it on its own thread
                return store().find("orders", "eventId", "g1") != null;
            }
        }).settle(1000);
        // A success code goes out only once the order exists. With the order still unpaid in
        // billing, the app opens the payment-failed screen and the order stays at status 0.
        weChatAnswers(0);
        phone.until("payment failed", () -> phone.top() instanceof PaymentFailedActivity);
        assertEquals(0, store().find("orders", "eventId", "g1").get("status").getAsInt());
    }

    @Test
    public void deletingAPaidOrderTakesItOffTheListsButLeavesItsCourse() {
        signIn("1001");
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).settle();
        phone.tap("已支付").settle();
        // The newest paid order is o4, the group-bought 儿童素描 (拼团课).
        ((RecyclerView) phone.view("rv_paid")).getChildAt(0).findViewById(R.id.ptv_order_delete_order).performClick();
        // Deleting asks for confirmation; tapping 确认删除 sends the delete.
        phone.tap("确认删除").settle();
        // The list is scrolled back to the top, where the deleted order sat, before its texts are
        // read.
        String paid = phone.scroll("up", "rv_paid").settle().textsOf("rv_paid");
        assertFalse(paid, paid.contains("拼团课"));
        // After btn_cancel is tapped on the main screen, its course list must still show 儿童素描.
        // Deleting an order leaves the course bought with it.
        Phone main = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).settle()
                .tap("btn_cancel").settle();
        assertTrue(main.textsOf("rv_rc"), main.textsOf("rv_rc").contains("儿童素描"));
    }
}
