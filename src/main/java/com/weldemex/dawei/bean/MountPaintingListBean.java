/*
 * Splits MountPaintingBean items into two lists, noShare and accomplishShare, each exposed by a
 * getter and setter that pass the list reference straight through.
 */
package com.weldemex.dawei.bean;

import java.util.List;

/**
 * 功能  ：课后挂图集合类
 */

public class MountPaintingListBean {

    /**
     * Both lists are null until set, and nothing here stops one item from appearing in both.
     */
    private List<MountPaintingBean> noShare;
    private List<MountPaintingBean> accomplishShare;

    public List<MountPaintingBean> getAccomplishShare() {
        return accomplishShare;
    }

    public void setAccomplishShare(List<MountPaintingBean> accomplishShare) {
        this.accomplishShare = accomplishShare;
    }

    public List<MountPaintingBean> getNoShare() {
        return noShare;
    }

    public void setNoShare(List<MountPaintingBean> noShare) {
        this.noShare = noShare;
    }
}
