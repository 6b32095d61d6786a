/*
 * Lists replay lines as rows labelled by position and highlights the selected row. setData
 * replaces the list and redraws. A row click, when a listener is set, reports the line string and
 * its index and then moves the highlight to that row. setSelectPosition moves the highlight from
 * outside and ignores out-of-range indexes. The currentVisible flag is only stored and returned.
 */
package com.cytato.liveui.playback.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytato.liveui.R;

import java.util.ArrayList;
import java.util.List;

public class SelectLinesAdapter extends RecyclerView.Adapter<SelectLinesAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View divideView;
        public final TextView linesName;

        public ViewHolder(View view) {
            super(view);
            linesName = (TextView) view.findViewById(R.id.text_view_lines_item);
            divideView = view.findViewById(R.id.item_divide_line);
        }
    }

    /**
     * Index of the highlighted row, starting at the first row; setData does not reset it.
     */
    private int selectPosition = 0;

    private List<String> dataList = new ArrayList<>();
    private ItemClickListener mOnClickListener;
    private boolean currentVisible = false;

    public interface ItemClickListener {
        void OnItemClick(String clickStr, int itemPositionIndex);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveui_layout_popup_select_lines_item, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The label comes from the position, not the line string: position 0 shows 线路1 and
        // position 2 shows 线路3, while the string itself goes only to the click listener.
        final String line = dataList.get(position);
        holder.linesName.setText("线路" + (position + 1));
        if (selectPosition != position) {
            holder.linesName.setTextColor(Color.BLACK);
        } else {
            // Opaque ARGB colour for the selected row; every other row is black.
            holder.linesName.setTextColor(0xFF5FA2EE);
        }

        // The position is captured at bind time, and notifyDataSetChanged rebinds every row with
        // its current index; without a listener a click changes nothing, not even the highlight.
        holder.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.OnItemClick(line, position);
                selectPosition = position;
                notifyDataSetChanged();
            }
        });
        // The last row hides its divider but keeps its space, since INVISIBLE still takes part in
        // layout.
        if (position == dataList.size() - 1) {
            holder.divideView.setVisibility(View.INVISIBLE);
        } else {
            holder.divideView.setVisibility(View.VISIBLE);
        }

    }

    public List<String> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Stores the caller's list itself, so later changes to it appear at the next redraw; null is
     * accepted, and getItemCount then returns 0.
     */
    public void setData(List<String> data) {
        this.dataList = data;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mOnClickListener = listener;
    }

    public boolean isCurrentNeedVisible() {
        return currentVisible;
    }

    public void setCurrentVisible(boolean visible) {
        this.currentVisible = visible;
    }

    public void setSelectPosition(int selectPosition) {
        if (dataList == null) {
            return;
        }
        // With 3 lines, indexes 0 to 2 are accepted and trigger a redraw, while 3 or -1 are
        // ignored.
        if (selectPosition > dataList.size() - 1 || selectPosition < 0) {
            return;
        }
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
