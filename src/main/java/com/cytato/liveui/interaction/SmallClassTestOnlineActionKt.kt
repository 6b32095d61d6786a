/*
 * Holds the log tag used by the online-test interaction code.
 */
package com.cytato.liveui.interaction

const val TAG = "interaction.testonline"
