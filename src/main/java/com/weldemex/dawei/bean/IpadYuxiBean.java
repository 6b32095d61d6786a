package com.weldemex.dawei.bean;

import java.util.List;

/**
 * One section of the iPad preview page: a title, its content (text or a media address) and, for a
 * gallery, every picture address.
 */
public class IpadYuxiBean {

    private String mName;
    private String mContent;
    private List<String> mToolList;

    /**
     * The list is kept as passed, not copied, so later changes to it show through.
     */
    public IpadYuxiBean(String mName, String mContent, List<String> mToolList) {
        this.mName = mName;
        this.mContent = mContent;
        this.mToolList = mToolList;
    }

    public String getmName() {
        return mName;
    }

    public String getmContent() {
        return mContent;
    }

    public List<String> getmToolList() {
        return mToolList;
    }
}
