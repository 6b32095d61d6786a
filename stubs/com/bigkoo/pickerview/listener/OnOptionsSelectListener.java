/* Stand-in for Android-PickerView's OnOptionsSelectListener (not served on Maven Central). */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Indices chosen in the first, second and third column; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
