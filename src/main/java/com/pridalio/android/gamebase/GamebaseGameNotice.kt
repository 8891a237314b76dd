/*
 * The game notice module: opens the game's notice page (the configuration's forcedURL, else the
 * address the launching info names, plus the configuration's path and parameters) in a popup web
 * view over a background of the configuration's colour, with a floating close button.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.graphics.Color
import app.util.appendQuery
import app.util.buildQueryString
import com.pridalio.android.gamebase.gamenotice.GameNoticeConfiguration
import com.pridalio.android.gamebase.launching.data.LaunchingInfo
import listener.LaunchingInfoListener

class GamebaseGameNotice : LaunchingInfoListener {
    private var gameNoticeUrl: String? = null

    override fun onLaunchingInfoUpdate(data: LaunchingInfo) {
        gameNoticeUrl = data.getGameNoticeUrl()
    }

    fun openGameNotice(activity: Activity, configuration: GameNoticeConfiguration?, onCloseCallback: GamebaseCallback) {
        // With no address at all, the web view answers its invalid URL error.
        val baseUrl = configuration?.forcedURL?.takeIf { it.isNotEmpty() } ?: gameNoticeUrl?.takeIf { it.isNotEmpty() }
        val url = baseUrl?.let {
            (it + configuration?.additionalURL.orEmpty())
                .appendQuery(buildQueryString(pageParameters(configuration?.extraData, configuration?.additionalParameters)))
        }
        showPagePopup(activity, url, configuration?.backgroundColor ?: Color.parseColor("#CC000000"), onCloseCallback)
    }
}
