/*
 * Holds one playback line: a direct URL, an optional P2P-distributed URL that takes priority when
 * set, a line id and a supplier, plus an origin URL and host that callers store separately.
 * getPlayUrl chooses between the two URLs, and getHost and getStreamid derive values by parsing
 * them.
 */
package com.cytato.weiduan.player;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 线路信息
 */
public class LineInfo {

    private String playUrl;
    private String host;
    private Pattern rtmpUrlPattern =
            Pattern.compile("^rtmp://([^/:]+)(:(\\d+))*/([^/]+)(/(.*))*$");

    private String ngbUrl;// P2P分发出来的播放地址, 如果为空直接推流和播放flv或hls,如果不为空播放rtmp
    private String url;//直接播放地址 rtmp url http flv url http hls url
    private String lineId;
    private String supplier;

    public LineInfo(String url, String lineId, String supplier) {
        this.url = url;
        this.lineId = lineId;
        this.supplier = supplier;
    }

    public String getPlayUrl() {
        // TextUtils.isEmpty treats null and "" alike, so an empty P2P URL falls back to the direct
        // URL.
        if (!TextUtils.isEmpty(ngbUrl)) {//p2p优先走p2P
            return ngbUrl;
        }
        return url;
    }

    //http 和https不是未优化的flv播放url. 只有阿里接入p2p拉流时会出现, 需要手动处理
    public String getPlayUrlOrigin() {
        return playUrl;
    }

    public void setPlayUrlOrigin(String playUrl) {
        this.playUrl = playUrl;
    }

    //http 和https不是未优化的flv播放ip. 只有阿里接入p2p拉流时会出现, 需要手动处理
    public String getHostOrigin() {
        return host;
    }

    public void setHostOrigin(String host) {
        this.host = host;
    }

    public String getHost() {
        // Parses whichever URL getPlayUrl returns, so a set P2P URL wins; http flv or hls URLs do
        // not match the rtmp pattern and give null.
        Matcher matcher = rtmpUrlPattern.matcher(getPlayUrl());
        if (matcher.matches()) {
            String host = matcher.group(1);
            return host;
        }
        return null;
    }

    private String streamid;

    // 取url最后一段作为流id
    public String getStreamid() {
        if(!TextUtils.isEmpty(url)) {
            streamid = url.substring(url.lastIndexOf("/") + 1, url.length());
        }
        return streamid;
    }

    public String getNgbUrl() {
        return ngbUrl;
    }

    public void setNgbUrl(String ngbUrl) {
        this.ngbUrl = ngbUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }
}
