/*
 * Lets the user attach a cover image plus either a recorded video or an audio clip to a work, then
 * uploads the local files in order and submits the work. Media paths live in the view model's
 * LiveData; observers redraw the preview, and the upload chain reads the same values. step() walks
 * image, then video or audio, then submission. Each upload runs on a worker thread and reports
 * back through the handler, whose success and failure messages call step() again. Large or
 * high-bitrate videos are compressed in the background first, and the compression flag decides
 * whether the upload waits for that result.
 */
package com.weldemex.dawei.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.UploadWorksViewModel;
import com.weldemex.dawei.databinding.ActivityUploadWorksBinding;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.FileNewUtils;
import com.weldemex.dawei.utils.GlideEngine;
import com.weldemex.dawei.utils.GlideUtils;
import com.weldemex.dawei.utils.MediaManager;
import com.weldemex.dawei.utils.NetCheckUtil;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.utils.OssService;
import com.weldemex.dawei.utils.Utils;
import com.weldemex.dawei.views.BackPromptBoxDialog;
import com.weldemex.dawei.widget.LoadDialog;
import com.weldemex.dawei.widget.ToastShow;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hw.videoprocessor.VideoProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 作品上传
 */
public class UploadWorksActivity extends MVBaseActivity<UploadWorksViewModel, ActivityUploadWorksBinding> {

    /**
     * requestPermission asks for all four permissions at once, for both the photo picker and video
     * capture.
     */
    private static String[] authority = new String[]{
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };
    /**
     * Set in onStart, so the play button can use it without a null check; onDestroy releases it.
     */
    private MediaManager mMediaManager;

    /**
     * Work id and schedule id from the launching intent; an empty mId means a new work rather than
     * editing one.
     */
    private String mId = "",
            mScheduleId = "";

    /**
     * 0 means no compression is running. 1 means compression runs in the background and upload has
     * not been asked for yet. 2 means upload was asked for while compressing, so the compressed
     * file is uploaded as soon as it is ready.
     */
    private int compression = 0;//视频压缩 0无，1准备，2开始

    /**
     * temporaryVideoAddress holds the file the camera writes to, and onActivityResult checks it.
     * topicUnlockInfoId is only passed through to the submit call.
     */
    private String temporaryVideoAddress, topicUnlockInfoId;//视频临时地址

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binds the view model before the extras are read, so layout expressions see its LiveData
        // values.
        mDataBinding.setUploadWorks(mViewModel);
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
            mScheduleId = getIntent().getStringExtra("courseScheduleId");
            mViewModel.name.setValue(getIntent().getStringExtra("coursename"));
            topicUnlockInfoId = getIntent().getStringExtra("topicUnlockInfoId");
        }
        // Pre-fills the name box from the course name extra; the TextWatcher then keeps
        // mViewModel.name in step with later edits.
        mDataBinding.etName.setText(mViewModel.name.getValue());
        // When editing an existing work, the view model loads its saved data and fills the name
        // field.
        if (!TextUtils.isEmpty(mId)) mViewModel.getWorksData(mId, mDataBinding.etName);
    }

    @Override
    public void initData() {

        mDataBinding.ivAdd.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // Type 1 opens the single-image album picker once permissions are granted; the
                // picked path goes to imgPath.
                requestPermission(1);//拍照，返回后选择显示一张封面图
            }
        });

        mDataBinding.ivDelete.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // Clearing imgPath makes its observer hide the preview and delete icon and show
                // the add button again.
                mViewModel.imgPath.setValue(null);
            }
        });

        mDataBinding.tvUpload.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                //提交按钮
                String img = mViewModel.imgPath.getValue();
                // A cover image and a non-empty name are both required; either missing stops the
                // submit before any upload starts.
                if (TextUtils.isEmpty(img)) {
                    ToastShow.warn(UploadWorksActivity.this, "请选择图片");
                    return;
                } else if (TextUtils.isEmpty(mDataBinding.etName.getText())) {
                    ToastShow.warn(UploadWorksActivity.this, "请输入作品名称");
                    return;
                }
                // Starts the upload chain. Each finished upload posts a handler message that calls
                // step() with the next number, until step() submits the work through changeImage.
                step(1);//计步器开始，首先上传图片，然后音频或视频，最后连接图片上传音频视频，上传作品内容

                // Stops any audio preview so playback doesn't run on during upload, and resets the
                // icon to the paused image.
                if (mMediaManager != null && mMediaManager.isPlaying()) {
                    mMediaManager.stop();
                    mDataBinding.uwPtvAudio.setImageResource(R.mipmap.audio_zt);
                }
            }
        });

        // 通过LiveData创建被观察者
        mViewModel.imgPath.observe(this, imgPath -> {
            // Null and empty both count as no image, since TextUtils.isEmpty is true for both.
            if (TextUtils.isEmpty(imgPath)) {
                mDataBinding.ivDelete.setVisibility(View.GONE);
                mDataBinding.ivAdd.setVisibility(View.VISIBLE);
                mDataBinding.ivImage1.setVisibility(View.GONE);
            } else {
                mDataBinding.ivDelete.setVisibility(View.VISIBLE);
                mDataBinding.ivAdd.setVisibility(View.GONE);
                mDataBinding.ivImage1.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(imgPath)
                        .into(mDataBinding.ivImage1);
            }
        });

        // 通过LiveData创建被观察者
        mViewModel.videoPath.observe(this, videoPath -> {
            // An empty path, as set by the delete dialog, leaves the player as it was. A local
            // path or an uploaded URL both load into the player with a poster frame taken from the
            // video.
            if (!TextUtils.isEmpty(videoPath)) {
                mDataBinding.jzAboutVideo.setUp(videoPath, "");
                GlideUtils.loadCover(this, mDataBinding.jzAboutVideo.posterImageView, 2000L, videoPath, R.mipmap.ic_about_spmb);
            }
        });

        //作品名称输入监听
        mDataBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies every edit into the view model, so the submit reads the current name.
                mViewModel.name.setValue(s.toString());
            }
        });

        mDataBinding.uwPllVideo.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                //重置录音控件状态
                mDataBinding.uwPllAudio.resetState();
                // Type 2 launches video capture. The audio recorder is reset first, so a video
                // replaces any audio choice.
                requestPermission(2);//视频
            }
        });

        // Marks the work as audio (2). The same 0/1/2 scheme (none, video, audio) is passed to
        // changeImage when submitting.
        mDataBinding.uwPllAudio.setAudioRecorderFinishListener((recordTime, path) -> {
            //录制完成
            mViewModel.audioPath.setValue(path);
            mViewModel.driefDescriptionWorks.setValue(2);
        });
        //播放音频
        mDataBinding.uwPtvAudio.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                try {
                    // Toggles playback: a click while playing stops it, and otherwise it plays the
                    // recorded or uploaded audio path.
                    if (mMediaManager.isPlaying()) {//音频正在播放时，点击会暂停播放
                        mMediaManager.stop();
                        mDataBinding.uwPtvAudio.setImageResource(R.mipmap.audio_zt);
                    } else {
                        String audio = mViewModel.audioPath.getValue();
                        if (TextUtils.isEmpty(audio)) {
                            ToastShow.warn(UploadWorksActivity.this, "音频文件处理异常！");
                            return;
                        }
                        mMediaManager.playSound(UploadWorksActivity.this, audio);
                        mDataBinding.uwPtvAudio.setImageResource(R.mipmap.audio_bf);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.i("测试一下" + e.getMessage());
                    ToastShow.warn(UploadWorksActivity.this, "音频处理异常！");
                }
            }
        });

        //删除音频视频
        mDataBinding.uwPtvDelete.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // Asks before clearing. The clearing runs in the onFailure callback: it stops
                // audio, pauses the video player, empties both media paths and sets the media type
                // back to 0.
                BackPromptBoxDialog.getInstance(UploadWorksActivity.this).setCancelable(true)
                        .setBpbdTitle_text("温馨提示")
                        .setBpbdContent_text("您确定要删除当前选择的文件吗?")
                        .setBpbdNo_text("确认")
                        .setBpbdYes_text("我在想想")
                        .setOnFailure(() -> {
                            mMediaManager.stop();
                            JzvdStd.goOnPlayOnPause();
                            mViewModel.audioPath.setValue("");
                            mViewModel.videoPath.setValue("");
                            mViewModel.driefDescriptionWorks.setValue(0);
                        })
                        .showDialog();
            }
        });

        // Hides the player's fullscreen button and shows a placeholder poster until a video is
        // set.
        mDataBinding.jzAboutVideo.fullscreenButton.setVisibility(View.INVISIBLE);
        mDataBinding.jzAboutVideo.loadingProgressBar.setVisibility(View.VISIBLE);
        mDataBinding.jzAboutVideo.posterImageView.setImageResource(R.mipmap.ic_about_sp_bj);
        mDataBinding.jzAboutVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        JzvdStd.setVideoImageDisplayType(0);
    }

    /**
     * Created without a Looper, so it uses the looper of the thread that builds the activity, the
     * main thread. Upload and compression threads post here so LiveData setValue, toasts and
     * dialogs run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Upload success. Bundle "type" is the step (1 image, 2 video, 3 audio) and "urls"
                // is the remote address, which replaces the local path so later steps skip it.
                case 10086:
                    // When offline, the success is dropped and the chain stops here without moving
                    // to the next step.
                    if (!NetCheckUtil.checkNet(UploadWorksActivity.this)) {
                        ToastShow.err(UploadWorksActivity.this, "当前网络不可用，请检查网络后重试");
                        return;
                    }
                    Bundle data1 = msg.getData();
                    if (data1 != null) {
                        int stepArg = data1.getInt("type");//上传进程
                        String paths = data1.getString("urls");//上传地址
                        if (stepArg == 1) {
                            mViewModel.imgPath.setValue(paths);
                            ToastShow.success(UploadWorksActivity.this, "图片上传成功");
                        } else if (stepArg == 2) {
                            mViewModel.videoPath.setValue(paths);
                            ToastShow.success(UploadWorksActivity.this, "视频上传成功");
                        } else if (stepArg == 3) {
                            mViewModel.audioPath.setValue(paths);
                            ToastShow.success(UploadWorksActivity.this, "录音上传成功");
                        }
                        // Goes on to the next step, e.g. type 1 leads to step(2), which handles
                        // video or audio.
                        step(stepArg + 1);//下一步
                    }
                    break;
                // Upload failure. arg1 is the failed step; an error is shown and the chain still
                // moves on to step arg1 + 1.
                case 10087:
                    int stepArg1 = msg.arg1;
                    String str = "图片";
                    if (stepArg1 == 1) str = "图片";
                    else if (stepArg1 == 2) str = "视频";
                    else if (stepArg1 == 3) str = "音频";
                    ToastShow.err(UploadWorksActivity.this, str + "上传失败");
                    step(1 + msg.arg1);//下一步
                    break;
                // Compression progress from videoCompression, as a whole percent.
                case 10088:
                    Bundle data = msg.getData();
                    int progress_video = data.getInt("progress");
                    // The progress dialog only shows while compression is 2, meaning the user is
                    // already waiting to upload; background compression stays silent.
                    if (progress_video < 100) {
                        if (compression == 2)
                            LoadDialog.showDiaTextlog(UploadWorksActivity.this
                                    , "视频压缩(" + progress_video + "%)中...");
                    } else {
                        // At 100% the compressed file becomes the video path. If upload is waiting
                        // it starts now as step 2; otherwise the flag goes back to 0, so a later
                        // submit uploads the compressed file directly.
                        LoadDialog.dissDialog();
                        String paths = data.getString("paths");
                        mViewModel.videoPath.setValue(paths);
                        //压缩完成
                        if (compression == 2) {
                            getToken(2, paths);
                        } else compression = 0;
                    }
                    break;
                // Upload progress from OssService; "type" only picks the word shown in the dialog,
                // and 100 closes it.
                case 10089:
                    Bundle mBundle = msg.getData();
                    int progress = mBundle.getInt("progress");
                    int stepArg2 = mBundle.getInt("type");
                    if (progress < 100) {
                        String str2 = "图片";
                        if (stepArg2 == 1) str2 = "图片";
                        else if (stepArg2 == 2) str2 = "视频";
                        else if (stepArg2 == 3) str2 = "音频";
                        LoadDialog.showDiaTextlog(UploadWorksActivity.this
                                , str2 + "上传(" + progress + "%)中...");
                    } else {
                        LoadDialog.dissDialog();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Both completion and failure reset the play icon, so it never stays in the playing state
        // after audio stops on its own.
        mMediaManager = MediaManager.getInstance(mediaPlayer -> //在播放完毕被回调
                mDataBinding.uwPtvAudio.setImageResource(R.mipmap.audio_zt));
        mMediaManager.setPlaybackFailed(() -> //播放失败
                mDataBinding.uwPtvAudio.setImageResource(R.mipmap.audio_zt));
    }

    /**
     * Uploads one local file for the given step on a worker thread; results come back as handler
     * messages 10086 (success) or 10087 (failure), and progress as 10089.
     */
    private void getToken(int stepArg, String path) {
        // With nothing to upload, the chain skips straight to the next step.
        if (TextUtils.isEmpty(path)) {
            step(stepArg + 1);//下一步
            LogUtils.i("上传地址为null");
            return;
        }
        new Thread(() -> {
            OssService liveOss = new OssService(UploadWorksActivity.this);
            liveOss.initOSSClient();
            // A random object name; video and audio get "video/" or "audio/" prefixes below, while
            // images go to the top level.
            String webUrl = Utils.randString();
            if (stepArg == 1) {
                liveOss.beginupload(UploadWorksActivity.this, webUrl, path);
            } else if (stepArg == 2) {
                liveOss.beginupload(UploadWorksActivity.this, "video/" + webUrl, path);
            } else if (stepArg == 3) {
                liveOss.beginupload(UploadWorksActivity.this, "audio/" + webUrl, path);
            }

            // Progress is cast to int for the percent dialog, so a value like 45.8 shows as 45.
            liveOss.setProgressCallback(progress -> {
                Message message = new Message();
                message.what = 10089;
                Bundle bundle = new Bundle();
                bundle.putInt("type", stepArg);
                bundle.putInt("progress", (int) progress);
                message.setData(bundle);
                handler.sendMessage(message);
            });

            // An empty object key counts as failure. Otherwise the public URL is built from a
            // fixed base address plus the object key and sent with the step number.
            liveOss.setResultCallback((request, result) -> {
                if (TextUtils.isEmpty(request.getObjectKey())) {
                    Message message2 = new Message();
                    message2.what = 10087;
                    message2.arg1 = stepArg;
                    handler.sendMessage(message2);
                } else {
                    String url = "http://media-uploads.example/" + request.getObjectKey();
                    Message message2 = new Message();
                    message2.what = 10086;
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", stepArg);
                    bundle2.putString("urls", url);
                    message2.setData(bundle2);
                    handler.sendMessage(message2);
                }
            });
        }).start();
    }

    /**
     * 计步器
     *
     * @param stepArg 步骤
     */
    private void step(int stepArg) {
        // Step 1: upload the image only when it is a local path. A value containing "http" has
        // already been uploaded, e.g. when editing, so it is skipped.
        if (stepArg == 1) {//图片上传
            String img_path = mViewModel.imgPath.getValue();
            if (!TextUtils.isEmpty(img_path) && !img_path.contains("http")) {
                getToken(1, mViewModel.imgPath.getValue());
            } else step(stepArg + 1);
        } else if (stepArg == 2) {
            // Step 2 uploads a local video first; audio is only looked at when there is no local
            // video.
            String video_path = mViewModel.videoPath.getValue();
            if (!TextUtils.isEmpty(video_path) && !video_path.contains("http")) {
                // With no compression the original file uploads now. While compressing (1), the
                // flag becomes 2, and the handler's 10088 message starts the upload when
                // compression ends.
                if (compression == 0) {
                    getToken(2, video_path);
                } else if (compression == 1) {
                    compression = 2;//等待压缩
                }
            } else {
                // With no local video, a local audio clip is uploaded as step 3; otherwise the
                // work is submitted at once with type 0.
                String audio_path = mViewModel.audioPath.getValue();
                if (!TextUtils.isEmpty(audio_path) && !audio_path.contains("http"))
                    getToken(3, audio_path);
                else
                    mViewModel.changeImage(this, mId, mScheduleId, topicUnlockInfoId, mViewModel.imgPath.getValue(), 0, "");
            }
        } else {//参数定型
            // Step 3 and above submit the work. An uploaded video wins (type 1), then audio (type
            // 2), and with neither the type is 0 with an empty media path.
            String video_path = mViewModel.videoPath.getValue();
            if (!TextUtils.isEmpty(video_path)) {//发布视频
                mViewModel.changeImage(this, mId, mScheduleId, topicUnlockInfoId, mViewModel.imgPath.getValue(), 1, video_path);
            } else {
                String audio_path = mViewModel.audioPath.getValue();
                if (!TextUtils.isEmpty(audio_path))
                    mViewModel.changeImage(this, mId, mScheduleId, topicUnlockInfoId, mViewModel.imgPath.getValue(), 2, audio_path);
                else
                    //其他情况为空
                    mViewModel.changeImage(this, mId, mScheduleId, topicUnlockInfoId, mViewModel.imgPath.getValue(), 0, "");
            }
        }
    }

    /**
     * 申请权限判断
     *
     * @param type 1拍照 2录视频
     */
    private void requestPermission(int type) {
        // When all four permissions are already held, the action runs at once with no request.
        if (XXPermissions.isHasPermission(this, authority)) {
            specificFunction(type);
            return;
        }
        XXPermissions.with(this)
                .permission(authority)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Only a full grant runs the action; a partial grant does nothing.
                        if (all) {
                            specificFunction(type);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        //只有选择了不在询问才会弹出来
                        if (never) {
                            //弹出框提示开启权限
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(UploadWorksActivity.this);
                            // Shown only when a permission was denied permanently; "好的" opens the
                            // app's system permission settings, and the other button just closes
                            // the dialog.
                            normalDialog.setTitle("开启权限引导");
                            normalDialog.setMessage("被您永久禁用的权限为应用必要权限，是否需要引导您去手动开启权限呢？");
                            normalDialog.setPositiveButton("好的", (dialog, which) -> {
                                XXPermissions.gotoPermissionSettings(UploadWorksActivity.this);
                            });
                            normalDialog.setNegativeButton("下一次", (dialog, which) -> {
                            });
                            normalDialog.show();
                        }
                    }
                });
    }

    /**
     * 开始执行权限后的功能
     *
     * @param type 类型
     */
    public void specificFunction(int type) {
        // Type 1 picks one still image (GIFs off) from the album, which can also take a photo.
        // Type 2 records a video into a file this activity chooses.
        switch (type) {
            case 1://相册
                EasyPhotos.createAlbum(UploadWorksActivity.this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.weldemex.dawei.fileprovider")//对外部程序提供共享文件
                        .setCount(1)
                        .setGif(false)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                // Only the first selected photo is used; with an empty list
                                // imgPath stays as it was.
                                for (Photo photo : photos) {
                                    mViewModel.imgPath.setValue(photo.path);
                                    break;
                                }
                            }
                        });
                break;
            case 2://拍摄视频
                Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                // Limits capture to 60 seconds and asks for high quality (1).
                intent.putExtra("android.intent.extra.durationLimit", 60);//限时1分钟
                intent.putExtra("android.intent.extra.videoQuality", 1);

                // The camera app writes to a fresh file in a folder under external storage; the
                // folder is created first so the file can be written.
                temporaryVideoAddress = Environment.getExternalStorageDirectory() + "/xiaowei/" + Utils.getNewName() + ".mp4";
                File cw = new File(Environment.getExternalStorageDirectory(), "xiaowei");
                if (!cw.exists()) {
                    cw.mkdirs();
                }
                // The file is shared through the FileProvider authority, the same one the album
                // picker uses, and passed as the capture output URI.
                Uri formFile = FileProvider.getUriForFile(UploadWorksActivity.this, "com.weldemex.dawei.fileprovider"
                        , new File(temporaryVideoAddress));
                //存储拍摄结果到指定的Uri
                intent.putExtra("output", formFile);
                // Request code 17306 is how onActivityResult tells a finished capture apart from
                // other results.
                startActivityForResult(intent, 17306);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 17306) {
                //摄像
                if (data == null) return;
                // A new capture clears any earlier compression state before the new file is
                // checked.
                compression = 0;
                if (!TextUtils.isEmpty(temporaryVideoAddress) && new File(temporaryVideoAddress).exists()) {
                    //视频拍摄结束
                    long videoTime = FileNewUtils.getVideoTime(this, Uri.parse(temporaryVideoAddress));
                    if (videoTime < 3000) {//限制拍摄最短3秒钟
                        ToastShow.warn(this, "录制的视频不能小于3秒");
                    } else {
                        // Sets the video path, and may start background compression, before
                        // switching the media type to video (1).
                        detectVideoFiles(temporaryVideoAddress);
                        mViewModel.driefDescriptionWorks.setValue(1);//视频展示
                    }
                } else {
                    temporaryVideoAddress = "";
                    ToastShow.err(this, "视频文件异常!");
                }
            }
        }
    }

    /**
     * 压缩视频
     *
     * @param videoPath 视频地址
     * @param comparison 压缩比
     */
    private void videoCompression(String videoPath, int comparison) {
        LogUtils.i("开始压缩");
        // Runs on a worker thread; progress goes to the handler as message 10088 with the output
        // path, which the handler uses once progress reaches 100.
        new Thread(() -> {
            try {
                // Output goes to a fresh name in the same folder, ending in "xw.mp4", so the
                // original capture is not overwritten.
                String target = Environment.getExternalStorageDirectory() + "/xiaowei/" + Utils.getNewName() + "xw.mp4";
                File cw = new File(Environment.getExternalStorageDirectory(), "xiaowei");
                if (!cw.exists()) {
                    cw.mkdirs();
                }
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoPath);
                // The target bitrate is the source bitrate divided by the ratio. For example
                // 10,000,000 with a ratio of 3 gives 3,333,333.
                int max_bitrate = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                LogUtils.i("bitrate：" + max_bitrate);
                VideoProcessor.processor(this)
                        .input(videoPath)
                        .bitrate(max_bitrate / comparison)
                        .output(target)
                        .progressListener(progress -> {
                            Message message = new Message();
                            message.what = 10088;
                            Bundle bundle = new Bundle();
                            // The listener reports a fraction from 0 to 1; 0.456 becomes 45, and
                            // the handler treats 100 as done.
                            int progress2 = (int) (progress * 100);
                            bundle.putInt("progress", progress2);
                            bundle.putString("paths", target);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        })
                        .process();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

    //检测视频文件，视频大于50M或比特率超过3000000时进行压缩
    private void detectVideoFiles(String path) {
        // A missing or empty path shows a warning and leaves the current video as it is.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastShow.warn(UploadWorksActivity.this, "视频文件异常！");
            return;
        }
        try {
            // The original file is set right away, so it previews and can upload unchanged if no
            // compression is needed.
            mViewModel.videoPath.setValue(path);
            //判断体积
            long videoSize = FileNewUtils.getFileSize(new File(path));
            LogUtils.i("文件大小:" + videoSize);//字节byte
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            //判断比特率
            int max_bitrate = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            // The limits are 52428800 bytes (50 × 1024 × 1024, the 50M in the comment above) and a
            // bitrate of 3,000,000.
            if (videoSize > 52428800 || max_bitrate > 3000000) {
                compression = 1;
                // Integer division gives the ratio: 6,000,000 gives 2, and 3,500,000 gives 1, so
                // that file is re-encoded at its own bitrate.
                int comparison = max_bitrate / 3000000;
                LogUtils.i("压缩比：" + comparison);
                videoCompression(path, comparison);//视频大小或比特率超限时后台压缩
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pauses any playing video when the activity leaves the foreground; exceptions from
            // the player are ignored.
            JzvdStd.goOnPlayOnPause();
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the media player the singleton holds when the activity is destroyed.
        if (mMediaManager != null) {
            mMediaManager.release();
        }
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_upload_works;
    }
}
