package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.service.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MainActivityTest extends WithBackend {

    @Test
    public void theNewerVersionIsOfferedAndItsApkDownloaded() throws Exception {
        signIn("1001");
        Application app = RuntimeEnvironment.getApplication();
        Phone phone = Phone.open(new Intent(app, MainActivity.class).putExtra("type", "1"));
        phone.until("the update offer", () -> phone.dialog() != null && phone.screen().contains("最新版本：V2.0.0"));
        phone.tap("btn_sure");

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "com.dawei.art/大卫美术");
        phone.until("the downloaded apk", apk::exists).settle();
        assertEquals("apk stand-in dawei-2.0.0.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}
