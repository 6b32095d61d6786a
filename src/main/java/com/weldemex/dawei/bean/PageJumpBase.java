/*
 * Describes a jump to an Activity class and the data to send with it, in one of two forms chosen
 * by the constructor: a map for intent extras or a Bundle. passing_method records which form was
 * chosen. The content getters create an empty container on first read, so callers never get null.
 */
package com.weldemex.dawei.bean;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

/**
 * 描述：APP页面跳转的基类实体类
 */

public class PageJumpBase {
    private Class<? extends Activity> cla;//需要跳转的activity
    private HashMap<String, ? extends Object> intentContent; //intent方式放入内容
    private Bundle bundleContent; //BundleContent方式放入内容
    /**
     * Both constructors overwrite this default, so it is true after the map constructor, false
     * after the Bundle one, and never null.
     */
    private Boolean passing_method = true;//默认 true为intent传值   false为Bundle传值

    public PageJumpBase(Class<? extends Activity> cla, Bundle bundleContent) {
        this.cla = cla;
        this.passing_method = false;
        this.bundleContent = bundleContent;
    }

    public PageJumpBase(Class<? extends Activity> cla, HashMap<String, ? extends Object> intentContent) {
        this.cla = cla;
        this.passing_method = true;
        this.intentContent = intentContent;
    }

    public Class<? extends Activity> getCla() {
        return cla;
    }

    public Boolean getPassing_method() {
        return passing_method;
    }

    public HashMap<String, ? extends Object> getIntentContent() {
        // The new map is stored, so later calls return the same instance; after the Bundle
        // constructor this yields an empty map.
        if (intentContent == null) {
            intentContent = new HashMap<String, Object>();
        }
        return intentContent;
    }

    public Bundle getBundleContent() {
        // Also stored on first read; after the map constructor this gives an empty Bundle rather
        // than null.
        if (bundleContent == null) {
            bundleContent = new Bundle();
        }
        return bundleContent;
    }
}
