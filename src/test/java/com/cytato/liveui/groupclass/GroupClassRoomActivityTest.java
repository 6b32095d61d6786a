package com.cytato.liveui.groupclass;

import com.cytato.liveui.helper.JoinRoomHelper;
import com.cytato.liveui.helper.JoinRoomHelperTest;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;

public class GroupClassRoomActivityTest extends WithBackend {

    @Test
    public void theStudentRaisesAHand() {
        Phone phone = JoinRoomHelperTest.phone();
        JoinRoomHelper.joinRoom(phone.top(), JoinRoomHelperTest.joinInfo("room-405"), true);
        phone.until("the join", () -> JoinRoomHelperTest.sent("room-405", "join")).settle();
        phone.tap("hand_up_view").until("the hand up", () -> rooms.received("room-405").stream()
                .anyMatch(e -> e.toString().contains("handup")));
        JoinRoomHelperTest.leave(phone, "room-405");
    }
}
