/*
 * Displays images from a list of URL strings. Each row inflates item_advances, and on bind Glide
 * loads the URL at that position into the row's NiceImageView with rounded corners. The list can
 * be replaced later through setData, which redraws every row, and a null or empty list gives zero
 * rows.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.weldemex.dawei.R;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class AdanvceAdapter extends RecyclerView.Adapter<AdanvceAdapter.GridViewHolder> {

    /**
     * Image URLs, one per row; may be null, which getItemCount treats as an empty list.
     */
    private List<String> mUrlList;
    private Context context;

    public AdanvceAdapter(Context context, List<String> mUrlList) {
        this.context = context;
        this.mUrlList = mUrlList;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GridViewHolder gridViewHolder =
                new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_advances, parent, false));
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // RoundedCorners takes its radius in pixels, so the corners are 30 px whatever the screen
        // density.
        RequestOptions requestOptionss = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(context)
                .load(mUrlList.get(position))
                .apply(requestOptionss)
                .into(holder.tv);
    }

    /**
     * Stores the given list reference and redraws all rows, since no per-item change is reported.
     */
    public void setData(List<String> data) {
        mUrlList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mUrlList != null && mUrlList.size() > 0) {
            return mUrlList.size();
        } else {
            return 0;
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        private NiceImageView tv;

        public GridViewHolder(View itemView) {
            super(itemView);
            tv = (NiceImageView) itemView.findViewById(R.id.image);
        }
    }
}
