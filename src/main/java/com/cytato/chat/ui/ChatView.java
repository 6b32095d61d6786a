/*
 * Hosts the chat web page inside a FrameLayout and is the entry point for the host app:
 * initChatView binds a configuration by creating a ChatViewWrapper over the web view and a
 * ChatPresenter for picture uploads. Until that happens, class start and end, text and picture
 * calls are held in an enum-keyed cache and replayed when a new configuration is bound. As the
 * presenter's view, it forwards image upload start, progress and finish to the wrapper, and login,
 * notice and mute events to the host's Listener. A hidden hook ImageView and an ImageWatcher
 * backed by Glide give a full-screen viewer for chat images.
 */
package com.cytato.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cytato.chat.R;
import com.cytato.chat.entity.ChatConfigData;
import com.cytato.chat.listener.ChatListener;
import com.cytato.chat.presenter.ChatContract;
import com.cytato.chat.presenter.ChatPresenter;
import com.cytato.chat.widget.ImageWatcher;
import com.cytato.commonutils.webview.WcrWebView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description: 上下传原图接入聊天入口
 *
 */
public class ChatView extends FrameLayout implements ChatContract.IChatView {
    /**
     * Created together with the wrapper in initChatView; while it is null, pictures are cached
     * rather than sent.
     */
    private ChatPresenter mUpLoadImagePresenter;
    private ChatConfigData mChatConfigData;
    private ChatViewWrapper mChatViewWrapper;
    /**
     * EnumMap iterates in declaration order, which fixes replay order; start and end keep only the
     * latest lesson id, text and picture lists grow.
     */
    private Map<MessageType, List<String>> mMessageCache = new EnumMap<>(MessageType.class);
    private ImageView mImageView;
    private ImageWatcher mImageWatcher;
    private Listener listener;
    private ChatViewClickListener chatViewClickListener;
    /**
     * Set by the loader just before each Glide request and read by the shared target, so results
     * go to the most recent viewer request.
     */
    private ImageWatcher.LoadCallback imgWatcherCallback;

    private CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            // Only an exact BitmapDrawable is passed on; other drawable types, subclasses
            // included, produce no callback.
            if (resource.getClass() == BitmapDrawable.class) {
                Bitmap originBitmap = ((BitmapDrawable) resource).getBitmap();
                imgWatcherCallback.onResourceReady(originBitmap);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {

        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            imgWatcherCallback.onLoadFailed(errorDrawable);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            imgWatcherCallback.onLoadStarted(placeholder);
        }
    };

    private enum MessageType {
        START_CLASS, END_CLASS, TEXT_MESSAGE, PICTURE_MESSAGE
    }

    public void setChatViewClickListener(ChatViewClickListener chatViewClickListener) {
        this.chatViewClickListener = chatViewClickListener;
    }

    /**
     * The other constructors delegate here, so init runs once per instance.
     */
    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Attaching to this view makes the layout's children its own, which the findViewById calls
        // rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.lib_chat_fragment_layout, this, true);
        mImageView = findViewById(R.id.image_view_chat_hook);
        initImageWatcher();
    }

    /**
     * Timers are resumed first, on every call. The same config, by equals, only reloads the page
     * and keeps the existing wrapper, presenter and listeners.
     */
    public void initChatView(ChatConfigData chatConfigData) {
        WcrWebView wcrWebView = findViewById(R.id.webview);
        wcrWebView.resumeTimers();

        if (mChatConfigData != null && mChatConfigData.equals(chatConfigData)) {
            if (mChatViewWrapper != null) {
                mChatViewWrapper.loadChatPage();
            }
            return;
        }

        mChatConfigData = chatConfigData;
        // A new config gets a new wrapper and presenter, so chat and uploads both use it.
        mChatViewWrapper = new ChatViewWrapper(this, mChatConfigData);
        mChatViewWrapper.init(wcrWebView);

        mUpLoadImagePresenter = new ChatPresenter(this, mChatConfigData);

        // Cached calls are replayed here in MessageType declaration order: start, end, text,
        // then pictures.
        if (mMessageCache.size() > 0) {
            // Wrapper and presenter are set by now, so each replayed call goes straight through
            // instead of being cached again; e.g. texts "a" then "b" sent early are sent in that
            // order.
            Iterator<Map.Entry<MessageType, List<String>>> iterator = mMessageCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<MessageType, List<String>> entry = iterator.next();

                switch (entry.getKey()) {
                    case START_CLASS:
                        if (entry.getValue().size() > 0) {
                            startClass(entry.getValue().get(0));
                        }
                        break;
                    case END_CLASS:
                        if (entry.getValue().size() > 0) {
                            endClass(entry.getValue().get(0));
                        }
                        break;
                    case TEXT_MESSAGE:
                        for (String sendChatMsg : entry.getValue()) {
                            sendChatMessage(sendChatMsg);
                        }
                        break;
                    case PICTURE_MESSAGE:
                        for (String imagePath : entry.getValue()) {
                            sendPicture(imagePath);
                        }
                        break;
                }
            }
            // Cleared only after replay.
            mMessageCache.clear();
        }

        wcrWebView.setJsBridgeLisener(new WcrWebView.JsBridgeLisener() {
            @Override
            public void onClickFinsih() {

            }

            @Override
            public void onChangeTitle(String title) {

            }
        });

        // Clicks on the web view reach the host through chatViewClickListener, if one is set.
        wcrWebView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatViewClickListener != null) {
                    chatViewClickListener.onClicked();
                }
            }
        });
    }

    /**
     * Before initChatView a new one-item list replaces any cached start, so only the last lesson
     * id is replayed.
     */
    public void startClass(String lessonId) {
        if (mChatViewWrapper != null) {
            mChatViewWrapper.classStateChangedTip("start", lessonId);
        } else {
            List<String> cacheList = new ArrayList<>();
            cacheList.add(lessonId);
            mMessageCache.put(MessageType.START_CLASS, cacheList);
        }
    }

    public void endClass(String lessonId) {
        if (mChatViewWrapper != null) {
            mChatViewWrapper.classStateChangedTip("end", lessonId);
        } else {
            List<String> cacheList = new ArrayList<>();
            cacheList.add(lessonId);
            mMessageCache.put(MessageType.END_CLASS, cacheList);
        }
    }

    public void sendChatMessage(String msg) {
        if (mChatViewWrapper != null) {
            mChatViewWrapper.sendChatMsg(msg);
        } else {
            // Text messages are appended, so all of them replay in call order.
            List<String> cacheList = mMessageCache.get(MessageType.TEXT_MESSAGE);
            if (cacheList == null) {
                cacheList = new ArrayList<>();
            }
            cacheList.add(msg);
            mMessageCache.put(MessageType.TEXT_MESSAGE, cacheList);
        }
    }

    /**
     * Gated on the presenter, not the wrapper; initChatView creates both together.
     */
    public void sendPicture(String imagePath) {
        if (mUpLoadImagePresenter != null) {
            mUpLoadImagePresenter.sendPicture(getContext(), imagePath);
        } else {
            List<String> cacheList = mMessageCache.get(MessageType.PICTURE_MESSAGE);
            if (cacheList == null) {
                cacheList = new ArrayList<>();
            }
            cacheList.add(imagePath);
            mMessageCache.put(MessageType.PICTURE_MESSAGE, cacheList);
        }
    }

    /**
     * imageName is the compressed file name given earlier to startSendImage; before initChatView
     * the call is dropped, not cached.
     */
    public void resendPicture(String imageName) {
        if (mUpLoadImagePresenter != null) {
            mUpLoadImagePresenter.resendImage(imageName);
        }
    }

    /**
     * The viewer opens one image, using the hidden hook view as its origin thumbnail; an empty uri
     * does nothing.
     */
    public void showChatImage(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            List<ImageView> originThumbnailViews = new ArrayList<>();
            originThumbnailViews.add(mImageView);
            List<String> list = new ArrayList<>();
            list.add(uri);
            mImageWatcher.show(mImageView, originThumbnailViews, list);
        }
    }

    private void initImageWatcher() {
        // The view's context must be an Activity; the cast throws ClassCastException otherwise.
        mImageWatcher = ImageWatcher.Helper.with((Activity) getContext())
                .setErrorImageRes(R.mipmap.error_picture)
                .setLoader(new ImageWatcher.Loader() {
                    @Override
                    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
                        imgWatcherCallback = lc;
                        Glide.with(context).load(url).into(target);
                    }
                })
                .create();
    }

    /**
     * True when the image viewer consumed the back press, so the host should not handle it
     * further.
     */
    public boolean onBackForward() {
        return mImageWatcher != null && mImageWatcher.handleBackPressed();
    }

    /**
     * Before initChatView there is no wrapper, so this and setOpened have no effect and are not
     * cached.
     */
    public void setMessageCountListener(ChatListener counterNumberListener) {
        if (mChatViewWrapper != null) {
            mChatViewWrapper.setMessageCountListener(counterNumberListener);
        }
    }

    public void setOpened(boolean opened) {
        if (mChatViewWrapper != null) {
            mChatViewWrapper.setOpened(opened);
        }
    }

    /**
     * Upload events reach the web page through the wrapper; before initChatView they are ignored.
     */
    @Override
    public void startSendImage(String imgName, int imgWidth, int imgHeight, String base64Image) {
        if (mChatViewWrapper != null) {
            mChatViewWrapper.sendpicstart(imgName, imgWidth, imgHeight, base64Image);
        }
    }

    @Override
    public void updateSendImageProgress(String imgName, int percent) {
        if (mChatViewWrapper != null) {
            mChatViewWrapper.updateuploadprocess(imgName, percent);
        }
    }

    @Override
    public void finishSendImage(String imgName, String url, int imgWidth, int imgHeight) {
        if (mChatViewWrapper != null) {
            mChatViewWrapper.sendpicfinished(imgName, url, imgWidth, imgHeight);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * This class calls only the first three methods; addDanmakuMessage is never called here.
     */
    public interface Listener {
        void loginStateChanged(int msg);

        void noticeNotify(String msg);

        void unspeakState(boolean canSpeak);

        void addDanmakuMessage(int nickColor, String msg);
    }

    @Override
    public void loginStateChanged(int msg) {
        if (listener != null) {
            listener.loginStateChanged(msg);
        }
    }

    @Override
    public void noticeNotify(String msg) {
        if (listener != null) {
            listener.noticeNotify(msg);
        }
    }

    @Override
    public void unspeakState(boolean canSpeak) {
        if (listener != null) {
            listener.unspeakState(canSpeak);
        }
    }

    /**
     * No-op Listener, so a host can override only the events it needs.
     */
    public static class SimpleListener implements ChatView.Listener {

        @Override
        public void loginStateChanged(int msg) {

        }

        @Override
        public void noticeNotify(String msg) {

        }

        @Override
        public void unspeakState(boolean canSpeak) {

        }

        @Override
        public void addDanmakuMessage(int nickColor, String msg) {

        }
    }

    /**
     * Fired when the chat web view is clicked.
     */
    public interface ChatViewClickListener {
        void onClicked();
    }
}
