/*
 * Shared banner click handling: finding where a clicked item sits, routing the click by its
 * landing type, and sending a click log. Callers pass the same BannerItem to each function, and
 * the index from indexOfItem can feed the banner_index field of the log.
 */
package app.banner.ui

import com.navercorp.nng.android.core.jackpot.JackpotEvent
import com.navercorp.nng.android.core.jackpot.JackpotLog
import com.navercorp.nng.android.core.jackpot.SendType
import com.navercorp.nng.android.sdk.ActionDispatcher
import com.navercorp.nng.android.sdk.AppContext
import com.navercorp.nng.android.sdk.WebViewLaunchCall
import com.navercorp.nng.android.sdk.WebViewLaunchTask
import com.navercorp.nng.android.sdk.BoardMenuAction
import com.navercorp.nng.android.sdk.api.entity.banner.BannerGroup.TypeLanding
import com.navercorp.nng.android.sdk.api.entity.banner.BannerItem
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import api.CommunityApi
import login.AppConfig
import kotlin.jvm.internal.Ref

object BannerUtils {

    // Position of the clicked item within its own banner group.
    fun indexOfItem(bannerResponse: BannerResponse, clickedItem: BannerItem): Int {
        var index = 0
        for (group in bannerResponse.bannerGroups) {
            // The index restarts for every group and the first group holding the item answers.
            // Example: groups [A,B] and [C,D,E] give 1 for D and 0 for A. An item in no group gives
            // the last group's size; with no groups the result is 0.
            index = 0
            for (bannerItem in group.bannerItems) {
                if (bannerItem == clickedItem) return index
                index++
            }
        }

        return index
    }

    /**
     * FEED builds and invokes a WebViewLaunchCall with the feed id, MENU dispatches a
     * BoardMenuAction, and SCHEME passes the Android scheme to the registered callback listener.
     */
    fun handleClick(clickedItem: BannerItem) {
        when (clickedItem.landingType) {
            TypeLanding.FEED -> {
                // Throws when there is no current activity; the MENU branch does the same.
                val activity = AppContext.activity!!
                val feedId = clickedItem.feedId
                AppContext.activity = activity
                // One Ref.ObjectRef holding the CommunityApi instance is handed to both the call
                // and its task, so both share the same holder.
                val callHolder = Ref.ObjectRef<CommunityApi>()
                callHolder.element = CommunityApi.getInstance()
                WebViewLaunchCall(
                    holder = callHolder,
                    feedId = feedId,
                    activity = activity,
                    task = WebViewLaunchTask(
                        holder = callHolder,
                        activity = activity,
                        feedId = feedId,
                        isOpenEditFeed = false
                    )
                ).invoke()
            }

            TypeLanding.MENU -> {
                val activity = AppContext.activity!!
                // A missing board id becomes 0.
                val boardId = clickedItem.boardId ?: 0
                AppContext.activity = activity
                ActionDispatcher.dispatch(BoardMenuAction(activity, boardId))
            }

            // Nothing happens when there is no scheme or no callback listener.
            TypeLanding.SCHEME -> clickedItem.aosScheme?.let {
                AppContext.callbackListener?.onCallInGameMenuCode(it)
            }
        }
    }

    /**
     * Every log carries the lounge id, template type and banner index, plus one landing-specific
     * id; the map is merged into the builder's extra params and sent with the DIRECT send type.
     */
    fun sendClickLog(clickedItem: BannerItem, index: Int, templateType: String) {
        val logData = HashMap<String, Any>()
        logData["lounge_id"] = AppConfig.loungeId
        logData["template_type"] = templateType
        logData["banner_index"] = index
        when (clickedItem.landingType) {
            TypeLanding.FEED -> {
                logData["feed_id"] = clickedItem.feedId
            }

            TypeLanding.MENU -> {
                logData["board_id"] = clickedItem.boardId ?: 0
            }

            TypeLanding.SCHEME -> {
                clickedItem.aosScheme?.let { logData["in_game_menu_code"] = it }
            }

            else -> {}
        }

        val event = JackpotEvent.HOME_BANNER
        val logBuilder = JackpotLog()
        // The base params are fixed for every banner click, so only the extra params vary between
        // logs.
        logBuilder.baseParams["action_id"] = "click"
        logBuilder.baseParams["scene_id"] = event.sceneId
        logBuilder.baseParams["classifier"] = "sdk_home_banner_click"
        logBuilder.extraParams.putAll(logData)
        logBuilder.fire(SendType.DIRECT)
    }
}
