/*
 * Declares the contract of a live classroom: entering and leaving with optional completion
 * callbacks, teardown, lifecycle listeners and typed view-model lookup. Registered listeners
 * receive the enter, leave and stream-change events, and SimpleListener gives empty bodies for all
 * of them. RoomBuilder collects a context or fragment, the join info and the module switches. Its
 * build method then hands the builder to WcrLiveRoom.
 */
package com.cytato.livecore.room;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cytato.livecore.WcrContext;
import com.cytato.livecore.listener.CompleteListener;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.viewmodel.ViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Room {
    /**
     * Allowed values for the Result annotation. The code passed to Listener.leaved uses the same
     * meaning: 0 for normal and 1 for failure.
     */
    int CODE_SUCCESS = 0;
    int CODE_FAIL = 1;

    /**
     * Allowed values for the LeaveReason annotation, in the form a reason takes when it reaches
     * Listener.beforeLeave.
     */
    int LEAVE_BY_USER = 0;
    int LEAVE_BY_KICK_OUT = 1;

    /**
     * 进入房间的结果，0 成功 1 失败
     */
    @IntDef({CODE_SUCCESS, CODE_FAIL})
    @Retention(RetentionPolicy.SOURCE)
    @interface Result {
    }

    /**
     * 离开房间的原因
     */
    @IntDef({LEAVE_BY_USER, LEAVE_BY_KICK_OUT})
    @Retention(RetentionPolicy.SOURCE)
    @interface LeaveReason {
    }

    /**
     * @return {@link WcrContext} 上下文
     */
    WcrContext getWcrContext();

    /**
     * 进入房间，默认方法
     */
    void enter();

    /**
     * 进入房间
     *
     * @param completeListener 进入房间完成的回调
     */
    void enter(@Nullable CompleteListener completeListener);

    /**
     * 离开房间
     */
    void leave();

    /**
     * 离开房间
     *
     * @param completeListener 离开房间完成的回调
     */
    void leave(@Nullable CompleteListener completeListener);


    /**
     * Takes the same nullable completion callback as leave(CompleteListener).
     */
    void leaveWithDestroyStream(@Nullable CompleteListener completeListener);

    /**
     * 销毁
     */
    void destroy();

    /**
     * 订阅室内事件，生命周期相关等
     *
     * @param listener 事件监听
     */
    void registerListener(Listener listener);

    /**
     * Unsubscribes a listener that was added with registerListener.
     */
    void removeListener(Listener listener);

    interface Listener {

        /**
         * 正在进入教室
         * <p>
         * 如果你希望得到这个事件，请在 {@link Room#enter()} 之前调用 {@link Room#registerListener(Listener)}
         */
        void beforeEnter(WcrClassJoinInfo joinInfo);

        /**
         * 进入教室
         */
        void entered();

        /**
         * 离开教室
         *
         * @param code    0正常，1失败
         */
        void leaved(int code, String message);

        /**
         * 会在调用 {@link Room#leave()} 之前执行
         */
        void beforeLeave(int reason);

        /**
         * 开始切换教室
         *
         * @param originalStream 原来的推拉流类型
         * @param newStream      切换后的推拉流类型
         */
        void beginChangeStream(String originalStream, String newStream);

        /**
         * 切换教室完成，用户端可以进入界面相关的操作
         *
         * @param originalStream 原来的推拉流类型
         * @param newStream      切换后的推拉流类型
         */
        void onChangeStreamed(String originalStream, String newStream);
    }

    /**
     * Gives an empty body for every Listener callback, so a subclass overrides only the events it
     * handles.
     */
    class SimpleListener implements Listener {

        @Override
        public void beforeEnter(WcrClassJoinInfo joinInfo) {

        }

        @Override
        public void entered() {

        }

        @Override
        public void leaved(int code, String message) {

        }

        @Override
        public void beforeLeave(int reason) {

        }

        @Override
        public void beginChangeStream(String originalStream, String newStream) {

        }

        @Override
        public void onChangeStreamed(String originalStream, String newStream) {

        }
    }

    /**
     * @return ViewModel 实例
     */
    <T extends ViewModel> T getViewModel(Class<T> viewModel);


    /**
     * Setters return the builder itself so calls can be chained, and build passes this builder to
     * the WcrLiveRoom constructor.
     */
    class RoomBuilder {
        /**
         * Each of setContext and setFragment clears the other field, so after any setter call at
         * most one of context and fragment is non-null, and the later call wins.
         */
        protected Context context;
        protected Fragment fragment;


        protected WcrClassJoinInfo joinInfo;

        /**
         * Stays false unless setIs51plan is called.
         */
        protected boolean is51plan;

        /**
         * Stream, document and doodle start enabled, while chat and none start disabled. Each
         * exclude method turns one switch off, except excludeAll, which turns noneModule on.
         */
        protected boolean streamModule = true;
        protected boolean documentModule = true;
        protected boolean doodleModule = true;
        protected boolean chatModule = false;
        protected boolean noneModule = false;

        public RoomBuilder setContext(@NonNull Context context) {
            this.context = context;
            this.fragment = null;
            return this;
        }

        public RoomBuilder setFragment(@NonNull Fragment fragment) {
            this.fragment = fragment;
            this.context = null;
            return this;
        }

        public RoomBuilder setJoinInfo(@NonNull WcrClassJoinInfo joinInfo) {
            this.joinInfo = joinInfo;
            return this;
        }

        public RoomBuilder setIs51plan(boolean is51plan) {
            this.is51plan = is51plan;
            return this;
        }

        /**
         * Sets only noneModule. The individual module flags keep whatever values they already had.
         */
        public RoomBuilder excludeAll() {
            this.noneModule = true;
            return this;
        }

        public RoomBuilder excludeDocument() {
            this.documentModule = false;
            return this;
        }

        public RoomBuilder excludeStream() {
            this.streamModule = false;
            return this;
        }

        public RoomBuilder excludeDoodle() {
            this.doodleModule = false;
            return this;
        }

        public RoomBuilder excludeChat() {
            this.chatModule = false;
            return this;
        }

        /**
         * Nothing is checked here, so a builder with neither a context nor a fragment, or with no
         * join info, is still passed on.
         */
        public Room build() {

            return new WcrLiveRoom(this);
        }
    }

}
