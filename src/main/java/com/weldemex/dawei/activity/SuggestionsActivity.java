/*
 * Collects a feedback form: a type chosen from a five-entry picker, text capped at 250 characters,
 * an optional phone number and one to six images. Submit checks, in order, the type, non-blank
 * text, at least one image and the network. It then uploads the images on a background thread
 * through OssService. Each finished upload adds a URL to mUploadList, and when the count matches
 * the image box, a message to the main-thread handler makes the view model submit the URLs, type
 * code, text and phone. mQusetionType holds the picked type's 1-based index and gates both the
 * save button and submission.
 */
package com.weldemex.dawei.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.SuggestionsViewModel;
import com.weldemex.dawei.databinding.ActivitySuggestionsBinding;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.GlideEngine;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.utils.OssService;
import com.weldemex.dawei.widget.ToastShow;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzimagebox.ZzImageBox;

/**
 * 意见反馈
 */
public class SuggestionsActivity extends MVBaseActivity<SuggestionsViewModel, ActivitySuggestionsBinding> {

    /**
     * Built once in initHobbyOptionPicker, which initView calls, so it is set before initData's
     * click listener can show it.
     */
    private OptionsPickerView mHobbyPickerView;
    /**
     * Stays empty until a type is confirmed, then holds "1" to "5".
     */
    private String mQusetionType = "";
    private List<String> feedbackTypes;
    /**
     * Filled by upload callbacks and read by the handler, and cleared before each submission so
     * URLs from an earlier attempt are not counted again.
     */
    private List<String> mUploadList = new ArrayList<>();

    @Override
    public int getContentViewID() {
        return R.layout.activity_suggestions;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binds the view model, so the layout's type label follows feedbackType as the picker sets
        // it.
        mDataBinding.setSuggestions(mViewModel);
        //图片控件加载
        mDataBinding.zzImageBox.setOnlineImageLoader((imageView, str) -> Glide.with(this).load(str).into(imageView));
        mDataBinding.zzImageBox.setOnImageClickListener(new ZzImageBox.AbsOnImageClickListener() {
            @Override
            public void onDeleteClick(int index, String type, String path, int delIndex, String tag) {
                // Removing an image frees a slot, which raises the count choosePhoto allows next
                // time.
                mDataBinding.zzImageBox.removeImage(index);
            }

            @Override
            public void onAddClick() {
                requestPermission();
            }

            @Override
            public void onImageClick(int index, String type, String path, int onlineIndex, ImageView imageView, String tag) {

            }
        });

        mDataBinding.idEditorDetail.addTextChangedListener(new TextWatcher() {

            // These fields carry the text from onTextChanged and the cursor span into
            // afterTextChanged.
            private int selectionStart;
            private int selectionEnd;
            private CharSequence changedText;

            @Override
            public void onTextChanged(CharSequence textStr, int arg1, int arg2,
                                      int arg3) {
                changedText = textStr;

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable et) {
                // The save button becomes fully opaque once a type is chosen and the text holds
                // more than whitespace.
                if (!TextUtils.isEmpty(mQusetionType) && !TextUtils.isEmpty(et.toString().trim())) {
                    mDataBinding.btSave.setAlpha(1.0f);
                }
                // For example, 12 characters show as "已输入12/300".
                String tt = "已输入" + et.length() + "/300";
                mDataBinding.idEditorDetailFontCount.setText(tt);
                selectionStart = mDataBinding.idEditorDetail.getSelectionStart();
                selectionEnd = mDataBinding.idEditorDetail.getSelectionEnd();
                // Past 250 characters, the character just before the cursor is deleted. Typing a
                // 251st character at the end removes that same character.
                if (changedText.length() > 250) {
                    // 删除多余输入的字（不会显示出来）
                    et.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // setText runs this watcher again with the shortened text, which is now at 250
                    // characters, so no further deletion happens.
                    mDataBinding.idEditorDetail.setText(et);
                    // 恢复光标位置
                    mDataBinding.idEditorDetail.setSelection(tempSelection);

                }

            }
        });
        initHobbyOptionPicker();
    }

    /**
     * 初始化反馈类型选择器
     */
    private void initHobbyOptionPicker() {
        feedbackTypes = new ArrayList<>();
        feedbackTypes.add("教学问题");
        feedbackTypes.add("网络问题");
        feedbackTypes.add("费用问题");
        feedbackTypes.add("上课时间问题");
        feedbackTypes.add("其他问题");

        mHobbyPickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // options1 is 0-based. Picking the third entry shows its label in the form and stores
            // the code "3".
            String opt1tx = feedbackTypes.get(options1);
            mViewModel.feedbackType.setValue(opt1tx);
            // Evaluated left to right, the int addition happens before the string concatenation,
            // so an index of 2 gives "3" and not "21".
            mQusetionType = options1 + 1 + "";
        }).setTitleText("选择类型")
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//设置选中项文字颜色
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                .setSelectOptions(0)
                .build();
        // Only one level of options is given, so only options1 is meaningful in the callback.
        mHobbyPickerView.setPicker(feedbackTypes);
    }


    @Override
    public void initData() {
        mDataBinding.rlType.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                //问题反馈类型选择
                if (mHobbyPickerView != null) {
                    mHobbyPickerView.show();
                }
            }
        });
        mDataBinding.btSave.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View v) {
                // The checks run in this order, and the first one that fails shows its warning and
                // stops the submission.
                if (TextUtils.isEmpty(mQusetionType)) {
                    ToastShow.warn(SuggestionsActivity.this, "请选择反馈类型");
                    return;
                }

                if (TextUtils.isEmpty(mDataBinding.idEditorDetail.getText().toString().trim())) {
                    ToastShow.warn(SuggestionsActivity.this, "请输入反馈信息");
                    return;
                }
                //必须要选择图片
                if (mDataBinding.zzImageBox.getAllImages().size() <= 0) {
                    ToastShow.warn(SuggestionsActivity.this, "请上传图片");
                    return;
                }

                if (!NetCheckUtil.checkNet(SuggestionsActivity.this)) {
                    ToastShow.err(SuggestionsActivity.this, "当前网络不可用，请检查网络后重试");
                    return;
                }

                //图片不为空的时候，需要先上传图片
                mUploadList.clear();
                // The image box's paths are the local files to upload. Their count is also the
                // target the upload callback compares against.
                uploadImage(mDataBinding.zzImageBox.getAllImages());
            }
        });
    }

    /**
     * 上传图片并调用接口提交数据
     */
    public void uploadImage(List<String> path) {
        // The upload runs off the main thread. Results come back through callbacks, and the
        // handler moves the final step onto the main thread.
        new Thread(() -> {
            OssService ossService = new OssService(SuggestionsActivity.this);
            ossService.initOSSClient();
            ossService.beginuploadList(SuggestionsActivity.this, "", path);
            // Each result turns the uploaded object's key into a URL on the fixed media host.
            ossService.setResultCallback((request, result) -> {
                mUploadList.add("http://media.school.example/" + request.getObjectKey());
                // With 3 images, the third URL brings the list size to 3, which matches the box,
                // so exactly one message is sent.
                if (mUploadList.size() > 0 && mUploadList.size() == mDataBinding.zzImageBox.getAllImages().size()) {
                    Message message = new Message();
                    message.what = 10086;
                    handler.sendMessage(message);
                }
            });
        }).start();
    }

    /**
     * A Handler with no Looper argument binds to the thread that creates it. This field is set up
     * with the activity on the main thread, so handleMessage can touch views and the view model.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10086) {
                // The network is checked again because the uploads may take a while.
                if (!NetCheckUtil.checkNet(SuggestionsActivity.this)) {
                    ToastShow.err(SuggestionsActivity.this, "当前网络不可用，请检查网络后重试");
                    return;
                }
                // Sends the full text without trimming, and the phone text even when it is empty.
                mViewModel.submitComments(mUploadList, mQusetionType, mDataBinding.idEditorDetail.getText().toString(),
                        mDataBinding.etPhone.getText().toString());
            }
        }
    };

    /**
     * 动态申请权限
     */
    private void requestPermission() {
        // Storage must be granted before the album opens.
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If the permission is already held, the album opens at once and no request is made.
        if (XXPermissions.isHasPermission(this, perms)) {
            choosePhoto();
        } else {
            XXPermissions.with(this).permission(perms).request(new OnPermission() {
                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    // Only when quick is true does a dialog offer to open the app's permission
                    // settings. Otherwise the denial is silent, and tapping add again asks once
                    // more.
                    if (quick) {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SuggestionsActivity.this);
                        alertBuilder.setTitle("开启权限引导");
                        alertBuilder.setMessage("被您永久禁用的权限为应用必要权限，是否需要引导您去手动开启权限呢？");
                        alertBuilder.setPositiveButton("好的", (dialog, which) -> {
                            XXPermissions.gotoPermissionSettings(SuggestionsActivity.this);
                        });
                        alertBuilder.setNegativeButton("下一次", (dialog, which) -> {
                        });
                        alertBuilder.show();
                    }
                }

                @Override
                public void hasPermission(List<String> granted, boolean all) {
                    // The album opens only if every requested permission was granted.
                    if (all) {
                        choosePhoto();
                    }
                }
            });
        }
    }

    private void choosePhoto() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.weldemex.dawei.fileprovider")
                .setCount(6 - mDataBinding.zzImageBox.getAllImages().size())
                .setGif(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                        // Each selected path joins the box and later becomes part of getAllImages
                        // for validation and upload.
                        for (Photo photo : photos) {
                            //添加选中的图片
                            mDataBinding.zzImageBox.addImage(photo.path);
                        }
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler!=null){
            // Passing null drops every pending message, so a submission queued after the uploads
            // does not run on a destroyed screen.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
