/*
 * Carries the settings the chat page is configured with, filled through setters, with a nested
 * UserInfo for the user's identity. No getters exist, so nothing in these classes reads the values
 * back; whatever writes the JSON has to read the fields themselves, which makes field names such
 * as channeltype and groupId the keys the page would see.
 */
package com.cytato.chat.entity;

/**
 * Chat settings handed to the chat page as JSON (window.ENTRY.setConfigInfo).
 */
public class ChatConfigInfo {
    private String address;
    private int channeltype;
    private int logmode;
    private int language;
    private int groupId;
    private String groupName;
    private UserInfo user;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChanneltype(int channeltype) {
        this.channeltype = channeltype;
    }

    public void setLogmode(int logmode) {
        this.logmode = logmode;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Holds the same user facts as the config's User, but under shorter field names (userid, role,
     * avatar, code) and without group data, which sits on the outer class.
     */
    public static class UserInfo {
        private String userid;
        private String username;
        private String role;
        private String avatar;
        private String code;
        private String token;

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
