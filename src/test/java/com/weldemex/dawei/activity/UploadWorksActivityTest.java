/*
 * Exercises the works screens against the backend store. It uploads a picked photo from the course
 * review screen and checks its bytes in the object store. It also checks the video-capture intent,
 * the portfolio count and frames screen, a like and a share from the square, a homework review
 * that rates the teacher, and the video crop range. Picker and camera requests are answered or
 * inspected through Robolectric's shadow of the top activity. Share results are posted as the
 * app's share event on EventBus, so no other app takes part.
 */
package com.weldemex.dawei.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.R;
import com.weldemex.dawei.WithBackend;
import com.weldemex.dawei.bean.EvebtShareIt;
import com.weldemex.dawei.ui.CourseReviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Works: uploading a photo through OSS, the portfolio, the square and sharing, homework review, crop, frames. */
public class UploadWorksActivityTest extends WithBackend {

    private static Intent to(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Signed in as 1001, with the permissions the upload screen asks for. */
    private static void uploader() {
        signIn("1001");
        // Granted before any screen opens, so the upload screen's permission checks pass without a
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aPickedPhotoGoesThroughOssAndBecomesTheLessonsWork() throws Exception {
        uploader();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lotus.png");
        Files.write(photo.toPath(), "lotus painting".getBytes(StandardCharsets.UTF_8));
        Phone phone = Phone.open(to(CourseReviewActivity.class).putExtra("topicid", "cs5")
                .putExtra("coursename", "荷花").putExtra("courseScheduleId", "cs5").putExtra("id", "null")).settle();
        // 上传作品 leads on to the upload screen, where iv_add starts the picker that is answered
        // below with the photo.
        phone.tap("上传作品").settle().tap("iv_add");
        ShadowActivity screen = shadowOf(phone.top());
        // The intent the screen itself started is answered, so the result reaches the request the
        // screen made.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        phone.tap("tv_upload").until("the work", () -> {
            synchronized (store()) { // the stand-in adds it on its own thread
                return store().find("works", "courseScheduleId", "cs5") != null;
            }
        });
        // workUrl is the media host followed by the object key, so cutting off the host prefix
        // gives the key under which the uploaded bytes are stored.
        String url = store().find("works", "courseScheduleId", "cs5").get("workUrl").getAsString();
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                store().objects().get(url.substring("http://media-uploads.example/".length())));
    }

    @Test
    public void recordingAVideoGivesTheCameraAFileThroughTheAppsProvider() {
        uploader();
        Phone phone = Phone.open(to(UploadWorksActivity.class).putExtra("courseScheduleId", "cs5")).settle();
        phone.tap("uw_pll_video");
        // The camera is only started here, never answered. The test checks the capture action and
        // that the output URI belongs to the app's file provider rather than being a plain file
        // URI.
        Intent camera = shadowOf(phone.top()).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.VIDEO_CAPTURE", camera.getAction());
        assertEquals("com.weldemex.dawei.fileprovider", camera.<Uri>getParcelableExtra("output").getAuthority());
    }

    @Test
    public void thePortfolioAndTheFramesListTheSeededWorks() {
        signIn("1001");
        // The expected count is taken from the store rather than fixed, so it tracks however many
        // works 1001 has in the seed.
        long works = store().table("works").stream().filter(w -> "1001".equals(w.get("userId").getAsString())).count();
        String portfolio = Phone.open(to(PortfolioActivity.class)).settle().screen();
        // With 5 works stored for 1001, the screen must read 共5件作品.
        assertTrue(portfolio, portfolio.contains("共" + works + "件作品"));
        Phone frames = Phone.open(to(WorksFramedActivity.class)).settle();
        assertTrue(frames.screen(), frames.screen().contains("已分享的作品"));
        frames.tap("装裱作品").settle();
        assertEquals(frames.screen(), ShareItActivity.class, frames.top().getClass());
    }

    @Test
    public void aLikeInTheSquareAndASharedWorkReachTheStore() {
        signIn("1001");
        Phone square = Phone.open(to(ExcellentWorkActivity.class)).settle();
        assertTrue(square.screen(), square.screen().contains("小猫") && square.screen().contains("春天的花"));
        ((RecyclerView) square.view("rv_ew")).getChildAt(0).findViewById(R.id.iv_ew_dz).performClick();
        // Clicking the like icon of the first row, w4, toggles 1001's like, and w4's likes array
        // in the store ends empty.
        square.until("the like undone", () -> store().find("works", "id", "w4").getAsJsonArray("likes").size() == 0);
        // Called before the sharing screen opens, so that screen finds the WeChat client present
        // when it starts.
        installWeChat();
        Phone sharing = Phone.open(to(ExcellentWorkSharingActivity.class).putExtra("id", "w2")).settle();
        sharing.tap("分享到朋友圈");
        // Share result 1, posted as the app's share event, is what the screen answers by marking
        // w2 shared in the store.
        EventBus.getDefault().post(new EvebtShareIt(1));
        sharing.until("w2 shared", () -> store().find("works", "id", "w2").get("shared").getAsBoolean());
    }

    @Test
    public void aHomeworkReviewRatesTheTeacher() {
        signIn("1001");
        Phone phone = Phone.open(to(HomeworkReviewActivity.class).putExtra("courseScheduleId", "cs4")
                .putExtra("id", "w2").putExtra("flag", "2")).settle();
        assertTrue(phone.screen(), phone.screen().contains("用笔稳健，竹叶疏密得当。"));
        RecyclerView dimensions = phone.view("rv_tag");
        // Each dimension row holds a star bar, and the child at index 2, the third star, is
        // clicked in every row.
        for (int i = 0; i < dimensions.getChildCount(); i++) {
            ((ViewGroup) dimensions.getChildAt(i).findViewById(R.id.star)).getChildAt(2).performClick();
        }
        phone.settle().tap("非常耐心").tap("示范精彩").type("id_editor_detail", "讲得很好").tap("提交评价").settle();
        JsonObject review = store().find("parentReviews", "courseScheduleId", "cs4");
        assertNotNull(review);
        // The review is checked as text, so pl3 and pl6 only need to appear somewhere in the
        // stored record.
        assertTrue(review.toString(), review.toString().contains("pl3") && review.toString().contains("pl6"));
    }

    @Test
    public void videoCropShowsTheWholeVideoAsTheRange() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.mp4");
        // Sixteen zero bytes are enough, because the duration comes from the shadow retriever,
        // which reports 12000 ms for this path.
        Files.write(video.toPath(), new byte[16]);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        Phone phone = Phone.open(to(VideoCropActivity.class).putExtra("path", video.getPath())).settle();
        phone.tap("tv_titleBar_right_menu");
        // With nothing moved, the range runs from 0 to the full 12000, and the screen must stay
        // open after the menu tap.
        assertEquals("开始:0秒,右边:12000", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.top().isFinishing());
    }
}
