/*
 * Mutable record of playback state: updateWithUrl shifts the current URL and line id into the
 * last-* fields before storing the new line's values, and the volatile timing fields can be read
 * from other threads without locking.
 */
package com.cytato.weiduan.player;

public class PlayerInfo {

    public boolean firstPlay = true;
    public String lastUrl;
    public String currentUrl;
    public String lastLineId;
    public String currentLineId;

    public volatile long beginPlayTime;
    public volatile long totalPlayTime;
    public volatile long beginDelayTime;
    public volatile long delayTime;

    public void updateWithUrl(LineInfo info) {
        lastUrl = currentUrl;
        currentUrl = info.getUrl();

        lastLineId = currentLineId;
        currentLineId = info.getLineId();
    }

}
