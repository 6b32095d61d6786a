/*
 * Builds a strip of thumbnails, one cell per entry in times. Each cell's image is loaded by
 * GlideUtils.loadCover from the single path and that entry's time value, with
 * R.mipmap.ic_about_sp_bj passed as the last argument. Every cell's image is forced to the width
 * itemW given at construction, so the caller decides how wide each cell is.
 */
package com.weldemex.dawei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.utils.GlideUtils;

import java.util.List;

public class VideoEditAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private int itemW;
    private String path;
    /**
     * There is one cell per element, and the element at a position is the time value passed to
     * loadCover for that cell.
     */
    private List<Long> times;

    public VideoEditAdapter(Context context, int itemW, String path, List<Long> times) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.itemW=itemW;
        this.path=path;
        this.times=times;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditViewHolder(inflater.inflate(R.layout.video_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            EditViewHolder viewHolder = (EditViewHolder) holder;
            GlideUtils.loadCover(context,viewHolder.img,times.get(position),path,R.mipmap.ic_about_sp_bj
            );
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    private final class EditViewHolder extends RecyclerView.ViewHolder{

        public ImageView img;
        EditViewHolder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.id_image);
//设置图片在recyclerView布局中的宽度
            ConstraintLayout.LayoutParams lp=(ConstraintLayout.LayoutParams) img.getLayoutParams();
            // The width is applied once, when the holder is created, because itemW is fixed for
            // the adapter's life. The cast requires the image's parent in video_item to be a
            // ConstraintLayout.
            lp.width=itemW;
            img.setLayoutParams(lp);
        }
    }
}
