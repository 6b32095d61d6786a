/*
 * Changes the avatar of user 1001 through the user info screen. The picked photo is uploaded to
 * the object store, and the user's imgPath in the backend becomes the bucket URL of that object.
 * The same URL must end up in the app's preferences under head.
 */
package com.weldemex.dawei.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UserInfoActivityTest extends WithBackend {

    /**
     * Current avatar URL from the users table, read under the store's lock because the upload
     * updates it from another thread.
     */
    private static String avatar() {
        synchronized (store()) {
            return store().find("users", "id", "1001").get("imgPath").getAsString();
        }
    }

    @Test
    public void aPickedAvatarIsUploadedThroughOssAndBecomesTheUsersAvatar() throws Exception {
        signIn("1001");
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "me.png");
        byte[] bytes = "a new avatar".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);
        // The old value is kept so the wait below can tell when the upload has replaced it.
        String before = avatar();

        Phone phone = Phone.open(new Intent(app, UserInfoActivity.class)
                .putExtra("imageurl", before).putExtra("name", "小明").putExtra("sex", 1));
        // The phone allows the permissions asked for and answers the picker with the photo.
        phone.tap("ll_avatar").settle().pick(photo.getPath()).until("the new avatar in the store", () -> !avatar().equals(before));

        // Dropping the path's leading slash gives the object key. That key must both complete the
        // avatar URL and hold the photo's bytes.
        String key = Uri.parse(avatar()).getPath().substring(1);
        assertEquals("http://oss-bucket.example/" + key, avatar());
        synchronized (store()) {
            assertArrayEquals(bytes, store().objects().get(key));
        }
        // Saving to preferences may come after the store update, so this too is waited for rather
        // than asserted at once.
        phone.until("the saved avatar", () -> avatar().equals(SpUtils.getString(app, "head")));
    }
}
