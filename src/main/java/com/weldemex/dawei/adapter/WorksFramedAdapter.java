/*
 * Lists framed works through data binding, one MountPaintingBean per row. convert binds the bean,
 * resets the row's icon to ic_sel, and wires two click targets: the row container and the icon
 * itself. Both targets do the same thing. They switch the icon to ic_selected and start
 * ShareItActivity with the work id under the "id" extra. The stored Activity serves as both the
 * intent context and the starter.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.ShareItActivity;
import com.weldemex.dawei.bean.MountPaintingBean;
import com.weldemex.dawei.databinding.ItemWorksFramedBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

/**
 * @ClassName WorksFramedAdapter.java
 * @Description 已经装框作品列表
 */
public class WorksFramedAdapter extends BaseQuickAdapter<MountPaintingBean, BaseDBViewHolder> {

    private Activity activity;

    public WorksFramedAdapter(Activity activity, @NonNull List<MountPaintingBean> data) {
        super(data);
        this.activity = activity;
    }

    /**
     * Overrides the base adapter's holder creation so that each holder wraps an
     * ItemWorksFramedBinding, which convert later reads back through getBinding.
     */
    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWorksFramedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_works_framed, parent, false);
        return new BaseDBViewHolder<>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, final MountPaintingBean item) {
        final ItemWorksFramedBinding itemWorksFramedBinding = (ItemWorksFramedBinding) helper.getBinding();
        itemWorksFramedBinding.setMountPainting(item);
        // Holders are recycled, so the icon is reset on every bind; otherwise ic_selected from an
        // earlier click would show on whichever bean reuses this row.
        itemWorksFramedBinding.cbIwf.setImageResource(R.mipmap.ic_sel);

        itemWorksFramedBinding.clIwf.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                itemWorksFramedBinding.cbIwf.setImageResource(R.mipmap.ic_selected);
                Intent intent = new Intent(activity, ShareItActivity.class);
                intent.putExtra("id", item.getWorkId());
                activity.startActivity(intent);
            }
        });
        // Tapping the icon itself behaves exactly like tapping the row.
        itemWorksFramedBinding.cbIwf.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                itemWorksFramedBinding.cbIwf.setImageResource(R.mipmap.ic_selected);
                Intent intent = new Intent(activity, ShareItActivity.class);
                intent.putExtra("id", item.getWorkId());
                activity.startActivity(intent);
            }
        });
    }
}
