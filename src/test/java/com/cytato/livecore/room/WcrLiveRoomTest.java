/*
 * Tests of Room against the WithBackend fake server. Each test enters through enter, which builds
 * a Room on a Robolectric FragmentActivity, calls enter and waits until the entry result code is
 * 0. The static room field keeps that room so the @After method can leave and destroy it, and
 * RoomViewModelTest reuses both enter and this teardown. Tests change the backend store or emit
 * raw events through rooms, then poll with until before asserting on what their listeners
 * recorded.
 */
package com.cytato.livecore.room;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.google.gson.JsonObject;
import com.weldemex.dawei.WithBackend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class WcrLiveRoomTest extends WithBackend {

    /**
     * Static so that the static enter helper, which other test classes call, and the instance
     * teardown reach the same room; only the last room entered is kept.
     */
    private static Room room;

    /**
     * The room config's stream service picks the engine (an unknown one falls back to RTC); when the
     * teacher joins with another one, the room switches to the engine the config now names.
     */
    @Test
    public void theConfiguredStreamServicePicksTheEngineAndTheTeachersJoinSwitchesIt() throws Exception {
        // Set before entry, so the config the room reads on entry names TRTC, the original stream
        // in the expected change.
        store().find("liveRooms", "classRoomId", "room-401").addProperty("streamService", "TRTC");
        List<String> changes = new ArrayList<>();
        enter("room-401", 0, "5001", "live-token-401", ClassStatus.CLASS_ONGOING).registerListener(new Room.SimpleListener() {
            @Override
            public void onChangeStreamed(String originalStream, String newStream) {
                changes.add(originalStream + " -> " + newStream);
            }
        });

        // Changed only after entry; the teacher's join from startClass makes the room read the
        // config again. The expected change names RTC, not AGORA, so the config value is not used
        // as the engine name as it stands.
        store().find("liveRooms", "classRoomId", "room-401").addProperty("streamService", "AGORA");
        rooms.startClass("room-401");
        until("the switch", () -> !changes.isEmpty());

        assertEquals("[TRTC -> RTC]", changes.toString());
    }

    /** A room built without the stream module takes the class's forced exit: it tells its listeners and leaves. */
    @Test
    public void aRoomWithoutTheStreamModuleLeavesOnAForcedExit() throws Exception {
        // Each beforeLeave reason is added here; exactly one reason, 1, is expected for the forced
        // exit.
        List<Integer> leaves = new ArrayList<>();
        enter(new Room.RoomBuilder().excludeStream(), "room-401", 0, "5001", "live-token-401", ClassStatus.CLASS_ONGOING)
                .registerListener(new Room.SimpleListener() {
                    @Override
                    public void beforeLeave(int reason) {
                        leaves.add(reason);
                    }
                });

        // The force_exit payload is an empty object, so the exit depends only on the event name on
        // /control.
        rooms.emitRaw("room-401", "/control", "force_exit", new JsonObject());
        until("the forced exit", () -> !leaves.isEmpty());

        assertEquals("[1]", leaves.toString());
    }

    /** Enters a room as student 71001 of institution 1, as a classroom screen does, and waits until it is in. */
    public static Room enter(String roomId, int type, String teacher, String token, ClassStatus state) throws Exception {
        // A default builder, with the stream module included, unlike the forced-exit test.
        return enter(new Room.RoomBuilder(), roomId, type, teacher, token, state);
    }

    private static Room enter(Room.RoomBuilder builder, String roomId, int type, String teacher, String token, ClassStatus state) throws Exception {
        WcrClassJoinInfo.ClassInfo classInfo = new WcrClassJoinInfo.ClassInfo();
        classInfo.setClassID(roomId);
        classInfo.setClasstype(type);
        classInfo.setClassState(state);
        classInfo.setTeacherID(teacher);
        classInfo.setInstitutionID("1");
        WcrClassJoinInfo.User user = new WcrClassJoinInfo.User();
        user.setUserId("71001");
        user.setUserName("小明");
        user.setUserToken(token);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        room = builder.setContext(activity).setJoinInfo(new WcrClassJoinInfo(user, classInfo)).build();
        // A one-element array, because the callback lambda cannot assign a local; -1 marks that no
        // result has arrived yet.
        int[] code = {-1};
        room.enter(result -> code[0] = result.getCode());
        // Only code 0 ends the wait, so an entry that reports any other code never satisfies it.
        until("the room entered", () -> code[0] == 0);
        return room;
    }

    @After
    public void leave() {
        // Null when the test entered no room; set back to null afterwards so the next test's
        // teardown does not leave the same room again.
        if (room != null) {
            room.leave();
            room.destroy();
            room = null;
        }
    }
}
