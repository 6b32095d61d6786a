package com.cytato.livecore.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.google.gson.JsonObject;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class QualityStateManagerTest extends WithBackend {

    /**
     * What the stream engine reported about the teacher's stream since the last tick goes to the report
     * server as the room's 30 s tick sends it: averaged (netQuality) and listed (common, mediadownqos).
     */
    @Test
    public void theRoomsQualityTickReportsTheSamplesOfThePlayedStream() throws Exception {
        WcrClassJoinInfo.ClassInfo classInfo = new WcrClassJoinInfo.ClassInfo();
        classInfo.setClassID("room-402");
        classInfo.setClasstype(2);
        classInfo.setClassState(ClassStatus.CLASS_ONGOING);
        classInfo.setTeacherID("5003");
        classInfo.setInstitutionID("1");
        WcrClassJoinInfo.User user = new WcrClassJoinInfo.User();
        user.setUserId("71001");
        user.setUserName("小明");
        WcrClassJoinInfo info = new WcrClassJoinInfo(user, classInfo);
        Context app = RuntimeEnvironment.getApplication();
        Reporter.getInstance().setJoinInfo(info);
        QualityStateManager quality = QualityStateManager.getInstance();
        quality.setSdkType("zego");
        quality.addDownStreamQualityValue("_room-402_5003_1", 1);
        quality.addDownStreamQualityValue("_room-402_5003_1", 2);
        quality.addDownPlayVideoFPSValue("_room-402_5003_1", 15.0);
        quality.addDownPlayVideoFPSValue("_room-402_5003_1", 14.0);

        quality.reportQuality(app, info);

        JsonObject net = report("/netQuality.gif", null).getAsJsonObject("params");
        assertEquals("2", net.get("stream_quality").getAsString());
        assertEquals("14.5", net.get("vediofps").getAsString());
        assertEquals("zego", net.get("sdk_type").getAsString());
        JsonObject down = report("/common.gif", "mediadownqos").getAsJsonObject("params");
        assertEquals("1-2", down.get("quality").getAsString());
        assertEquals("15-14", down.get("fps").getAsString());
        assertEquals("5003", down.get("streamuid").getAsString());
        assertEquals("room-402_1", down.get("lid").getAsString());
    }

    private static JsonObject report(String path, String type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            synchronized (store()) {
                List<JsonObject> reports = live.live().records("reports");
                for (JsonObject r : reports) {
                    JsonObject params = r.getAsJsonObject("params");
                    if (path.equals(r.get("path").getAsString())
                            && (type == null || params.has("type") && type.equals(params.get("type").getAsString()))) {
                        return r;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no report " + path);
    }
}
