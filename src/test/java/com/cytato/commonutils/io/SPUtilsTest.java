package com.cytato.commonutils.io;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    /** The large class keeps its danmaku settings this way: a saved value wins over the default. */
    @Test
    public void danmakuSettingsSurviveAndDefaultsApplyWhenUnset() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.putInt(context, "Danmaku_Position", 2);
        // A saved value wins over the default passed in.
        assertEquals(2, SPUtils.getInt(context, "Danmaku_Position", 0));
        // An unset key gives back the default it was asked with.
        assertEquals(20, SPUtils.getInt(context, "Danmaku_TextSize", 20));
        // Without a default argument, an unset key reads as -1.
        assertEquals(-1, SPUtils.getInt(context, "Danmaku_Transparency"));
    }
}
