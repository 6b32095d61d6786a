/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served on Maven Central;
 * the served 3.x has another layout): a RecyclerView adapter over a list of items. A subclass
 * creates the row holders (inflating the row layout in onCreateViewHolder) and fills a row from
 * its item in convert. */
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected List<T> mData;

    /** data (null: empty) is used as the adapter's own list, not copied. */
    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Replaces the list (null: empty) and redraws every row. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Appends the items at the end and shows the new rows. */
    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // Data rows only; the library also counts header, footer and load-more views.
        return mData.size();
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }
}
