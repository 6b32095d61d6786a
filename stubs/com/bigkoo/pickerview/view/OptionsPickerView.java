/* Stand-in for Android-PickerView's OptionsPickerView (not served on Maven Central): a bottom
 * dialog with a cancel / title / confirm bar over one wheel of options; confirm hands the chosen
 * index to the builder's listener. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Shows the options as one framework NumberPicker inside a Dialog at the bottom of the window,
 * labelling each item with String.valueOf. The library instead draws its own wheel, can link up to
 * three columns, and takes a label from getPickerViewText when an item implements IPickerViewData.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mOptions;
    private List<T> mItems;
    private Dialog mDialog;

    public OptionsPickerView(OptionsPickerBuilder options) {
        mOptions = options;
    }

    public void setPicker(List<T> optionsItems) {
        mItems = optionsItems;
    }

    public void show() {
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        Context context = mOptions.context;
        int padding = dp(context, 14);

        TextView cancel = barText(context, mOptions.cancelText, mOptions.cancelColor, 16, padding);
        TextView title = barText(context, mOptions.titleText, mOptions.titleColor, mOptions.titleSize, padding);
        TextView submit = barText(context, mOptions.submitText, mOptions.submitColor, 16, padding);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);

        String[] labels = new String[mItems.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mItems.get(i));
        }
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(0, Math.min(mOptions.selectOption, labels.length - 1)));
        wheel.setTextColor(mOptions.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                mOptions.contentTextSize, context.getResources().getDisplayMetrics()));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(mOptions.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            if (mOptions.listener != null) {
                // The second and third indices are always 0 here, unlike the library, which
                // reports the positions chosen in its linked second and third columns.
                mOptions.listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
            }
        });
        mDialog.show();
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private static TextView barText(Context context, String text, int color, int sizeSp, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
