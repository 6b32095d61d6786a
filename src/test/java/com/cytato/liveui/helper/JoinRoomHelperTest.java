/*
 * Drives JoinRoomHelper.joinRoom with join info built from the backend's seeded room and checks
 * which activity opens and what the room server receives. joinInfo copies the room's times,
 * teacher, type and title from the live store and adds a room token issued by the store. phone
 * starts the app with its permissions granted. sent, signedInButReportedUnsigned and leave are
 * shared by other screen tests: sent checks stream messages by api, the roll call helper runs a
 * sign-in and sign-out, and leave finishes the top activity and waits until the server sees no one
 * online.
 */
package com.cytato.liveui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.groupclass.GroupClassRoomActivity;
import com.cytato.liveui.largeclass.LargeClassRoomActivity;
import com.cytato.liveui.one2one.One2OneClassActivity;
import com.cytato.liveui.playback.VideoPlayBackActivity;
import com.cytato.liveui.smallclass.SmallClassActivity;
import com.google.gson.JsonParser;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.LiveStore;

public class JoinRoomHelperTest extends WithBackend {

    /** The join info a course screen fills for the student 小明 (live id 71001), state left to the check. */
    public static WcrClassJoinInfo joinInfo(String roomId) {
        // The seeded room; its times are epoch milliseconds formatted below.
        LiveStore.Room room = live.live().room(roomId);
        // No time zone is set, so the times are formatted in the JVM's default zone.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        WcrClassJoinInfo.ClassInfo classInfo = new WcrClassJoinInfo.ClassInfo();
        classInfo.setSchedualStartTime(time.format(new Date(room.at)));
        classInfo.setSchedualEndTime(time.format(new Date(room.endAt)));
        classInfo.setTeacherID(room.teacherId);
        classInfo.setTeacherName(room.teacherName);
        // room-406 still opens the playback with this state, so the screen chosen comes from the
        // check, not from this field.
        classInfo.setClassState(ClassStatus.CLASS_PREPARE);
        classInfo.setClassID(roomId);
        classInfo.setClasstype(room.type);
        classInfo.setCourseId(roomId);
        classInfo.setClassTitle(room.title);
        classInfo.setInstitutionID("1");
        classInfo.setWaitingDocument("");
        WcrClassJoinInfo.User user = new WcrClassJoinInfo.User();
        // Issued by the store for this room, so the server accepts the student's entry.
        user.setUserToken(store().issueRoomToken(roomId));
        user.setUserId("71001");
        user.setUserRole("student");
        user.setUserName("小明");
        user.setPhoneNumber("");
        return new WcrClassJoinInfo(user, classInfo);
    }

    /** The app started and signed out, with camera, microphone and storage allowed and sounds playable. */
    public static Phone phone() {
        // Every sound is given media info of 500 ms, so any sound the app plays can be prepared
        // and played.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Granted before launch, so joining opens no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        return Phone.launch().settle();
    }

    /** Whether the student's room channel sent the server a room message of this api. */
    public static boolean sent(String room, String api) {
        // Matches received events whose event is "stream" and whose data.message string contains
        // "api":"<api>"; for example, sent("room-405", "join") matches a message holding
        // "api":"join".
        return rooms.received(room).stream().anyMatch(e -> "stream".equals(e.get("event").getAsString())
                && e.getAsJsonObject("data").get("message").getAsString().contains("\"api\":\"" + api + "\""));
    }

    /**
     * The teacher starts a roll call, the student signs in and the teacher ends the roll call;
     * whether the app then reported the student unsigned.
     */
    public static boolean signedInButReportedUnsigned(Phone phone, String room) {
        // A roll call with id r1 and a duration of 30.
        rooms.teacherMessage(room, JsonParser.parseString("{\"api\":\"signIn\",\"command\":{\"id\":\"r1\",\"duration\":30}}").getAsJsonObject(), null, false);
        phone.until("the roll call", () -> phone.screen().contains("老师发起了签到")).tap("btn_sign_in");
        // The closing quote after stusign keeps a stusignoff record from matching the sign-in.
        phone.until("signed in", () -> live.live().records("rollCall").stream().anyMatch(r -> r.toString().contains("stusign\"")));
        rooms.teacherMessage(room, JsonParser.parseString("{\"api\":\"signOut\"}").getAsJsonObject(), null, false);
        // Two seconds of app time let the app report any unsigned student after the sign-out
        // before the records are read.
        phone.settle(2_000);
        return live.live().records("rollCall").stream().anyMatch(r -> r.toString().contains("stusignoff"));
    }

    /** The student closes the class screen; the room server sees it leave (the SDK's channels outlive a test). */
    public static void leave(Phone phone, String room) {
        phone.top().finish();
        // The wait ends only once the server lists no one online in the room.
        phone.until(room + " left", () -> rooms.online(room).isEmpty());
    }

    @Test
    public void eachClassTypeOpensItsActivityAndJoinsTheRoom() {
        Phone phone = phone();
        // Pairs of seeded room and the activity its class type must open.
        Object[][] cases = {
                {"room-401", One2OneClassActivity.class}, {"room-402", LargeClassRoomActivity.class},
                {"room-102", SmallClassActivity.class}, {"room-405", GroupClassRoomActivity.class}};
        for (Object[] c : cases) {
            String room = (String) c[0];
            JoinRoomHelper.joinRoom(phone.top(), joinInfo(room), true);
            // Both the opened activity and the join message must be seen, so a screen that opens
            // without joining does not pass.
            phone.until(room + " joined", () -> c[1].equals(phone.top().getClass()) && sent(room, "join"));
            leave(phone, room);
        }
    }

    @Test
    public void aClassThatIsOverOpensThePlayback() {
        Phone phone = phone();
        JoinRoomHelper.joinRoom(phone.top(), joinInfo("room-406"), true);
        // A class that is over still sends the join message.
        phone.until("playback", () -> phone.top() instanceof VideoPlayBackActivity && sent("room-406", "join"));
        leave(phone, "room-406");
    }

    @Test
    public void aJoinInfoWithoutUserIdIsRefused() {
        Phone phone = phone();
        Activity course = phone.top();
        WcrClassJoinInfo info = joinInfo("room-403");
        // With an empty user id, the join must stop before any request reaches the server.
        info.getUser().setUserId("");
        JoinRoomHelper.joinRoom(course, info);
        // Two seconds of app time for any toast or activity start to happen.
        phone.settle(2_000);
        assertEquals("用户ID为空", ShadowToast.getTextOfLatestToast());
        assertEquals(course, phone.top());
        // No message at all reached the server for the room.
        assertTrue(rooms.received("room-403").isEmpty());
    }
}
