package com.cytato.liveui.largeclass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cytato.liveui.R;
import com.cytato.liveui.helper.JoinRoomHelper;
import com.cytato.liveui.helper.JoinRoomHelperTest;
import com.cytato.liveui.view.ClassTitleBar;
import com.cytato.weiduan.utils.Constants;
import com.google.gson.JsonParser;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LargeClassRoomActivityTest extends WithBackend {

    /** In the seed's large class the student may chat and, once the teacher allows it, raise a hand for its minute; the bar's help opens the help. */
    @Test
    public void theStudentChatsRaisesAHandAndFindsHelp() {
        Phone phone = JoinRoomHelperTest.phone();
        JoinRoomHelper.joinRoom(phone.top(), JoinRoomHelperTest.joinInfo("room-402"), true);
        phone.until("the join", () -> JoinRoomHelperTest.sent("room-402", "join"));
        phone.tap("img_chat_input_tag").until("the chat input", () -> phone.dialog() != null).view("et_message");
        phone.back();
        rooms.teacherMessage("room-402", JsonParser.parseString("{\"api\":\"enableTalk\",\"enabled\":1}").getAsJsonObject(), null, false);
        phone.until("the hand-up button", () -> phone.top().findViewById(R.id.img_hand_up).isShown());
        // The hand stays up while its minute's animation runs in app time; a second tap in that minute lowers it.
        phone.back().tap("img_hand_up").until("the hand up", () -> rooms.handUps("room-402").contains("71001")).settle(10_000, 3_000);
        assertTrue(rooms.handUps("room-402").contains("71001"));
        phone.tap("img_hand_up").until("the hand down", () -> rooms.handUps("room-402").isEmpty());
        ClassTitleBar bar = phone.view("layout_title");
        if (bar.getVisibility() != View.VISIBLE) {
            bar.handleTitleVisible();
        }
        DrawerLayout drawer = phone.view("large_class_room_drawerlayout_full_screen");
        phone.tap("iv_helpview").until("the help", () -> drawer.isDrawerVisible(GravityCompat.END));
        JoinRoomHelperTest.leave(phone, "room-402");
    }

    /** The teacher's stream brings data while it plays, so the player keeps its line. */
    @Test
    public void thePlayingStreamKeepsItsLine() {
        long timeout = Constants.DATA_UPDATE_TIMEOUT;
        Constants.DATA_UPDATE_TIMEOUT = 2; // seconds with no data received before the line changes
        try {
            Phone phone = JoinRoomHelperTest.phone();
            JoinRoomHelper.joinRoom(phone.top(), JoinRoomHelperTest.joinInfo("room-402"), true);
            phone.until("the join", () -> JoinRoomHelperTest.sent("room-402", "join"));
            long end = System.currentTimeMillis() + 6_000;
            phone.until("6 s of class", () -> System.currentTimeMillis() > end);
            assertFalse(ShadowToast.showedToast("切换成功"));
            JoinRoomHelperTest.leave(phone, "room-402");
        } finally {
            Constants.DATA_UPDATE_TIMEOUT = timeout;
        }
    }

    /** A student who signed in is not reported unsigned when the teacher ends the roll call. */
    /** With the school's log upload off, leaving the class uploads no player logs. */
    @Test
    public void leavingWithLogUploadOffUploadsNoPlayerLogs() {
        Phone phone = JoinRoomHelperTest.phone();
        JoinRoomHelper.joinRoom(phone.top(), JoinRoomHelperTest.joinInfo("room-402"), true);
        phone.until("the join", () -> JoinRoomHelperTest.sent("room-402", "join")).settle();
        JoinRoomHelperTest.leave(phone, "room-402");
        String screen = phone.settle().screen();
        assertFalse(screen, screen.contains("UploadLoggerService"));
    }

    @Test
    public void aSignedInStudentIsNotReportedUnsigned() {
        Phone phone = JoinRoomHelperTest.phone();
        JoinRoomHelper.joinRoom(phone.top(), JoinRoomHelperTest.joinInfo("room-402"), true);
        phone.until("the join", () -> JoinRoomHelperTest.sent("room-402", "join")).settle();
        assertFalse(JoinRoomHelperTest.signedInButReportedUnsigned(phone, "room-402"));
        JoinRoomHelperTest.leave(phone, "room-402");
    }
}
