/*
 * Runs LogFileUpLoadService on the test thread, through Robolectric's IntentService controller.
 * Its intent names the user, class, institution, log folders and upload URL. The test then checks
 * the keys the live backend records and that the folders are gone. Folder setup and key polling
 * come from UploadLoggerServiceTest.
 */
package com.cytato.logger.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.cytato.weiduan.manager.WeiduanManager;
import com.cytato.weiduan.utils.Constants;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LogFileUpLoadServiceTest extends WithBackend {

    /** The older upload service, given the same folders: it uploads the tal and tm zips and removes the folders. */
    @Test
    public void bothLogFoldersAreUploadedAndRemoved() throws Exception {
        // Each folder gets one player.log, so there is something to zip.
        File tal = UploadLoggerServiceTest.logFolder(WeiduanManager.getInstance().getTalLogFolder());
        File tm = UploadLoggerServiceTest.logFolder(WeiduanManager.getInstance().getTmLogFolder());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogFileUpLoadService.class)
                .putExtra("user_id", "71001").putExtra("classid", "room-102").putExtra("inst_id", "1")
                .putExtra("tal_path", tal.getPath()).putExtra("tm_path", tm.getPath())
                .putExtra("oss_url", Constants.URL.API_SERVER);

        // handleIntent runs the service's work directly, but the upload may finish later, so the
        // keys are polled rather than read at once.
        Robolectric.buildIntentService(LogFileUpLoadService.class, intent).create().handleIntent();

        List<String> keys = UploadLoggerServiceTest.uploaded();
        assertEquals(keys.toString(), 2, keys.size());
        // uploaded() returns the keys sorted, so "tallog" comes before "tmlog" ('a' < 'm'). A
        // matching key reads client_log/71001_, then eight digits, then _room-102_1_tallog_, then
        // six digits, then _android.
        assertEquals(true, keys.get(0).matches("client_log/71001_\\d{8}_room-102_1_tallog_\\d{6}_android"));
        assertEquals(true, keys.get(1).matches("client_log/71001_\\d{8}_room-102_1_tmlog_\\d{6}_android"));
        assertFalse(tal.exists() || tm.exists());
    }

    /** Given only the tm folder, it uploads the tm zip. */
    @Test
    public void theTmLogAloneIsUploaded() throws Exception {
        File tm = UploadLoggerServiceTest.logFolder(WeiduanManager.getInstance().getTmLogFolder());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogFileUpLoadService.class)
                .putExtra("user_id", "71001").putExtra("classid", "room-102").putExtra("inst_id", "1")
                .putExtra("tm_path", tm.getPath()).putExtra("oss_url", Constants.URL.API_SERVER);
        // Empties the stored client_log objects first, so the single key expected below comes from
        // this run.
        synchronized (store()) {
            store().objects().keySet().removeIf(key -> key.startsWith("client_log/"));
        }

        Robolectric.buildIntentService(LogFileUpLoadService.class, intent).create().handleIntent();

        // Waits for the first key only; uploaded() would keep polling for a second key until ten
        // seconds pass.
        until("the tm log's upload", () -> !live.live().uploadedLogs().isEmpty());
        List<String> keys = new ArrayList<>(live.live().uploadedLogs().keySet());
        // The keys are copied before this run's objects are removed again.
        synchronized (store()) {
            store().objects().keySet().removeIf(key -> key.startsWith("client_log/"));
        }
        assertEquals(keys.toString(), 1, keys.size());
        assertEquals(true, keys.get(0).matches("client_log/71001_\\d{8}_room-102_1_tmlog_\\d{6}_android"));
    }
}
