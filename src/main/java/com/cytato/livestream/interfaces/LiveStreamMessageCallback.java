/*
 * Callback that receives side-info text delivered with a media stream.
 */
package com.cytato.livestream.interfaces;

public interface LiveStreamMessageCallback {
    void onRecvMediaSideInfo(String info) ;
}
