package com.weldemex.dawei.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jzvd.JzvdStd;

public class AboutUsActivityTest extends WithBackend {

    @Test
    public void theStudentWorksTurnOverBesideTheSchoolsVideo() {
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        // The pager is the first child of the mzbv_about container, not the container itself, so
        // the cast is applied to getChildAt(0).
        ViewPager works = (ViewPager) phone.<ViewGroup>view("mzbv_about").getChildAt(0);
        assertEquals(8, works.getAdapter().getCount());
        // Idling advances the main looper's clock by three seconds without real waiting, so the
        // pager's timed turn runs and it rests on index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, works.getCurrentItem());
        assertEquals("http://media.example/adv/xw_banner.mp4",
                phone.<JzvdStd>view("jz_about_video").jzDataSource.getCurrentUrl());
    }
}
