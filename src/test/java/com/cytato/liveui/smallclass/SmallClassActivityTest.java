/*
 * Tests the small-class room screen on a simulated phone against the backend's room server. Each
 * test joins a room, then waits with phone.until on two kinds of evidence: what the server has
 * recorded (messages sent, strokes stored, hands raised) and what the views show. The first test
 * also has the server push a document and an award, and checks that both reach the screen. Each
 * test ends by leaving its room.
 */
package com.cytato.liveui.smallclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytato.liveui.R;
import com.cytato.liveui.helper.JoinRoomHelper;
import com.cytato.liveui.helper.JoinRoomHelperTest;
import com.google.gson.JsonObject;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SmallClassActivityTest extends WithBackend {

    @Test
    public void inClassTheTeacherPlaysTheStudentDrawsAndHisDocumentAndStarsReachTheScreen() {
        Phone phone = JoinRoomHelperTest.phone();
        JoinRoomHelper.joinRoom(phone.top(), JoinRoomHelperTest.joinInfo("room-102"), true);
        // The student announces its stream once the engine stand-in reports publishing.
        phone.until("publishing", () -> JoinRoomHelperTest.sent("room-102", "addStream"));
        ViewGroup teacher = phone.view("teacher_video");
        // The teacher's video counts as shown once the container's first child is a TextureView;
        // Phone hands each laid-out TextureView its surface.
        phone.until("the teacher's video", () -> teacher.getChildAt(0) instanceof TextureView);
        // The lesson lets its students draw, after the class start the room's history hands back.
        phone.until("the pen bar", () -> phone.screen().contains("  撤销\n")).scroll("down", "doodle_view");
        phone.until("a stroke", () -> {
            // The stored scribbles are read under the store's lock, the same lock the other tests
            // take around the store.
            synchronized (store()) {
                return !live.live().scribbles("room-102").isEmpty();
            }
        });

        JsonObject open = new JsonObject();
        open.addProperty("cmd", "openDoc");
        open.addProperty("docID", "doc-1");
        open.addProperty("docType", 5);
        open.addProperty("docUrl", "http://docs.live.example/doc-1/index.html");
        open.addProperty("docName", "色彩");
        // The document is checked through the WebView inside the ppt container: the page shows
        // once that view's last loaded URL equals docUrl.
        rooms.docCommand("room-102", open);
        WebView doc = ((View) phone.view("ppt_fragment_container")).findViewById(R.id.webview);
        phone.until("the document", () -> "http://docs.live.example/doc-1/index.html".equals(shadowOf(doc).getLastLoadedUrl()));

        // Awards 2 to student 71001; the star count must read exactly "2" and also be shown, not
        // only set.
        rooms.award("room-102", "71001", 2);
        TextView stars = phone.view("student_dianzan_num_tv");
        phone.until("the stars", () -> "2".contentEquals(stars.getText()) && stars.isShown());

        // The tap has registered once the server's hand-up list for the room holds 71001.
        phone.tap("raise_hand_view").until("the hand up", () -> rooms.handUps("room-102").contains("71001"));
        // The open chat's send button is not under the full-screen switch.
        phone.tap("small_chat_iv").tap("chat_send_bt");
        // Tapping send with nothing typed shows this toast.
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        JoinRoomHelperTest.leave(phone, "room-102");
    }

    @Test
    public void theSettingsShowTheTopVideoAreaOpenWhileItShows() {
        Phone phone = JoinRoomHelperTest.phone();
        JoinRoomHelper.joinRoom(phone.top(), JoinRoomHelperTest.joinInfo("room-103"), true);
        phone.until("joined", () -> JoinRoomHelperTest.sent("room-103", "join"));
        // The settings show as a dialog over the top activity; phone.dialog() stays null until it
        // appears.
        phone.tap("iv_setting").until("the settings", () -> phone.dialog() != null);
        // The top video area is open, so its switch reads as selected.
        assertTrue(phone.view("iv_video_chat_switch_btn").isSelected());
        phone.back();
        JoinRoomHelperTest.leave(phone, "room-103");
    }
}
