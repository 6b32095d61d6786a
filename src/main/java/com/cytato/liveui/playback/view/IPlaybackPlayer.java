/*
 * Contract for a replay player view. Callers initialise it with line, visibility and probe
 * settings and a layout, then drive playback (start from outside, pause, recover, release). It
 * also shows or hides a line-selection popup and the replay bar, and reports clicks, chosen lines
 * and replay events through its Listener.
 */
package com.cytato.liveui.playback.view;

import android.view.View;
import android.widget.FrameLayout;

import com.cytato.liveui.playback.interfaces.ReplayerNotify;

import java.util.List;

public interface IPlaybackPlayer {
    void setShowTvLine(boolean show);

    void setTvLineContent(String line);

    void initPlayer(boolean isOpenReplayLine, String replayLine, boolean playWhenReady, String probeString, int screenVisibility, FrameLayout layout);

    void showLinesPopup(View view);

    void goneLinesPopup();

    void setPlayerVisibility(int visibility);

    void netStateChanged(boolean isConnected);

    void addTeacherAndChatView(ITeacherAndChatView view);

    void recoverPlay();

    void pausePlay();

    void release();

    void setmListener(Listener listener);

    /**
     * Adds body clicks and the index of a chosen line to the replay events inherited from
     * ReplayerNotify.
     */
    interface Listener extends ReplayerNotify{
        void playerBodyClick();
        void onLineSelected(int index);
    }

    void showVideoPlayLines(List<String> lines);

    void showReplayBarLayout(boolean isShow);

    boolean isShowReplayBarLayout();

    void startPlayFromOut();
}
