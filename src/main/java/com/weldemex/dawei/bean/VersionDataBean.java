/*
 * Holds one version record as string fields plus one boolean flag, with a getter and setter for
 * each and no logic between them. Field names keep the snake_case keys from its Javadoc, and the
 * accessors copy them, as in getUpdate_platform.
 */
package com.weldemex.dawei.bean;

public class VersionDataBean {
    /**
     * id : string
     * update_platform : string
     * version : string
     * update_time : string
     * update_user : string
     * create_time : string
     * school_id : string
     * log : string
     * is_mandatory_update : true
     * create_user : string
     * down_href : string
     */

    private String id;
    private String update_platform;

    /**
     * Stored as a String, so this class does no comparison or parsing; deciding which of two
     * versions is newer is left to callers.
     */
    private String version;
    /**
     * The time fields are plain strings as well and are never parsed here, so any format passes
     * through unchanged.
     */
    private String update_time;
    private String update_user;

    private String create_time;
    private String school_id;
    private String log;
    /**
     * Primitive, so it reads false until set; its getter is named isIs_mandatory_update because
     * the field name already starts with is.
     */
    private boolean is_mandatory_update;
    private String create_user;
    /**
     * Held as an unchecked string; nothing here confirms that it is a usable address.
     */
    private String down_href;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdate_platform() {
        return update_platform;
    }

    public void setUpdate_platform(String update_platform) {
        this.update_platform = update_platform;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_user() {
        return update_user;
    }

    public void setUpdate_user(String update_user) {
        this.update_user = update_user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public boolean isIs_mandatory_update() {
        return is_mandatory_update;
    }

    public void setIs_mandatory_update(boolean is_mandatory_update) {
        this.is_mandatory_update = is_mandatory_update;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getDown_href() {
        return down_href;
    }

    public void setDown_href(String down_href) {
        this.down_href = down_href;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
