/*
 * Builds the ChatConfigData that ChatViewModel hands to ChatPresenter. It copies user and class
 * fields from the context's join info and adds the IM page URL, the channel host and an API host
 * that depends on the environment. It only reads from the context and returns a new object on each
 * call.
 */
package com.cytato.livecore.utils;

import com.cytato.chat.entity.ChatConfigData;
import com.cytato.livecore.URL;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;

public class ChatUtils {

    public static ChatConfigData makeChatConfigData(WcrContext wcrContext) {
        WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        ChatConfigData.User chatUser = new ChatConfigData.User();
        WcrClassJoinInfo.User classJoinInfoUser = classJoinInfo.getUser();
        chatUser.setToken(classJoinInfoUser.getUserToken());
        chatUser.setUserAvatar(classJoinInfoUser.getAvatar());
        chatUser.setUserCode(classJoinInfoUser.getUserCode());
        chatUser.setUserId(classJoinInfoUser.getUserId());
        chatUser.setUserName(classJoinInfoUser.getUserName());
        chatUser.setUserRole(classJoinInfoUser.getUserRole());
        chatUser.setGroup_id(classJoinInfoUser.getGroup_id());
        chatUser.setGroup_name(classJoinInfoUser.getGroup_name());
        ChatConfigData.ClassInfo chatClassInfo = new ChatConfigData.ClassInfo();
        WcrClassJoinInfo.ClassInfo classJoinInfoClassInfo = classJoinInfo.getClassInfo();
        chatClassInfo.setClassId(classJoinInfoClassInfo.getClassUUID());
        chatClassInfo
                .setClassStatus(classJoinInfoClassInfo.getClassState() == ClassStatus.CLASS_OVER ? 2 : 1);
        chatClassInfo.setClassType(classJoinInfoClassInfo.getClasstype());
        // The institution ID arrives as a string and is parsed here, so a null or non-numeric
        // value throws NumberFormatException and no config is returned.
        chatClassInfo.setInstitutionId(Integer.parseInt(classJoinInfoClassInfo
                .getInstitutionID()));

        // Only the value 1 counts as true; 0 or any other number gives false.
        chatClassInfo.setZhiboyun(classJoinInfoClassInfo.getIsZhiboyun() == 1);
        ChatConfigData chatConfigData = new ChatConfigData();
        chatConfigData.setUser(chatUser);
        chatConfigData.setClassInfo(chatClassInfo);
        chatConfigData.setPageUrl(wcrContext.getRoomConfigInfo().getImPageUrl());
        chatConfigData.setServerAddress(wcrContext.getChannelHost());
        // Picks the API host for the current URL.environment; an environment other than the four
        // listed leaves the API host as an empty string.
        chatConfigData.setApiHost(URL.environment == URL.ENVIRONMENT_VARIABLE.DEVELOP ? URL.APIHOST_DEVELOP : URL.environment == URL.ENVIRONMENT_VARIABLE.TEST ? URL.APIHOST_TEST : URL.environment == URL.ENVIRONMENT_VARIABLE.PREONLINE ? URL.APIHOST_PREONLINE : URL.environment == URL.ENVIRONMENT_VARIABLE.ONLINE ? URL.APIHOST_ONLINE : "");
        return chatConfigData;
    }

}
