/*
 * Files a suggestion through the suggestions screen and checks the stored record. The suggestion
 * carries a type, a text, a contact number and a picture answered to the screen's image picker.
 * The picture's bytes must arrive in the backend's object store under the key named by the stored
 * image URL.
 */
package com.weldemex.dawei.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SuggestionsActivityTest extends WithBackend {

    @Test
    public void aSuggestionWithItsTextAndPictureReachesTheStore() throws Exception {
        signIn("1001");
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen opens so its permission checks pass without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "screen.png");
        byte[] bytes = "the picture".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);

        Phone phone = Phone.open(new Intent(app, SuggestionsActivity.class));
        phone.tap("rl_type").tap("确定");
        phone.type("id_editor_detail", "希望多开一些水彩课").type("et_phone", "13800000001");
        phone.tap("+");
        // Tapping + starts a picker for a result. The test answers that same intent with the
        // file's URI, as if a picture had been chosen.
        Intent picker = shadowOf(phone.top()).getNextStartedActivityForResult().intent;
        shadowOf(phone.top()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        phone.tap("bt_save");
        phone.until("the suggestion in the store", () -> {
            synchronized (store()) {
                // Saving goes out over the network off the test thread, so the test polls until
                // the suggestions table fills.
                return !store().table("suggestions").isEmpty();
            }
        });

        synchronized (store()) {
            JsonObject suggestion = store().table("suggestions").get(0);
            // Confirming the type dialog without moving it gives type id 1.
            assertEquals("1", suggestion.get("typeId").getAsString());
            assertEquals("希望多开一些水彩课", suggestion.get("contentInfo").getAsString());
            assertEquals("13800000001", suggestion.get("contact").getAsString());
            // The object key is the URL's path without its leading slash: a path of /a.png gives
            // the key a.png.
            String key = Uri.parse(suggestion.get("imageArray").getAsString()).getPath().substring(1);
            assertArrayEquals(bytes, store().objects().get(key));
        }
    }
}
