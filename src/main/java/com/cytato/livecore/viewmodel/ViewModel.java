/*
 * Marker interface with no members, for view model types.
 */
package com.cytato.livecore.viewmodel;

public interface ViewModel {

}
