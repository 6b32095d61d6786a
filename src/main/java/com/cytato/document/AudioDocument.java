/*
 * Plays an audio (MP3-type) document in a media player whose view floats over a parent view, and
 * reports outcomes to the listeners held by AbstractDocument. openDoc prepares the URL and waits
 * on a one-shot player listener for ready or error. play seeks on drift, applies the speed, then
 * starts or pauses. adjustDocPosition maps the command's rectangle onto the parent and moves the
 * player view by its margins. removeDoc and minDoc stop and hide the player and report
 * immediately.
 */
package com.cytato.document;

import android.view.View;
import android.view.ViewGroup;

import com.cytato.commonutils.display.DisplayUtils;
import com.cytato.listener.DocumentEventListener;
import com.cytato.mediaplayerlib.baseplayer.AbstractAndroidMediaPlayer;
import com.cytato.mediaplayerlib.interfaces.INiceMediaPlayer;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocPlayControlCommand;

public class AudioDocument extends AbstractDocument {
    private INiceMediaPlayer player;
    private View parentView;
    private View playerView;

    public AudioDocument(INiceMediaPlayer player,View playerView) {
        this.player = player;
        // The parent is captured once here, but dealPlayerPos reads its current width and height
        // on each call.
        parentView = (View) playerView.getParent();
        this.playerView = playerView;
    }

    @Override
    public int getDocumentType() {
        return Document.DOC_MP3;
    }

    @Override
    public void openDoc(final DocCommand cmd) {
        player.prepare(cmd.getDocUrl());
        player.setMediaName(cmd.getDocName());
        playerView.setVisibility(View.VISIBLE);

        // This listener removes itself after the first ready or error event and reports docOpened
        // as true or false, always with an empty message.
        player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
            @Override
            public void onPlayerReady() {
                super.onPlayerReady();
                if (eventListeners != null) {
                    for (DocumentEventListener eventListener : eventListeners) {
                        eventListener.docOpened(cmd, true, "");
                    }
                }
                player.removePlayerEventListener(this);
            }

            @Override
            public void onPlayerError(int what, String extra) {
                super.onPlayerError(what, extra);
                if (eventListeners != null) {
                    for (DocumentEventListener eventListener : eventListeners) {
                        eventListener.docOpened(cmd, false, "");
                    }
                }
                player.removePlayerEventListener(this);
            }
        });
    }

    @Override
    public void removeDoc(String docId) {
        super.removeDoc(docId);
        player.stop();
        playerView.setVisibility(View.GONE);
        if (eventListeners != null) {
            for (DocumentEventListener eventListener : eventListeners) {
                eventListener.docRemoved(docId, true);
            }
        }
    }

    @Override
    public void activeDoc(String docId) {
        playerView.bringToFront();
    }

    @Override
    public void play(final DocPlayControlCommand cmd) {
        super.play(cmd);
        final int playState = cmd.getPlayState();
        // seek only at the start or when drifted more than 3 seconds
        int currentPos = (int) (player.getCurrentPosition() / 1000);
        // With a reading of 59,900, the truncated value is 59, so a position of 60 is within 3 and
        // no seek happens, while 55 (difference 4) seeks.
        if (currentPos == 0 || Math.abs(cmd.getPosition() - currentPos) > 3) {
            player.seekTo(cmd.getPosition());
        }
        // A rate of zero or below leaves the player's current speed unchanged.
        if (cmd.getPlaybackRate()>0){
            player.setSpeed(cmd.getPlaybackRate());
        }

        // State 1 and state 2 report docPlay only once the player fires its start or pause event.
        // Any other state pauses and reports right away.
        if (playState == 1) {
            player.start();
            player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
                @Override
                public void onPlayerStart() {
                    super.onPlayerStart();
                    if (eventListeners != null) {
                        for (DocumentEventListener eventListener : eventListeners) {
                            eventListener.docPlay(cmd, true);
                        }
                    }
                    player.removePlayerEventListener(this);
                }
            });
        } else if (playState == 2) {
            player.pause();
            player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
                @Override
                public void onPlayerPause() {
                    super.onPlayerPause();
                    if (eventListeners != null) {
                        for (DocumentEventListener eventListener : eventListeners) {
                            eventListener.docPlay(cmd, true);
                        }
                    }
                    player.removePlayerEventListener(this);
                }
            });
        } else {
            player.pause();
            if (eventListeners != null) {
                for (DocumentEventListener eventListener : eventListeners) {
                    eventListener.docPlay(cmd, true);
                }
            }
        }
    }

    @Override
    public void adjustDocPosition(AdjustDocGeometryCommand command) {
        super.adjustDocPosition(command);
        dealPlayerPos(command);
    }

    /**
     * The command's coordinates are relative to a source frame of width cw and height cw * 3 / 4
     * (integer division, so 801 gives 600). Each coordinate becomes a fraction of that frame and
     * is scaled to the parent's current size. Example: with cw 800 the height is 600, so x 400 and
     * y 150 become 0.5 and 0.25, and in a 1000 by 800 parent the view lands at 500, 200 before
     * clamping. A cw of 0 makes these float divisions infinite or NaN.
     */
    private void dealPlayerPos(AdjustDocGeometryCommand command) {
        int pw = parentView.getWidth();
        int ph = parentView.getHeight();
        int vh = command.getCw() * 3 / 4;
        float x = command.getX() * 1.0f / command.getCw();
        float y = command.getY() * 1.0f / vh;
        float w = command.getW() * 1.0f / command.getCw();
        float h = command.getH() * 1.0f / vh;
        // The cast needs the view's layout params to be MarginLayoutParams, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerView.getLayoutParams();
        int realX = (int) (x * pw);
        int realY = (int) (y * ph);
        // keep the player inside the parent view
        if (realX + DisplayUtils.dpToPixel(300) > pw) {
            realX = (int) (pw - DisplayUtils.dpToPixel(300));
        }

        if (realY + DisplayUtils.dpToPixel(80) > ph) {
            realY = (int) (ph - DisplayUtils.dpToPixel(80));
        }

        // Only the margins change; the view's width and height stay as they were.
        layoutParams.leftMargin = realX;
        layoutParams.topMargin = realY;
        playerView.setLayoutParams(layoutParams);
    }

    @Override
    public void minDoc(String docId) {
        super.minDoc(docId);
        playerView.setVisibility(View.GONE);
        player.stop();
        if (eventListeners != null) {
            for (DocumentEventListener eventListener : eventListeners) {
                eventListener.doMined(docId, true);
            }
        }
    }
}
