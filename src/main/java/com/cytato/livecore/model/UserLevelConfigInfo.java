/*
 * Keeps the server base URLs from a user-level configuration and builds two endpoint addresses
 * from them. When the business URL is non-empty it is used as a prefix. Otherwise fixed fallbacks
 * from URL are returned, so callers always get an address.
 */
package com.cytato.livecore.model;

import android.text.TextUtils;

import com.cytato.livecore.URL;

public class UserLevelConfigInfo {

    private String businessServerUrl;

    private String reportServerUrl;

    private String uploadVideoServerUrl;


    public String getBusinessServerUrl() {
        return businessServerUrl;
    }

    public void setBusinessServerUrl(String businessServerUrl) {
        this.businessServerUrl = businessServerUrl;
    }

    public String getReportServerUrl() {
        return reportServerUrl;
    }

    public void setReportServerUrl(String reportServerUrl) {
        this.reportServerUrl = reportServerUrl;
    }

    /**
     * Appends "/stream/info" to the base exactly as stored, so a base that ends in "/" produces a
     * double slash. A null or empty base falls back to URL.API_REPLAY_STATE.
     */
    public String getReplayStateAPI() {
        if (!TextUtils.isEmpty(businessServerUrl)) {
            return businessServerUrl + "/stream/info";
        } else {
            return URL.API_REPLAY_STATE;
        }
    }

    /**
     * Follows the same rule with the suffix "/service/chat", falling back to URL.CHAT_CHANNEL when
     * no business URL is set.
     */
    public String getChannelAddressAPI() {
        if (!TextUtils.isEmpty(businessServerUrl)) {
            return businessServerUrl + "/service/chat";
        } else {
            return URL.CHAT_CHANNEL;
        }
    }

    public String getUploadVideoServerUrl() {
        return uploadVideoServerUrl;
    }

    public void setUploadVideoServerUrl(String uploadVideoServerUrl) {
        this.uploadVideoServerUrl = uploadVideoServerUrl;
    }

    @Override
    public String toString() {
        return "UserLevelConfigInfo{" +
                "businessServerUrl='" + businessServerUrl + '\'' +
                ", reportServerUrl='" + reportServerUrl + '\'' +
                ", uploadVideoServerUrl='" + uploadVideoServerUrl + '\'' +
                '}';
    }
}
