/*
 * Tests RoomViewModel on rooms entered through WcrLiveRoomTest.enter. The recorder listener writes
 * each callback as a short string into heard, so an assertion on heard checks both which observers
 * fired and in what order. Each test ends with a gather message and waits for "gather true", so
 * every earlier message has been handled before asserting. Teardown goes through WcrLiveRoomTest's
 * leave, which holds the entered room statically.
 */
package com.cytato.livecore.viewmodel;

import static org.junit.Assert.assertEquals;

import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.MessageAward;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.room.WcrLiveRoomTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.dawei.WithBackend;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RoomViewModelTest extends WithBackend {

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    private final RoomViewModel.SimpleListener recorder = new RoomViewModel.SimpleListener() {
        @Override
        public void onClassStatusUpdate(int status, String classId, long timeStap) {
            heard.add("class " + status + " " + classId);
        }

        @Override
        public void onDoodleAuthorize(String userId, boolean authorize) {
            heard.add("doodle " + userId + " " + authorize);
        }

        @Override
        public void onAward(List<MessageAward.Award> awards, int event) {
            // An award with no entries is recorded with "-"; for example, an empty award of event
            // 2 would read "award - 2".
            heard.add("award " + (awards.isEmpty() ? "-" : awards.get(0).getTargetId()) + " " + event);
        }

        @Override
        public void onDocAuthorize(boolean self, String[] studentIds) {
            heard.add("documents " + self);
        }

        @Override
        public void onGatherMode(boolean isOpen) {
            heard.add("gather " + isOpen);
        }
    };

    /** The teacher's start and end move the class on; a start or end after the end changes nothing. */
    @Test
    public void theClassStateFollowsTheTeachersStartAndEndOnce() throws Exception {
        // The token is issued by the store for this room, and the class starts in CLASS_PREPARE so
        // the teacher's start has a state to move.
        Room room = WcrLiveRoomTest.enter("room-103", 7, "5001", store().issueRoomToken("room-103"), ClassStatus.CLASS_PREPARE);
        RoomViewModel viewModel = room.getViewModel(RoomViewModel.class);
        viewModel.addListener(recorder);

        rooms.startClass("room-103");
        // Status 0 is the start; the context's class state is already ongoing once the callback
        // has run.
        until("the start", () -> heard.contains("class 0 room-103"));
        assertEquals(ClassStatus.CLASS_ONGOING, room.getWcrContext().getClassJoinInfo().getClassInfo().getClassState());
        // The end is heard as status 1; the room_expired event and the second start that follow
        // add no entry to heard.
        rooms.endClass("room-103");
        rooms.emitRaw("room-103", "/control", "room_expired", JsonParser.parseString("{\"unixtime\":\"1\"}"));
        rooms.startClass("room-103");
        // Sent last, as the marker the wait ends on.
        rooms.teacherMessage("room-103", gather(), null, false);
        until("the last message", () -> heard.contains("gather true"));

        heard.removeIf(kind -> kind.startsWith("award"));  // the small class's stars, asked for on entry
        assertEquals("[class 0 room-103, class 1 room-103, gather true]", heard.toString());
        // The context stays CLASS_OVER despite the later start, and getClassStatus keeps 1.
        assertEquals(ClassStatus.CLASS_OVER, room.getWcrContext().getClassJoinInfo().getClassInfo().getClassState());
        assertEquals(1, viewModel.getClassStatus());
    }

    /** Each room message goes to the observer of its kind; an award for another class is not this room's. */
    @Test
    public void eachRoomMessageReachesItsObserver() throws Exception {
        WcrLiveRoomTest.enter("room-402", 2, "5003", "live-token-402", ClassStatus.CLASS_ONGOING)
                .getViewModel(RoomViewModel.class).addListener(recorder);

        // A userState authorize with result 1 for 71001, heard as "doodle 71001 true".
        rooms.teacherMessage("room-402", json("{\"api\":\"userState\",\"actorId\":\"71001\",\"states\":{\"cmd\":\"authorize\",\"result\":1}}"), "71001", false);
        // The message field is a JSON string inside the JSON, hence the doubled escapes; its
        // lessonid names room-999, and no award entry may come from it.
        rooms.emitRaw("room-402", "/control", "award", json("{\"message\":\"{\\\"lessonid\\\":\\\"room-999_1\\\",\\\"data\\\":[]}\"}"));
        // Gives "award 71001 1", the only award entry in the expected list.
        rooms.award("room-402", "71001", 1);
        // The change lists 71001, the entered student, so onDocAuthorize gets self true; the
        // student later acknowledges it.
        rooms.teacherMessage("room-402", json("{\"api\":\"authorizeCoursware\",\"actorId\":\"5003\",\"version\":\"1.0\",\"command\":{\"cmd\":\"change\",\"studentIdList\":[\"71001\"]}}"), null, false);
        rooms.teacherMessage("room-402", gather(), null, false);
        until("the last message", () -> heard.contains("gather true"));

        heard.remove("class 0 room-402");  // the class start its history holds
        assertEquals("[doodle 71001 true, award 71001 1, documents true, gather true]", heard.toString());
        // Checked after the assertion: the acknowledgement is the student's reply to the
        // courseware change, and the server may get it after the observers have run.
        until("the student's acknowledgement", () -> rooms.received("room-402").toString().contains("changeack"));
    }

    private static JsonObject gather() {
        return json("{\"api\":\"gatherMode\",\"command\":{\"cmd\":\"start\"}}");
    }

    /**
     * Parses to an object; text that is not a JSON object makes getAsJsonObject throw.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @After
    public void leave() {
        // WcrLiveRoomTest's teardown works on its static room, so a fresh instance is enough to
        // leave the room entered here.
        new WcrLiveRoomTest().leave();
    }
}
