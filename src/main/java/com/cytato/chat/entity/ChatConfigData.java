/*
 * Holds the settings a chat view is built from, in three mutable beans: the outer config with the
 * addresses, plus the nested User and ClassInfo. Each bean defines equals and hashCode over every
 * one of its fields, and the outer config compares its user and classInfo through their own
 * equals, so two separately built configs with the same values are equal and hash alike. A caller
 * can therefore tell whether a newly received config differs from the one in use with a single
 * equals call. Because every field has a setter, changing a bean after it is put into a hash-based
 * collection changes its hash and breaks lookup there.
 */
package com.cytato.chat.entity;

import java.util.Objects;

/**
 * What the chat view needs: the chat page address, the chat server address, the upload API host,
 * the user and the class. Two configs are equal when all of these are.
 */
public class ChatConfigData {
    private String pageUrl;
    private String serverAddress;
    private String apiHost;
    private User user;
    private ClassInfo classInfo;

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getApiHost() {
        return apiHost;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatConfigData)) return false;
        ChatConfigData that = (ChatConfigData) o;
        // Objects.equals treats two null fields as equal, so two freshly created configs with
        // nothing set compare equal; a null user or classInfo on only one side makes them unequal
        // without calling into the nested equals.
        return Objects.equals(pageUrl, that.pageUrl) && Objects.equals(serverAddress, that.serverAddress)
                && Objects.equals(apiHost, that.apiHost) && Objects.equals(user, that.user)
                && Objects.equals(classInfo, that.classInfo);
    }

    @Override
    public int hashCode() {
        // Built from the same five fields as equals, which keeps equal configs hashing alike; a
        // field added to one of the two methods has to be added to the other.
        return Objects.hash(pageUrl, serverAddress, apiHost, user, classInfo);
    }

    /**
     * The signed-in user; token and the group fields take part in equality, so two users who
     * differ only in token are different.
     */
    public static class User {
        private String userId;
        private String userName;
        private String userRole;
        private String userAvatar;
        private String userCode;
        private String token;
        private int group_id;
        private String group_name;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof User)) return false;
            User that = (User) o;
            // The int group_id is compared with == first; the String fields go through
            // Objects.equals, so nulls on both sides match.
            return group_id == that.group_id && Objects.equals(userId, that.userId)
                    && Objects.equals(userName, that.userName) && Objects.equals(userRole, that.userRole)
                    && Objects.equals(userAvatar, that.userAvatar) && Objects.equals(userCode, that.userCode)
                    && Objects.equals(token, that.token) && Objects.equals(group_name, that.group_name);
        }

        @Override
        public int hashCode() {
            // Objects.hash boxes group_id; the list matches the eight fields compared in equals.
            return Objects.hash(userId, userName, userRole, userAvatar, userCode, token, group_id, group_name);
        }
    }

    /**
     * The class being joined; every field, including zhiboyun, takes part in equality.
     */
    public static class ClassInfo {
        private String classId;
        /**
         * 1 live, 2 over (playback).
         */
        private int classStatus;
        private int classType;
        private int institutionId;
        private boolean zhiboyun;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * Stays 0 until set, which is neither of the two values listed on the field.
         */
        public int getClassStatus() {
            return classStatus;
        }

        public void setClassStatus(int classStatus) {
            this.classStatus = classStatus;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public int getInstitutionId() {
            return institutionId;
        }

        public void setInstitutionId(int institutionId) {
            this.institutionId = institutionId;
        }

        public boolean isZhiboyun() {
            return zhiboyun;
        }

        public void setZhiboyun(boolean zhiboyun) {
            this.zhiboyun = zhiboyun;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ClassInfo)) return false;
            ClassInfo that = (ClassInfo) o;
            // The primitive fields are compared first and classId last, so a mismatch in any of
            // them settles the result before the string comparison.
            return classStatus == that.classStatus && classType == that.classType
                    && institutionId == that.institutionId && zhiboyun == that.zhiboyun
                    && Objects.equals(classId, that.classId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(classId, classStatus, classType, institutionId, zhiboyun);
        }
    }
}
