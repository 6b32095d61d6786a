/*
 * Tests ChatViewModel against the fake room server. A listener turns each callback into a short
 * word in heard, so the list shows both which events arrived and their order. The view model gets
 * the context built by student() before enterChatRoom is called, and ChatChannelManager is
 * destroyed after each test.
 */
package com.cytato.livecore.viewmodel;

import static org.junit.Assert.assertEquals;

import com.cytato.chat.channel.ChatChannelManager;
import com.cytato.chat.channel.model.ChatListener;
import com.cytato.chat.channel.model.HistoryMsg;
import com.cytato.commonutils.json.Json;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.ChatMessage;
import com.cytato.livecore.model.ChatNoticeCmd;
import com.cytato.livecore.model.ChatPermissionCmd;
import com.cytato.livecore.model.ChatUser;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.weldemex.dawei.WithBackend;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ChatViewModelTest extends WithBackend {

    /**
     * Each kind of chat event reaches its own listener method; a chat message that is not a JSON
     * object arrives empty and is dropped; the student's message reaches the server.
     */
    @Test
    public void eachChatEventReachesItsListenerAndAnUnreadableOneIsDropped() throws Exception {
        // Filled from the listener callbacks; the final assertion checks both content and order.
        List<String> heard = new ArrayList<>();
        ChatViewModel chat = new ChatViewModel();
        chat.setListener(new ChatViewModel.SimpleListener() {
            @Override
            public void selfJoinRoom(ChatListener.Result<String> result) {
                heard.add("joined " + result.resultCode);
            }

            @Override
            public void userJoinRoom(ChatUser user) {
                heard.add("user joined");
            }

            @Override
            public void receiveMessage(ChatMessage message) {
                heard.add("message");
            }

            @Override
            public void receiveNotice(ChatNoticeCmd noticeCmd) {
                heard.add("notice");
            }

            @Override
            public void historyMessage(List<HistoryMsg> historyMsgList) {
                heard.add("history " + historyMsgList.size());
            }

            @Override
            public void setChatPermission(ChatPermissionCmd chatPermissionCmd) {
                heard.add("permission");
            }
        });
        // Sent before the student enters, so the join brings this line back as one history message
        // ("history 1").
        rooms.teacherChat("room-402", "上课前的话");
        chat.setWcrContext(student());
        chat.enterChatRoom();
        // In the expected list the notice comes after the join result and the history, so waiting
        // for it means the join is done.
        until("the join", () -> heard.contains("notice"));

        // Gives "user joined".
        rooms.emitRaw("room-402", "/chat", "join_room", JsonParser.parseString("{\"userid\":\"71002\",\"role\":2}"));
        // A chat message whose payload is a JSON primitive rather than an object; no "message"
        // entry may come from it.
        rooms.emitRaw("room-402", "/chat", "message", new JsonPrimitive("乱码"));
        // An unspeak event for the student, heard as "permission".
        rooms.emitRaw("room-402", "/chat", "unspeak", JsonParser.parseString("{\"userid\":\"71001\",\"unspeak\":1}"));
        // The wait ends on this message; the assertion expects the three raw events before it, in
        // the order they were emitted.
        rooms.teacherChat("room-402", "大家好");
        until("the teacher's message", () -> heard.contains("message"));

        // A single "message" entry shows that the primitive payload was dropped and only the
        // teacher's chat was delivered.
        assertEquals("[joined 0, history 1, notice, user joined, permission, message]", heard.toString());

        // The student's own message goes out on the channel and reaches the room server.
        chat.sendTextMessage("老师好", null);
        // rooms.received lists what the server got for the room; the text is found in its string
        // form.
        until("the student's message at the server",
                () -> rooms.received("room-402").toString().contains("老师好"));
    }

    @After
    public void leave() {
        // ChatChannelManager is called statically, so it is destroyed after each test for the next
        // one to start without this test's channel.
        ChatChannelManager.destroy();
    }

    /** Student 71001 in room-402 (a large class in progress), as the room's context holds it after the entry requests. */
    private static WcrContext student() {
        // Class type 2 with teacher 5003, the values the RoomViewModel test also uses when
        // entering room-402.
        WcrClassJoinInfo.ClassInfo classInfo = new WcrClassJoinInfo.ClassInfo();
        classInfo.setClassID("room-402");
        classInfo.setClasstype(2);
        classInfo.setClassState(ClassStatus.CLASS_ONGOING);
        classInfo.setTeacherID("5003");
        classInfo.setInstitutionID("1");
        WcrClassJoinInfo.User user = new WcrClassJoinInfo.User();
        user.setUserId("71001");
        user.setUserName("小明");
        user.setUserToken("live-token-402");
        WcrContext context = new WcrContext();
        context.setClassJoinInfo(new WcrClassJoinInfo(user, classInfo));
        context.setRoomConfigInfo(Json.get().toObject("{\"imPageUrl\":\"https://web.live.example/chat/index.html\"}",
                RoomLevelConfigInfo.class));
        // The channel host comes from the fake backend, so the chat channel connects to the test
        // server.
        context.setChannelHost(live.live().channelHost());
        return context;
    }
}
