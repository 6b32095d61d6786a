package com.cytato.livecore.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytato.liveui.playback.VideoPlayBackActivityTest;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;

import java.util.Map;

public class UploadLogServiceTest extends WithBackend {

    /** When the server asks for logs, leaving the room starts the upload, which puts the room's log zip on OSS. */
    @Test
    public void leavingARoomThatAsksForLogsUploadsThem() {
        // Makes the backend answer the room's log check with a request for logs.
        live.live().setUploadLogs(true);
        Phone phone = VideoPlayBackActivityTest.joinOver("room-101", 7, "5001");
        // The log check alone is not enough: the tap below needs the dialog on screen.
        phone.until("the room asked about logs", () -> logChecks() > 0 && phone.dialog() != null);
        // The phone runs the upload service the app starts.
        phone.tap("停止播放").until("the upload", () -> uploaded().size() > 0);
        Map.Entry<String, byte[]> log = uploaded().entrySet().iterator().next();
        // User 71001, eight digits, the room and its _1 suffix, wcrlog, six digits, then android.
        assertTrue(log.getKey(), log.getKey().matches("client_log/71001_\\d{8}_room-101_1_wcrlog_\\d{6}_android"));
        // A zip file starts with the bytes "PK".
        assertEquals("PK", new String(log.getValue(), 0, 2));
    }

    private static int logChecks() {
        synchronized (store()) {
            return live.live().records("logChecks").size();
        }
    }

    private static Map<String, byte[]> uploaded() {
        synchronized (store()) {
            return live.live().uploadedLogs();
        }
    }
}
