/*
 * Empty marker interface extended by view contracts such as GroupClassContract.IView.
 */
package com.cytato.liveui.base;

public interface BaseView {

}
