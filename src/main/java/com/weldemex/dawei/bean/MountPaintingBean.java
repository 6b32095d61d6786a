package com.weldemex.dawei.bean;

/**
 * Work to be framed.
 */
public class MountPaintingBean {

    /**
     * Only the id of the work is kept.
     */
    private String workId;

    public String getWorkId() {
        return workId;
    }
}
