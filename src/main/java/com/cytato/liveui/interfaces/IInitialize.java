/*
 * Contract for screens that give a layout ID, set up data from a Bundle and fill their views.
 */
package com.cytato.liveui.interfaces;

import android.os.Bundle;

public interface IInitialize {

    void initData(Bundle save);

    /**
     *  视图赋值
     */
    void setViewsValue();

    /**
     * 布局ID
     */
    int getContentViewId();
}
