/*
 * Renders message rows whose text is the list title in bold brackets followed by the message
 * comment, and routes a tap by the list type given at construction. convert fills the bound bean,
 * rewrites the create time for display, builds the styled name and sets a click listener. Type 6
 * opens event details; every other type posts a MessageEvent and returns to MainActivity.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.EventDetailsActivity;
import com.weldemex.dawei.activity.MainActivity;
import com.weldemex.dawei.bean.MessageEvent;
import com.weldemex.dawei.bean.MessageListBean;
import com.weldemex.dawei.databinding.ItemMessageListBinding;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.utils.OnRepeatClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean, BaseDBViewHolder> {

    private Activity activity;
    /**
     * Prefix shown in every row, the same for all items, while type decides what a tap does.
     */
    private String title;
    private int type;

    public MessageListAdapter(Activity activity, int type, List<MessageListBean> data, String title) {
        super(data);
        this.activity = activity;
        this.title = title;
        this.type = type;
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMessageListBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                        , R.layout.item_message_list, parent, false);
        return new BaseDBViewHolder<ItemMessageListBinding>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, MessageListBean item) {
        ItemMessageListBinding binding = (ItemMessageListBinding) helper.getBinding();
        binding.setMessageListBean(item);

        String createTime = item.getCreateTime();
        // A null or empty time leaves tvTime as the binding set it; every 'T' is replaced, turning
        // yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd HH:mm:ss.
        if (!TextUtils.isEmpty(createTime)) {
            String timeStr = createTime.replaceAll("T", " ");
            binding.tvTime.setText(timeStr);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String msgName = "【" + title + "】" + item.getMessageComment();
        // start is always 0, because the bracketed title opens msgName.
        int start = msgName.indexOf("【" + title + "】");
        ssb.append(msgName);
        // The bold span covers the title plus its two brackets: for a 2-character title it runs
        // from 0 to 4.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, start + title.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvName.setText(ssb);

        binding.cvMl.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                switch (type) {
                    case 6:
                        // Type 6 opens EventDetailsActivity with the item's incidental value as
                        // 'id' and keeps this screen open.
                        Intent intent = new Intent(activity, EventDetailsActivity.class);
                        intent.putExtra("id", item.getIncidental());
                        activity.startActivity(intent);
                        break;

                    default:
                        // Other types post the type on the default EventBus, then start
                        // MainActivity, then finish this activity.
                        EventBus.getDefault().post(new MessageEvent(type));
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                        break;
                }
            }
        });
    }

}
