/*
 * Empty marker interface extended by presenter contracts such as GroupClassContract.IPresenter.
 */
package com.cytato.liveui.base;

public interface BasePresenter {

}
