/*
 * The logged events: each names its action (a JackpotActions id), the scene it happens in and the
 * classifier that tells it apart.
 */
package com.navercorp.nng.android.core.jackpot

enum class JackpotEvent(val actionId: Int, val sceneId: String, val classifier: String) {
    HOME_BANNER(JackpotActions.CLICK, "home_banner", "sdk_home_banner_click"),
    HOME_BANNER_ENTER(JackpotActions.SCENE_ENTER, "home_banner", "sdk_home_banner"),
    BOARD_LIST(JackpotActions.SCENE_ENTER, "board_list", "sdk_board_list"),
    BOARD_LIST_CLOSE(JackpotActions.CLICK, "board_list", "sdk_board_list_close"),
}
