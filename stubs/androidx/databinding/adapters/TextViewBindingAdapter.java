/* Stand-in for the data-binding adapters library's TextViewBindingAdapter (not served on Maven
 * Central): the android:text setter that bound layouts call. */
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless the view already shows the same plain text, so an edit keeps its cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText) {
            return;
        }
        if (text == null) {
            if (oldText.length() == 0) {
                return;
            }
        } else if (!(text instanceof Spanned) && text.toString().contentEquals(oldText)) {
            return;
        }
        // A Spanned text equal to the shown one is set again here, where the library skips it.
        view.setText(text);
    }
}
