/*
 * Drives a native media player view as a document: opening prepares the player with the command's
 * URL and name, play commands seek and then start or pause it, geometry commands size and place
 * the view inside its parent, and removing or minimizing hides the view and stops playback.
 * Outcomes go to the inherited eventListeners. Ready, error, start and pause are reported from
 * one-shot player listeners that detach after their first callback. The parent is captured once at
 * construction and its size is read on each geometry command, so the player view should already be
 * attached when this object is built.
 */
package com.cytato.document;

import android.view.View;
import android.view.ViewGroup;

import com.cytato.listener.DocumentEventListener;
import com.cytato.mediaplayerlib.baseplayer.AbstractAndroidMediaPlayer;
import com.cytato.mediaplayerlib.interfaces.INiceMediaPlayer;
import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocPlayControlCommand;

public class VideoDocument extends AbstractDocument {
    private INiceMediaPlayer player;
    private View parentView, playerView;

    public VideoDocument(INiceMediaPlayer player, View playerView) {
        this.player = player;
        // The parent is taken now and kept, so later re-parenting of playerView is not reflected
        // in adjustDocPosition's size calculations.
        this.parentView = (View) playerView.getParent();
        this.playerView = playerView;
    }

    @Override
    public void openDoc(final DocCommand cmd) {
        // The view is made visible before prepare because removeDoc and minDoc leave it GONE.
        playerView.setVisibility(View.VISIBLE);
        player.setMediaName(cmd.getDocName());
        player.prepare(cmd.getDocUrl());
        // Registered after prepare and removed in whichever callback fires first, so each open
        // reports docOpened exactly once, with true on ready and false on error; a second open
        // before the first settles adds a second listener.
        player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
            @Override
            public void onPlayerReady() {
                super.onPlayerReady();
                if (eventListeners != null) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docOpened(cmd, true, "");
                    }
                }
                player.removePlayerEventListener(this);
            }

            @Override
            public void onPlayerError(int what, String extra) {
                super.onPlayerError(what, extra);
                if (eventListeners != null) {
                    for (DocumentEventListener listener : eventListeners) {
                        listener.docOpened(cmd, false, "");
                    }
                }
                player.removePlayerEventListener(this);
            }
        });
    }

    @Override
    public void removeDoc(String docId) {
        // The view is hidden and the player stopped without comparing docId, since this document
        // holds only one player.
        super.removeDoc(docId);
        playerView.setVisibility(View.GONE);
        player.stop();
        if (eventListeners != null) {
            for (DocumentEventListener listener : eventListeners) {
                listener.docRemoved(docId, true);
            }
        }
    }

    @Override
    public int getDocumentType() {
        return Document.DOC_MP4;
    }

    @Override
    public void activeDoc(String docId) {
        // Raises the player view above its siblings in the parent so it is drawn on top.
        playerView.bringToFront();
    }

    @Override
    public void play(final DocPlayControlCommand cmd) {
        super.play(cmd);
        int playState = cmd.getPlayState();
        // The player position is divided by 1000 and compared with the command's position, so
        // small drift is tolerated: command 125 against current 118 seeks, 120 against 118 does
        // not, and a player still at 0 always seeks.
        int currentPosition = (int) (player.getCurrentPosition() / 1000);
        if (currentPosition == 0 || Math.abs(cmd.getPosition() - currentPosition) > 3) {
            player.seekTo(cmd.getPosition());
        }
        // States 1 and 2 report docPlay only once the player confirms the start or pause; any
        // other state pauses and reports immediately.
        if (playState == 1) {
            player.start();
            player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
                @Override
                public void onPlayerStart() {
                    super.onPlayerStart();
                    if (eventListeners != null) {
                        for (DocumentEventListener listener : eventListeners) {
                            listener.docPlay(cmd, true);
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
                        for (DocumentEventListener listener : eventListeners) {
                            listener.docPlay(cmd, true);
                        }
                    }
                    player.removePlayerEventListener(this);
                }
            });
        } else {
            player.pause();
            if (eventListeners != null) {
                for (DocumentEventListener listener : eventListeners) {
                    listener.docPlay(cmd, true);
                }
            }
        }
    }

    @Override
    public void adjustDocPosition(AdjustDocGeometryCommand command) {
        super.adjustDocPosition(command);
        final int width = parentView.getWidth();
        final int height = parentView.getHeight();
        // Command coordinates are fractions of a canvas cw wide whose height follows the parent's
        // ratio: parent 1000x500 gives ratio 2.0, cw 1280 gives fullHeight 640, and x 128, y 64, w
        // 640, h 320 map to a 100,50 origin and a 500x250 size.
        float fullRatio = width * 1.0f / height;
        int fullHeight = (int) (command.getCw() / fullRatio);
        final float x = (float) command.getX() * 1.0f / command.getCw();
        final float y = (float) command.getY() * 1.0f / fullHeight;
        final float w = (float) command.getW() * 1.0f / command.getCw();
        final float h = (float) command.getH() * 1.0f / fullHeight;
        final float aspectRatio = (float) command.getW() * 1.0f / (float) command.getH();
        boolean isFullScreenShow = false;
        float pX = x;
        float pY = y;
        float pW = w;
        float pH = h;
        // Mode 1 keeps the mapped size but recenters it below; mode 2 collapses the view to zero
        // size at the origin; any other value keeps the mapped rectangle.
        if (command.getFullScreen() == 1) {
            isFullScreenShow = true;
        } else if (command.getFullScreen() == 2) {
            pX = 0;
            pY = 0;
            pW = 0;
            pH = 0;
        }
        final int fixedX = (int) (pX * width);
        final int fixedY = (int) (pY * height);
        final int fixedW = (int) (pW * width);
        final int fixedH = (int) (pH * height);
        final boolean isFullScreenShowFinal = isFullScreenShow;
        //执行位置调整
        playerView.post(() -> {
            int resultX = fixedX;
            int resultY = fixedY;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) playerView.getLayoutParams();
            // A view without params gets fresh margin params; existing ones are reused and must be
            // margin-capable or the cast above fails.
            if (lp == null) {
                lp = new ViewGroup.MarginLayoutParams(fixedW, fixedH);
            }
            lp.width = fixedW;
            lp.height = fixedH;
            //如果是全屏显示
            if (isFullScreenShowFinal) {
                // A clip wider than the parent ratio is pinned left and centered vertically;
                // otherwise it is pinned to the top and centered horizontally. In the 2.0 example
                // the ratios are equal, so x becomes 500/2 - 500/2 = 250 and y becomes 0.
                if (aspectRatio > fullRatio) {
                    resultY = (int) ((height * 1.0f / 2) - ((fixedH * 1.0f / 2)));
                    resultX = 0;
                } else {
                    resultX = (int) ((width * 1.0f / 2) - ((fixedW * 1.0f / 2)));
                    resultY = 0;
                }
            }
            lp.leftMargin = resultX;
            lp.topMargin = resultY;
            playerView.setLayoutParams(lp);
        });
    }

    @Override
    public void minDoc(String docId) {
        super.minDoc(docId);
        // Handled the same way as removal, except that listeners receive doMined instead of
        // docRemoved.
        playerView.setVisibility(View.GONE);
        player.stop();
        if (eventListeners != null) {
            for (DocumentEventListener listener : eventListeners) {
                listener.doMined(docId, true);
            }
        }
    }
}
