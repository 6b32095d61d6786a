package com.cytato.liveui.groupclass;

import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.cytato.liveui.helper.JoinRoomHelper;
import com.cytato.liveui.helper.JoinRoomHelperTest;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;

public class GroupClassRoomActivityTest extends WithBackend {

    /**
     * The teacher's welcome arrives as a tip, stars awarded to 71001 (the id joinInfo uses) show
     * on the group count, and the raised hand reaches the server.
     */
    @Test
    public void theStudentsStarsCountForItsGroupAndItRaisesAHand() {
        Phone phone = JoinRoomHelperTest.phone();
        signIn("1001"); // the room token (check/getToken) is then the signed-in student's
        JoinRoomHelper.joinRoom(phone.top(), JoinRoomHelperTest.joinInfo("room-405"), true);
        phone.until("joined", () -> JoinRoomHelperTest.sent("room-405", "join") && phone.dialog() == null);
        rooms.startClass("room-405");
        // The tip is read, not the screen: an earlier tip's two-second timer may already have hidden it.
        TextView tip = phone.view("tv_tip");
        phone.until("the teacher's welcome", () -> "同学们好，我是张明老师".contentEquals(tip.getText()));
        rooms.award("room-405", "71001", 2);
        TextView group = phone.view("group_ll_information_reward_count");
        // The group count must read exactly the 2 stars awarded above.
        phone.until("the group's stars", () -> "2".contentEquals(group.getText()));
        phone.tap("hand_up_view").until("the hand up", () -> rooms.received("room-405").stream()
                .anyMatch(e -> e.toString().contains("handup")));
        // Leaving waits until the server sees no one online, so the next test starts in an empty
        // room.
        JoinRoomHelperTest.leave(phone, "room-405");
    }

    /** A student who signed in is not reported unsigned when the teacher ends the roll call. */
    @Test
    public void aSignedInStudentIsNotReportedUnsigned() {
        Phone phone = JoinRoomHelperTest.phone();
        signIn("1001");
        JoinRoomHelper.joinRoom(phone.top(), JoinRoomHelperTest.joinInfo("room-405"), true);
        phone.until("joined", () -> JoinRoomHelperTest.sent("room-405", "join") && phone.dialog() == null).settle();
        assertFalse(JoinRoomHelperTest.signedInButReportedUnsigned(phone, "room-405"));
        JoinRoomHelperTest.leave(phone, "room-405");
    }
}
