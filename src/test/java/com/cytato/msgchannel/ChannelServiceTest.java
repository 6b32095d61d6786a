/*
 * Tests ChannelService against the room server. join() registers one listener and joins room-402
 * as student 71001. It waits for the connect message and the class start, then clears what was
 * heard. The room server then emits events, and each test compares the strings heard, by position,
 * with the forms expected.
 */
package com.cytato.msgchannel;

import static org.junit.Assert.assertEquals;

import com.cytato.msgchannel.model.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.dawei.WithBackend;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ChannelServiceTest extends WithBackend {

    /**
     * The message the listener receives once the channel is connected.
     */
    private static final String CONNECTED = "{\"api\":\"connectstate\",\"type\":\"connect\"}";

    /**
     * Every string the listener receives, in arrival order; the tests index into it.
     */
    private final List<String> heard = new ArrayList<>();

    /** Joins room-402 (a large class in progress) as student 71001, as the room does, and listens to it. */
    private void join() throws InterruptedException {
        UserInfo user = new UserInfo();
        UserInfo.ClassInfo classInfo = new UserInfo.ClassInfo();
        classInfo.setClassID("room-402");
        classInfo.setInstitutionID("1");
        classInfo.setTeacherID("5003");
        classInfo.setClassType(2);
        user.setClassInfo(classInfo);
        user.setUserId("71001");
        user.setUserName("小明");
        user.setUserRole("student");
        user.setUserToken("live-token-402");
        user.setLiving(true);
        // The listener is registered before joinRoom, so the connect message and the start from
        // the room's history both land in heard.
        ChannelService channel = ChannelManager.getChannelService(live.live().channelHost());
        channel.registerEventListener(ChannelService.EVENT_CHANNEL, heard::add);
        channel.joinRoom(user);
        // The class is on by its timetable: its history holds the class start, at the time it began.
        String start = "{\"api\":\"startclass\",\"room\":\"room-402\",\"unixtime\":\"" + live.live().room("room-402").at + "\"}";
        until("the join and the class start", () -> heard.contains(CONNECTED) && heard.contains(start));
        // Cleared so each test's indexes start at its own events.
        heard.clear();
    }

    @After
    public void leave() {
        // The service comes from ChannelManager's static lookup, so it is destroyed after each
        // test.
        ChannelManager.destroy();
    }

    /** Each server event reaches the room's listeners in the form the view models read. */
    @Test
    public void eachServerEventReachesTheListenersInItsForm() throws Exception {
        join();
        // A teacher message aimed at 71001 arrives unchanged, as heard.get(0) shows.
        rooms.teacherMessage("room-402", JsonParser.parseString("{\"api\":\"muteAudio\",\"actorId\":\"71001\",\"muted\":1}").getAsJsonObject(), "71001", false);
        rooms.award("room-402", "71001", 2);
        // The raw control events are translated on the way in. online_counts {"onlinecounts":3}
        // becomes {"api":"onlinecount","count":3}. room_expired becomes endclass for room-402_1,
        // keeping its unixtime. force_exit becomes forceexit with type exitnow.
        rooms.emitRaw("room-402", "/control", "online_counts", JsonParser.parseString("{\"onlinecounts\":3}"));
        rooms.emitRaw("room-402", "/control", "room_expired", JsonParser.parseString("{\"unixtime\":\"1700000000000\"}"));
        rooms.emitRaw("room-402", "/control", "force_exit", new JsonObject());
        // Positions are compared below, so the five events must arrive in the order sent.
        until("five events", () -> heard.size() >= 5);

        assertEquals("{\"api\":\"muteAudio\",\"actorId\":\"71001\",\"muted\":1}", heard.get(0));
        JsonObject award = JsonParser.parseString(heard.get(1)).getAsJsonObject();
        assertEquals("award", award.get("api").getAsString());
        // The award's count sits at data.data[0].currentcnt, here 2.
        assertEquals(2, award.getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("currentcnt").getAsInt());
        assertEquals("{\"api\":\"onlinecount\",\"count\":3}", heard.get(2));
        assertEquals("{\"api\":\"endclass\",\"room\":\"room-402_1\",\"unixtime\":\"1700000000000\"}", heard.get(3));
        assertEquals("{\"api\":\"forceexit\",\"type\":\"exitnow\"}", heard.get(4));
    }

    /** A stream message comes once however often it is sent; a class command that is not JSON is dropped. */
    @Test
    public void repeatedAndUnreadableMessagesAreDropped() throws Exception {
        join();
        String now = String.valueOf(System.currentTimeMillis());
        // The same uuid and unixtime are sent twice; the inner message is itself a JSON string,
        // which the listener receives unwrapped.
        JsonObject twice = JsonParser.parseString("{\"uuid\":\"5003_1_90_1\",\"mtype\":\"stream\",\"message\":\"{\\\"api\\\":\\\"signOut\\\"}\",\"cache\":false}").getAsJsonObject();
        twice.addProperty("unixtime", now);
        // A class message whose body "start!" is not JSON.
        JsonObject unreadable = JsonParser.parseString("{\"uuid\":\"5003_1_91_1\",\"mtype\":\"class\",\"message\":\"start!\",\"cache\":false}").getAsJsonObject();
        unreadable.addProperty("unixtime", now);
        rooms.emitRaw("room-402", "/control", "stream", twice);
        rooms.emitRaw("room-402", "/control", "stream", twice);
        rooms.emitRaw("room-402", "/control", "stream", unreadable);
        // The class start marks the end. Once it is heard, the earlier messages have been handled,
        // and only the single signOut may come before it.
        rooms.startClass("room-402");
        until("the class start", () -> heard.stream().anyMatch(m -> m.contains("startclass")));

        assertEquals("{\"api\":\"signOut\"}", heard.get(0));
        assertEquals(true, heard.get(1).startsWith("{\"api\":\"startclass\",\"room\":\"room-402\""));
    }
}
