/*
 * Joins room-102 as a small class through JoinRoomHelper, then calls reportQuality directly until
 * a /netQuality.gif record appears among the backend's reports. It checks the reported stream
 * quality, stream SDK type and lid, then leaves the room.
 */
package com.cytato.livecore.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.liveui.helper.JoinRoomHelper;
import com.cytato.liveui.helper.JoinRoomHelperTest;
import com.google.gson.JsonObject;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QualityStateManagerTest extends WithBackend {

    /**
     * What the stream engine reports, while the small class plays the teacher's stream, goes to the
     * report server at the room's quality tick (netQuality).
     */
    @Test
    public void theRoomsQualityTickReportsWhatTheEngineMeasuresOfThePlayedStream() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Phone phone = JoinRoomHelperTest.phone();
        WcrClassJoinInfo info = JoinRoomHelperTest.joinInfo("room-102");
        // The true argument is passed to joinRoom together with the phone's top screen.
        JoinRoomHelper.joinRoom(phone.top(), info, true);
        phone.until("a quality report", () -> {
            QualityStateManager.getInstance().reportQuality(app, info); // the room's 30 s tick, sooner
            return report("/netQuality.gif", null) != null;
        });

        JsonObject net = report("/netQuality.gif", null).getAsJsonObject("params");
        // Expects stream quality "0" in the report.
        assertEquals("0", net.get("stream_quality").getAsString());
        assertEquals("zego", net.get("sdk_type").getAsString());
        // The lid is the room id followed by "_1".
        assertEquals("room-102_1", net.get("lid").getAsString());
        JoinRoomHelperTest.leave(phone, "room-102");
    }

    /**
     * Returns the first report whose path matches and, when type is not null, whose params hold
     * that type; null when there is none.
     */
    private static JsonObject report(String path, String type) {
        // Holds the store's lock while reading the reports.
        synchronized (store()) {
            for (JsonObject r : live.live().records("reports")) {
                JsonObject params = r.getAsJsonObject("params");
                // Since && binds tighter than ||, a null type matches any params.
                if (path.equals(r.get("path").getAsString())
                        && (type == null || params.has("type") && type.equals(params.get("type").getAsString()))) {
                    return r;
                }
            }
        }
        return null;
    }
}
