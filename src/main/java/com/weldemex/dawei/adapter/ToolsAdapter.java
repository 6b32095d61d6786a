/*
 * Shows a list of images, one per URL string, loading each into a NiceImageView from the item
 * layout with Glide. The list can be swapped with setData, which redraws every cell, and a null
 * list yields no cells.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldemex.dawei.R;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.GridViewHolder> {

    private Context context;
    private List<String> mUrlList;

    public ToolsAdapter(Context context, List<String> list) {
        this.context = context;
        mUrlList = list;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // Glide is tied to the adapter's context, and loading into a recycled view replaces the
        // request that view held for its previous position.
        Glide.with(context).load(mUrlList.get(position)).into(holder.imageView);
    }

    public void setData(List<String> m) {
        this.mUrlList = m;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero items.
        if (mUrlList != null && mUrlList.size() > 0) {
            return mUrlList.size();
        } else {
            return 0;
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {

        private NiceImageView imageView;

        public GridViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
