package com.cytato.liveui.smallclass;

import com.cytato.livecore.model.SmallClassGroup;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.room.WcrLiveRoom;
import com.cytato.liveui.base.BasePresenter;
import com.cytato.liveui.base.BaseView;
import com.cytato.model.DocHandWriterCommand;
import com.cytato.model.DocHandWriterOperateCommand;
import com.cytato.msgchannel.model.StreamMessage;

/**
 * Contract between the small class screen and its presenter: IView holds the room events the
 * screen shows, IPresenter the room actions.
 */
public interface SmallClassContract {

    interface IView extends BaseView {

        void onEnterResult(String channelService, boolean success);

        void refreshSuccess();

        void refreshFailed();

        /**
         * Interaction commands hand over the raw message first; the screen passes it on as is.
         */
        void onDiceCommand(String message, String cmd, int number);

        void onTimerCommand(String message, String cmd, String action, String args, int effectiveDate);

        void onResponder(String message, String action, String userId, String timeStamp);

        void onOnlineTestCmd(String message, int action, String userId, String answer, String timeStamp);

        void onHandUp(String userName, String userId, boolean hasHandUp);

        void onHandWriter(DocHandWriterCommand command);

        void onHandWriterOperated(DocHandWriterOperateCommand command);

        void onRedEnvelope(String message);

        void onRollcall(String message);

        void onUndefined(String message);

        /**
         * Called when the teacher leaves and also when the teacher joins.
         */
        void onTeacherLeft();

        void setCameraStatus(WcrLiveRoom room);

        void onStartClass(long startTime);

        void onEndClass(long endTime);

        void onNetworkQuality(int quality);

        void onKickOut();

        void beginChangeStream();

        void onChangedStream();

        void onSmallClassGroup(SmallClassGroup group, boolean isSmallClass);
    }

    interface IPresenter extends BasePresenter {

        Room createRoom();

        WcrLiveRoom enterRoom();

        void refreshRoom();

        void sendResponder();

        void sendTestAnswer(int action, String answer, StreamMessage.Callback callback);

        void sendHandUp(String userId, boolean status, StreamMessage.Callback callback);

        void requestTimerSync();

        void leaveRoom();

        void sendPicture(String path);

        void onDestroy();
    }
}
