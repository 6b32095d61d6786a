package com.cytato.liveui.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.helper.JoinRoomHelper;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VideoPlayBackActivityTest extends WithBackend {

    /** A class that is over opens the playback screen: it finds the replay, prepares it and plays it on a tap. */
    @Test
    public void aClassThatIsOverPlaysItsReplay() {
        Phone phone = joinOver("room-101", 7, "5001");
        // The playback first asks about mobile data; 继续播放 goes on.
        phone.until("the mobile data question", () -> phone.dialog() != null).tap("继续播放");
        phone.until("the replay button", () -> phone.view("prapare_replay_icon_iv").getVisibility() == View.VISIBLE);
        // record mode 4: the new recording (documents and scribbles in the picture) gets the new view
        assertEquals(View.VISIBLE, phone.view("replay_video_view_new").getVisibility());
        // The one-minute media info set in joinOver gives the 01:00 total.
        assertEquals("01:00", text(phone, "tv_replay_time_total"));

        // After the tap and one second, the preparing layout is gone and playback has moved past
        // 00:00.
        phone.tap("prapare_replay_icon_iv").settle(1000);
        assertEquals(View.GONE, phone.view("fc_course_prapare_layout").getVisibility());
        assertNotEquals("00:00", text(phone, "tv_replay_time"));
        phone.back().settle();
        // Back finishes the playback screen, leaving no activity open.
        assertEquals(null, phone.top());
    }

    /** While the replay is not made yet (the seed's room-407), the screen shows the server's word for it instead of a player. */
    @Test
    public void aClassWithoutItsReplayYetSaysSo() {
        Phone phone = joinOver("room-407", 0, "5001");
        phone.until("the mobile data question", () -> phone.dialog() != null).tap("继续播放");
        // The server's text for a replay that is not made yet.
        phone.until("the server's word", () -> phone.screen().contains("回放未生成"));
        assertEquals(View.VISIBLE, phone.view("fc_course_prapare_layout").getVisibility());
        phone.back().settle();
    }

    /** Large classes (not 0, 7, 9, here the seed's room-408) replay with the teacher's chat panel: its page and the room's online count. */
    @Test
    public void aLargeClassReplayShowsTheChatPanel() {
        Phone phone = joinOver("room-408", 2, "5003");
        phone.until("the mobile data question", () -> phone.dialog() != null).tap("继续播放");
        phone.until("the online count", () -> "1".equals(text(phone, "text_view_online_num")));
        // joinOver names 王老师 for every type but 7.
        assertEquals("王老师", text(phone, "text_view_teacher_name"));
        String page = shadowOf((WebView) phone.view("webview")).getLastLoadedUrl();
        // The chat panel's page, as loaded by the web view.
        assertEquals("https://web.live.example/chat/?pcnewarch=true", page);
        phone.back().settle();
    }

    /** Joins a class that is over as the app does (student 71001, institution 1) and opens the screen it starts. */
    public static Phone joinOver(String room, int type, String teacher) {
        WcrClassJoinInfo.ClassInfo classInfo = new WcrClassJoinInfo.ClassInfo();
        classInfo.setClassID(room);
        classInfo.setClasstype(type);
        classInfo.setClassState(ClassStatus.CLASS_OVER);
        // A fixed one-hour schedule, matching the one-minute replay only in that both are set
        // here.
        classInfo.setSchedualStartTime("2024-05-01 10:00:00");
        classInfo.setSchedualEndTime("2024-05-01 11:00:00");
        classInfo.setTeacherID(teacher);
        // 李老师 only for type 7.
        classInfo.setTeacherName(type == 7 ? "李老师" : "王老师");
        classInfo.setInstitutionID("1");
        WcrClassJoinInfo.User user = new WcrClassJoinInfo.User();
        user.setUserId("71001");
        user.setUserName("小明");
        user.setUserToken(store().issueRoomToken(room));
        // The phone's media player knows the replay file as a one-minute video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.school.example/replay/" + room + ".mp4"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Joins from the Application, not an activity, so the started screen is taken from the
        // shadow and opened by hand.
        JoinRoomHelper.joinRoom(app, new WcrClassJoinInfo(user, classInfo));
        Phone phone = Phone.open(shadowOf(app).getNextStartedActivity());
        // A class that is over opens the playback screen whatever its type.
        assertEquals(VideoPlayBackActivity.class, phone.top().getClass());
        return phone;
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }
}
