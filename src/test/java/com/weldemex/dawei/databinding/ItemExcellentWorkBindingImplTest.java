/*
 * Inflates the excellent-work list item through data binding and checks the generated binding: its
 * class, its root and its view fields. It then checks how a bound work shows its name, student,
 * like count and like colour.
 */
package com.weldemex.dawei.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.ExcellentWorksBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemExcellentWorkBindingImplTest {

    @Test
    public void theLayoutInflatesIntoItsBindingAndShowsTheWork() {
        Context app = RuntimeEnvironment.getApplication();
        // With attachToParent false, the FrameLayout only supplies layout parameters and the
        // inflated root stays detached.
        ItemExcellentWorkBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app),
                R.layout.item_excellent_work, new FrameLayout(app), false);
        assertEquals(ItemExcellentWorkBindingImpl.class, binding.getClass());
        assertSame(binding.getRoot(), binding.cvEw);
        // Views with an id only, and views with a binding tag as well.
        assertNotNull(binding.cl01);
        assertNotNull(binding.llXx);
        assertNotNull(binding.ivEwDz);
        assertSame(binding.ivEwName, binding.getRoot().findViewById(R.id.iv_ew_name));

        binding.setExcellentWorks(new Gson().fromJson(
                "{\"workName\":\"墨竹\",\"studentName\":\"小明\",\"like\":120,\"isLike\":true}", ExcellentWorksBean.class));
        // Bindings are applied lazily, so executing them now makes the bound texts readable
        // straight away.
        binding.executePendingBindings();
        // The work name view is reached by position, as the second child of the card's first
        // child.
        TextView workName = (TextView) ((ViewGroup) binding.cvEw.getChildAt(0)).getChildAt(1);
        assertEquals("墨竹", workName.getText().toString());
        assertEquals("小明", binding.ivEwName.getText().toString());
        // A like count of 120 is shown capped as 99+.
        assertEquals("99+", binding.tvEwDz.getText().toString());
        // isLike true gives the liked colour on the count text.
        assertEquals(app.getColor(R.color.liked), binding.tvEwDz.getCurrentTextColor());
    }
}
