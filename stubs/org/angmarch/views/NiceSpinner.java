/* Stand-in for nice-spinner's NiceSpinner (not served on Maven Central): a TextView showing the
 * selected item; a tap opens a drop-down list, and picking an item selects it and calls the
 * selection listener. Setting the index from code does not call the listener. */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own item list and selected index and shows the selected item through String.valueOf.
 * Each tap builds a new modal ListPopupWindow. With no items the text is empty and a tap opens
 * nothing. Attaching data resets the selection to the first item.
 */
public class NiceSpinner extends TextView {
    private final List<Object> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private AdapterView.OnItemSelectedListener mListener;
    private ListPopupWindow mPopup;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();
        setOnClickListener(v -> showDropDown());
    }

    public <T> void attachDataSource(List<T> list) {
        mItems.clear();
        mItems.addAll(list);
        mSelectedIndex = 0;
        showSelected();
    }

    public void setSelectedIndex(int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mSelectedIndex = position;
        showSelected();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mListener = listener;
    }

    private void showSelected() {
        setText(mItems.isEmpty() ? "" : String.valueOf(mItems.get(mSelectedIndex)));
    }

    private void showDropDown() {
        if (mItems.isEmpty()) {
            return;
        }
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        mPopup.setOnItemClickListener((parent, view, position, id) -> {
            mPopup.dismiss();
            setSelectedIndex(position);
            if (mListener != null) {
                mListener.onItemSelected(parent, view, position, id);
            }
        });
        mPopup.show();
        if (mPopup.getListView() != null) {
            mPopup.getListView().setSelection(mSelectedIndex);
        }
    }
}
