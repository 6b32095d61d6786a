/*
 * Single-method callback that signals an engine has finished tearing down.
 */
package com.cytato.livestream.interfaces;

public interface EngineDestroyCallback {
    void destroySuccess();
}
