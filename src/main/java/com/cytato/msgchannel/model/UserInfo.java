package com.cytato.msgchannel.model;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The local user and class the channel joins with.
 */
public class UserInfo {
    private String userId;
    private String userName;
    private String userRole;
    private String userToken;
    private String userCode;
    private String avatar;
    private String phoneNumber;
    private String userEmail;
    private boolean is51plan;
    private boolean living;
    private int group_id;
    private String group_name;
    private ClassInfo classInfo;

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

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public boolean isIs51plan() {
        return is51plan;
    }

    public void setIs51plan(boolean is51plan) {
        this.is51plan = is51plan;
    }

    /**
     * False for a class that is over (playback).
     */
    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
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

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public static class ClassInfo {
        private String classID;
        private String classTitle;
        private String courseId;
        private String teacherID;
        private String teacherName;
        private String institutionID;
        private String innerInstId;
        private int classType;
        private int isZhiboyun;

        /**
         * The room id: the class id, with "_" and the institution id appended when that id is
         * set and not 0 (a non-numeric institution id throws NumberFormatException).
         */
        public String getClassUUID() {
            if (TextUtils.isEmpty(classID)) {
                return "";
            }
            if (!TextUtils.isEmpty(institutionID) && Integer.parseInt(institutionID) != 0) {
                return String.format(Locale.ENGLISH, "%s_%s", classID, institutionID);
            }
            return classID;
        }

        public void setClassID(String classID) {
            this.classID = classID;
        }

        public void setClassTitle(String classTitle) {
            this.classTitle = classTitle;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getTeacherID() {
            return teacherID;
        }

        public void setTeacherID(String teacherID) {
            this.teacherID = teacherID;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getInstitutionID() {
            return institutionID;
        }

        public void setInstitutionID(String institutionID) {
            this.institutionID = institutionID;
        }

        public String getInnerInstId() {
            return innerInstId;
        }

        public void setInnerInstId(String innerInstId) {
            this.innerInstId = innerInstId;
        }

        /**
         * 1 when an institution id is present, else 0.
         */
        public int getInstType() {
            return TextUtils.isEmpty(institutionID) ? 0 : 1;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public boolean isZhiboyun() {
            return isZhiboyun == 1;
        }

        public void setIsZhiboyun(int isZhiboyun) {
            this.isZhiboyun = isZhiboyun;
        }
    }
}
