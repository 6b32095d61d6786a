package com.cytato.liveui.bean;

import com.cytato.livecore.model.WcrClassJoinInfo;

/**
 * What a classroom hands to GlobalNotifier's listeners when the class ends: the class that was
 * left and the business server it was served from.
 */
public class ExitRoomInfo {

    /**
     * Both fields stay null until their setters run; there are no getters, so only reflection
     * reads them back.
     */
    private WcrClassJoinInfo classJoinInfo;
    private String businessServerUrl;

    public void setClassJoinInfo(WcrClassJoinInfo classJoinInfo) {
        this.classJoinInfo = classJoinInfo;
    }

    public void setBusinessServerUrl(String businessServerUrl) {
        this.businessServerUrl = businessServerUrl;
    }
}
