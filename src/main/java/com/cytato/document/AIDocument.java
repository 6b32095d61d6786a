/*
 * Plays an AI-type document in a supplied media player and view, and reports results to the
 * listeners kept by AbstractDocument. Opening shows the view and prepares the URL. The outcome
 * arrives later through a one-shot player listener, which fires docOpened with true on ready or
 * false on error and then removes itself. play seeks when needed, then starts or pauses and
 * reports docPlay, while removeDoc and minDoc hide the view, stop the player and report at once.
 */
package com.cytato.document;

import android.view.View;

import com.cytato.listener.DocumentEventListener;
import com.cytato.mediaplayerlib.baseplayer.AbstractAndroidMediaPlayer;
import com.cytato.mediaplayerlib.interfaces.INiceMediaPlayer;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocPlayControlCommand;

public class AIDocument extends AbstractDocument {
    private INiceMediaPlayer player;
    private View parentView;
    private View playerView;

    public AIDocument(INiceMediaPlayer player, View playerView) {
        this.player = player;
        // The parent is captured once here and stays null if the view has no parent yet.
        parentView = (View) playerView.getParent();
        this.playerView = playerView;
    }

    @Override
    public int getDocumentType() {
        return Document.DOC_AI;
    }

    @Override
    public void openDoc(final DocCommand cmd) {
        // super.openDoc records the id that getDocumentId returns before playback setup begins.
        super.openDoc(cmd);
        playerView.setVisibility(View.VISIBLE);
        player.setMediaName(cmd.getDocName());
        player.prepare(cmd.getDocUrl());
        // A new listener is added on each call and removes itself after the first ready or error
        // event it receives, so it reports exactly one outcome.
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
            public void onPlayerError(int errorCode, String errorMsg) {
                super.onPlayerError(errorCode, errorMsg);
                if (eventListeners != null) {
                    for (DocumentEventListener eventListener : eventListeners) {
                        // The player's error code and message are not passed on, so listeners get
                        // false and an empty message.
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
        playerView.setVisibility(View.GONE);
        player.stop();
        if (eventListeners != null) {
            for (DocumentEventListener eventListener : eventListeners) {
                eventListener.docRemoved(docId, true);
            }
        }
    }

    @Override
    public void activeDoc(String docId) {
        // This only raises the view among its siblings; docId is ignored.
        playerView.bringToFront();
    }

    @Override
    public void play(final DocPlayControlCommand cmd) {
        super.play(cmd);
        final int playState = cmd.getPlayState();
        // seek only at the start or when drifted more than 3 seconds
        int currentPos = (int) (player.getCurrentPosition() / 1000);
        // The truncated value of getCurrentPosition() / 1000 is compared directly with the command
        // position. A reading of 12,500 gives 12, so a position of 14 (difference 2) skips the
        // seek, 16 (difference 4) seeks, and a reading of 0 always seeks.
        if (currentPos == 0 || Math.abs(cmd.getPosition() - currentPos) > 3) {
            player.seekTo(cmd.getPosition());
        }

        // State 1 starts and state 2 pauses, and each reports docPlay only when the player later
        // fires its start or pause event. Any other value pauses and reports success immediately,
        // without waiting for an event.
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
        // Geometry commands only reach the base no-op, so the AI player view is never moved.
        super.adjustDocPosition(command);
    }

    @Override
    public void minDoc(String docId) {
        super.minDoc(docId);
        // This takes the same steps as removeDoc but reports through doMined, so listeners can
        // tell minimizing from removal.
        playerView.setVisibility(View.GONE);
        player.stop();
        if (eventListeners != null) {
            for (DocumentEventListener eventListener : eventListeners) {
                eventListener.doMined(docId, true);
            }
        }
    }
}
