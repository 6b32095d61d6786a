/*
 * Command names that exe matches against the message's cmd field.
 */
package com.cytato.liveui.interaction

const val START ="start"

const val CLOSE ="close"

const val SHOW ="show"
