/* Stand-in for the data-binding adapters library's ViewBindingAdapter (not served on Maven
 * Central): the android:background setter that bound layouts call. */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable value) {
        // Always calls setBackground; the library falls back to setBackgroundDrawable below API
        // 16.
        view.setBackground(value);
    }
}
