/*
 * Binds work items into list rows through data binding and lets the user open a full-screen image
 * browser or toggle a like. As each row is bound, putAt records its image view and image URL under
 * the row's layout position in two parallel lists, and the constructor and setNewData empty those
 * lists. A tap on the card turns the recorded views into source rectangles and opens the browser
 * on the tapped row's image. A tap on the like icon first checks the login flag, then sends a
 * signed request, and on success flips the item's like state and rebinds the row.
 */
package com.weldemex.dawei.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.JBrowseImgActivity;
import com.weldemex.dawei.bean.ExcellentWorksBean;
import com.weldemex.dawei.databinding.ItemExcellentWorkBinding;
import com.weldemex.dawei.net.Net;
import com.weldemex.dawei.net.NetCallBack;
import com.weldemex.dawei.net.Result;
import com.weldemex.dawei.universal.BaseDBViewHolder;
import com.weldemex.dawei.universal.ConstantNetUtils;
import com.weldemex.dawei.universal.DaweiApplication;
import com.weldemex.dawei.utils.Base64Util;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.widget.LoginReminderDialog;
import com.weldemex.dawei.widget.ToastShow;
import com.weldemex.dawei.widget.picturepreview.util.JMatrixUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ExcellentWorkAdapter extends BaseQuickAdapter<ExcellentWorksBean, BaseDBViewHolder> {
    private Activity activity;
    /**
     * Indexed by layout position. A slot holds null when no currently bound view sits at that
     * position, for example after its view was recycled to another row.
     */
    private List<ImageView> imageViews;
    /**
     * Image URLs kept in step with imageViews, so both lists share the same indexes.
     */
    private ArrayList<String> imgs;

    public ExcellentWorkAdapter(Activity activity, List<ExcellentWorksBean> data) {
        super(data);
        this.activity = activity;
        if (imageViews == null) imageViews = new ArrayList<>();
        imageViews.clear();
        if (imgs == null) imgs = new ArrayList<>();
        imgs.clear();
    }

    @Override
    public void setNewData(List<ExcellentWorksBean> data) {
        // Old positions no longer match the new data, so both lists start empty and refill as rows
        // rebind.
        super.setNewData(data);
        if (imageViews == null) imageViews = new ArrayList<>();
        imageViews.clear();
        if (imgs == null) imgs = new ArrayList<>();
        imgs.clear();
    }

    @Override
    public BaseDBViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemExcellentWorkBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_excellent_work, parent, false);
        return new BaseDBViewHolder<>(binding);
    }

    @Override
    protected void convert(BaseDBViewHolder helper, ExcellentWorksBean item) {
        ItemExcellentWorkBinding itemEWBinding = (ItemExcellentWorkBinding) helper.getBinding();
        itemEWBinding.setExcellentWorks(item);
        // Called on every bind, so the lists track whichever view currently shows each position.
        putAt(helper.getLayoutPosition(), itemEWBinding.ivIew, item.getWorkUrl());
        itemEWBinding.ivEwDz.setImageResource(item.isLike() ? R.mipmap.ic_dianz : R.mipmap.ic_dianz_nor);
        itemEWBinding.ivEwDz.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                if (!ConstantNetUtils.IsLogin) {
                    LoginReminderDialog.getInstance().showDialog(activity);
                } else {
                    setLike(itemEWBinding, item);
                }
            }
        });
        itemEWBinding.cvEw.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                if (activity == null) {
                    return;
                }
                List<Rect> srcRectList = new ArrayList<>();
                for (ImageView imageView : imageViews) {
                    // A null slot still adds an empty Rect, so srcRectList keeps the same indexes
                    // as imgs.
                    Rect srcRectF = imageView == null ? new Rect() : JMatrixUtil.getDrawableBoundsInView(imageView);
                    srcRectList.add(srcRectF);
                }
                // The adapter position picks the starting image within imgs.
                JBrowseImgActivity.start(activity, imgs, helper.getBindingAdapterPosition(), srcRectList);
            }
        });
    }

    private void putAt(int position, ImageView view, String url) {
        // Negative positions, such as a holder with no position, are ignored.
        if (position < 0) return;
        // A recycled view may still be registered under its previous position. Nulling that slot
        // keeps each view in at most one slot. For example, if a view bound at 2 is rebound at 9,
        // slot 2 becomes null, both lists are padded to size 10, and slot 9 receives the view.
        int old = imageViews.indexOf(view);
        if (old >= 0) imageViews.set(old, null);
        while (imageViews.size() <= position) imageViews.add(null);
        while (imgs.size() <= position) imgs.add(null);
        imageViews.set(position, view);
        imgs.set(position, url);
    }

    private void setLike(ItemExcellentWorkBinding binding, ExcellentWorksBean item) {
        Map<String, String> params = new HashMap<>();
        params.put("id", item.getWorkId() + "");
        params.put("type", "2");
        // The hash is computed before "signature" is added, so the signature covers only id and
        // type plus the fixed suffix.
        String md5 = Base64Util.md5(Base64Util.createLinkString(params) + "SIGN_PRIVATE_KEY_PLACEHOLDER");
        params.put("signature", md5);
        Net.build2("https://api.example/online/app/homePage/workLike", params, new NetCallBack<Result<Boolean>>() {
            @Override
            public void onResponse(Result<Boolean> response, int id) {
                // Failure is a null response, a success field equal to the string "false", or data
                // equal to false.
                if (response == null || "false".equals(response.getSuccess()) || Boolean.FALSE.equals(response.getData())) {
                    ToastShow.err(DaweiApplication.get(), item.isLike() ? "取消点赞失败" : "点赞失败");
                    return;
                } else {
                    // The count moves according to the old flag, before it is toggled. A liked
                    // item with 5 likes becomes 4, and then its flag becomes false.
                    item.setLike(item.isLike() ? item.getLike() - 1 : item.getLike() + 1);
                    item.setIsLike(!item.isLike());
                    // Rebinding refreshes the count shown by the layout's bound fields.
                    binding.setExcellentWorks(item);
                    binding.ivEwDz.setImageResource(item.isLike() ? R.mipmap.ic_dianz : R.mipmap.ic_dianz_nor);
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }
}
