/*
 * Runs UploadLoggerService once on an intent naming two log folders. It checks that the backend
 * holds one zip key per folder and that both folders are deleted. The helpers logFolder and
 * uploaded are package-visible and shared with LogFileUpLoadServiceTest.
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class UploadLoggerServiceTest extends WithBackend {

    /** The player's log upload (as its reportLogFile starts it): each folder's logs go to OSS as a zip, then the folder goes. */
    @Test
    public void thePlayersLogFoldersAreZippedUploadedAndRemoved() throws Exception {
        File tal = logFolder(WeiduanManager.getInstance().getTalLogFolder());
        File tm = logFolder(WeiduanManager.getInstance().getTmLogFolder());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadLoggerService.class)
                .putExtra("user_id", "71001").putExtra("classid", "room-102").putExtra("inst_id", "1")
                .putExtra("tal_path", tal.getPath()).putExtra("tm_path", tm.getPath())
                .putExtra("oss_url", Constants.URL.API_SERVER);

        // The service's work runs on the test thread; the uploads it starts are awaited by
        // uploaded().
        Robolectric.buildIntentService(UploadLoggerService.class, intent).create().handleIntent();

        List<String> keys = uploaded();
        assertEquals(keys.toString(), 2, keys.size());
        assertEquals(true, keys.get(0).matches("client_log/71001_\\d{8}_room-102_1_tallog_\\d{6}_android"));
        assertEquals(true, keys.get(1).matches("client_log/71001_\\d{8}_room-102_1_tmlog_\\d{6}_android"));
        // Both folders must be gone, not only their files.
        assertFalse(tal.exists() || tm.exists());
    }

    /** A folder holding a .log file, as the player leaves it. */
    static File logFolder(String path) throws Exception {
        // mkdirs makes any missing parent folders; an existing folder is kept and its player.log
        // rewritten.
        File folder = new File(path);
        folder.mkdirs();
        Files.write(new File(folder, "player.log").toPath(), "play started\n".getBytes());
        return folder;
    }

    /**
     * Polls every 50 ms, under the store's lock, until at least two keys are recorded or ten
     * seconds pass. On timeout it returns what it has, so the size assertion prints the keys
     * instead of failing here.
     */
    static List<String> uploaded() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            synchronized (store()) {
                // The TreeSet both copies and sorts the keys, so callers can index tallog before
                // tmlog.
                List<String> keys = new ArrayList<>(new TreeSet<>(live.live().uploadedLogs().keySet()));
                if (keys.size() >= 2 || System.currentTimeMillis() > end) {
                    return keys;
                }
            }
            Thread.sleep(50);
        }
    }
}
