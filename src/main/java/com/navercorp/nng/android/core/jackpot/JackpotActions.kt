/*
 * Action ids of logged events and the names the log carries for them.
 */
package com.navercorp.nng.android.core.jackpot

object JackpotActions {
    const val SCENE_ENTER = 1
    const val CLICK = 2

    fun toName(id: Int): String = when (id) {
        SCENE_ENTER -> "scene_enter"
        CLICK -> "click"
        else -> "unknown"
    }
}
