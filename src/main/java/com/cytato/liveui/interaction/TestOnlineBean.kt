/*
 * Names the command strings start, stop and closedialog as shared constants.
 */
package com.cytato.liveui.interaction

const val ONLINE_TEST_CMD_START = "start"
const val ONLINE_TEST_CMD_STOP = "stop"
const val ONLINE_TEST_CMD_CLOSE = "closedialog"
