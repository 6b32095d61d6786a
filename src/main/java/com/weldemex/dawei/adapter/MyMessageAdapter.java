/*
 * Lists message categories, one MyMessageListBean per row, and sets each row's icon, title and
 * summary from its push type. convert binds the bean, chooses the texts in a switch, and makes the
 * whole row open MessageListActivity for that push type.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.MessageListActivity;
import com.weldemex.dawei.bean.MyMessageListBean;
import com.weldemex.dawei.databinding.ItemMyMessageBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MyMessageListBean, BaseDBViewHolder> {

    /**
     * Starts MessageListActivity when a row is tapped.
     */
    private Activity activity;

    public MyMessageAdapter(Activity activity, List<MyMessageListBean> data) {
        super(data);
        this.activity = activity;
    }

    /**
     * Inflated through DataBindingUtil so convert can cast getBinding to ItemMyMessageBinding.
     */
    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMyMessageBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.item_my_message, parent, false);
        return new BaseDBViewHolder<ItemMyMessageBinding>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, MyMessageListBean item) {
        // setMyMessageListBean runs first, and the switch below then overwrites the icon and texts
        // for known types.
        ItemMyMessageBinding binding = (ItemMyMessageBinding) helper.getBinding();
        binding.setMyMessageListBean(item);

        // Types 1 to 6 each have fixed texts; any other value leaves the icon and texts as the
        // layout or an earlier bind on this recycled row left them.
        switch (item.getPushType()) {
            case 1:
                binding.ivMm.setImageResource(R.mipmap.ic_class);
                binding.tvSktx.setText("上课提醒");
                binding.tvXx.setText("您有一条最新的上课消息提醒");
                break;
            case 2:
                binding.ivMm.setImageResource(R.mipmap.ic_zptj);
                binding.tvSktx.setText("作品提交");
                binding.tvXx.setText("您有一条最新的作品提交通知");
                break;
            case 3:
                binding.ivMm.setImageResource(R.mipmap.ic_dianp);
                binding.tvSktx.setText("查看点评");
                binding.tvXx.setText("您收到一条最新的作品点评通知");
                break;
            case 4:
                binding.ivMm.setImageResource(R.mipmap.ic_tiaok);
                binding.tvSktx.setText("调课通知");
                binding.tvXx.setText("您有一条新的调课通知");
                break;
            case 5:
                binding.ivMm.setImageResource(R.mipmap.ic_buk);
                binding.tvSktx.setText("补课通知");
                // Only types 5 and 6 put the count into the summary; a count of 3 reads
                // 您有3条新的补课通知.
                binding.tvXx.setText("您有" + item.getCount() + "条新的补课通知");
                break;
            case 6:
                binding.ivMm.setImageResource(R.mipmap.ic_xittz);
                binding.tvSktx.setText("系統通知");
                binding.tvXx.setText("您有" + item.getCount() + "条新的系統通知");
                break;
        }

        // The row's push type is the only extra, sent under 'type'.
        binding.clMm.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                Intent intent = new Intent(activity, MessageListActivity.class);
                intent.putExtra("type", item.getPushType());
                activity.startActivity(intent);
            }
        });

    }
}
