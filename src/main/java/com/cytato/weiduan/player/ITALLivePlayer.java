/*
 * Declares the contract of a live-stream player: setters for session identity, line lists,
 * resolution, entry mode and reporting flags, and calls for playback control, muting and line
 * switching. Nested enums name the events, errors and status changes a player can report, the
 * reasons for an automatic line change and how the current connection was made. Lines and
 * resolutions are both passed as LineInfo objects.
 */
package com.cytato.weiduan.player;

import java.util.List;

public interface ITALLivePlayer {

    /**
     * Events that report stalling, line-switch results and automatic switching being cut off by
     * its frequency limit.
     */
    public enum TALLivePlayerEvent {
        TALLivePlayerEventUnknown,
        TALLivePlayerEventSeriousBuffer,
        TALLivePlayerEventManualChangeLineSuccess,// 手动切线成功
        TALLivePlayerEventManualChangeLineTimeout,// 连流失败
        TALivePlayerEventReplayTimeout,// 连流失败
        TALLivePlayerEventAutoChangeLineStart,// 自动切线开始
        TALLivePlayerEventAutoChangeLineSuccess,// 自动切线成功
        TALLivePlayerEventAutoChangeLineOverTimes, //超过切线频率
    }

    public enum TALLivePlayerError {
        TALLivePlayerErrorUnknown,
        TALLivePlayerErrorNoError,
        TALLivePlayerErrorInternalError,
        TALLivePlayerErrorConnectStreamFailed,
        TALLivePlayerErrorBadStream,
        TALLivePlayerErrorEndOfStream
    }

    public enum TALLivePlayerStatus {
        TALLivePlayerStatusStarted,
        TALLivePlayerStatusStartBuffering,
        TALLivePlayerStatusStopBuffering,
        TALLivePlayerStatusStopped,
        TALLivePlayerStatusVideoSize,
        TALLivePlayerStatusNetworkConnected,//tran start
        TALLivePlayerStatusFirstPacket,//first packet behind tran start
    }

    /**
     * Each reason carries an explicit code from 0x01 to 0x08 returned by getValue, so the reported
     * number does not depend on declaration order the way ordinal() would.
     */
    public enum PlayerAutoChangeLineReason {
        PlayerAutoChangeLineReasonConnectTimeout(0x01),
        PlayerAutoChangeLineReasonFirstVideoSizeTimeout(0x02),
        PlayerAutoChangeLineReasonUpdateTimeout(0x03),
        PlayerAutoChangeLineReasonBufferTimeout(0x04),
        PlayerAutoChangeLineReasonConnectStreamFailedError(0x05),
        PlayerAutoChangeLineReasonBadStreamError(0x06),
        PlayerAutoChangeLineReasonEndOfStreamError(0x07),
        PlayerAutoChangeLineReasonInternalError(0x08),;


        private final int value;

        PlayerAutoChangeLineReason(int index) {
            this.value = index;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Tells whether the current connection came from the default start, a manual line change or an
     * automatic line change.
     */
    public enum CurrentConnectType {
        ConnectTypeDefault,
        ConnectTypeManual,
        ConnectTypeAuto,
    }

    void play();

    void setBufferReportEnable(boolean isReport);

    void setRoomId(String roomId);

    void setTeacherId(String teacherId);

    void setVersion(String version);

    void setUserId(String userId);

    void setInstId(String instId);

    void setProjectId(String instId);

    void setUpload(boolean isUpload);



    void setAutoChangeLineEnable(boolean isAutoChangeLineEnable);

    void setLineInfoList(List<LineInfo> lineInfoList);

    void setResolution(String resolution);

    /**
     * Resolution choices reuse LineInfo as their element type, so each choice carries its own URL,
     * line id and supplier.
     */
    void setResolutionList(List<LineInfo> resolutionList);

    void setEntryMode(String mode);

    boolean isMuted();

    void mute(boolean mute);

    LineInfo getCurrentLineInfo();

    /**
     * The target line is passed whole; getCurrentLineInfo returns the line now in use.
     */
    void manualChangeLine(LineInfo lineInfo);

    void destroy();

    boolean isPlaying();

    void stop();
}
