/*
 * What AnalyticsManager.addListener takes: a listener of analytics results. Each interface below is
 * one kind of result; a listener hears those it implements. taa.* names these same interfaces.
 */
package app.analytics

import com.pridalio.android.gamebase.analytics.data.GameUserData
import com.pridalio.android.gamebase.analytics.data.LevelUpData
import com.pridalio.android.gamebase.base.GamebaseException

interface AnalyticsListener

/** A user other than the one whose data was kept logged in; the message names both ids. */
interface ErrorListener : AnalyticsListener {
    fun onUserIdInvalid(message: String?)
}

interface GameUserDataListener : AnalyticsListener {
    fun onGameUserDataSetComplete(userLevel: Int?, gameUserData: GameUserData?, exception: GamebaseException?)
}

interface LevelUpListener : AnalyticsListener {
    fun onLevelUpDataSetComplete(userLevel: Int?, levelUpData: LevelUpData?, exception: GamebaseException?)
}

interface PaymentListener : AnalyticsListener {
    fun onPaymentComplete(userLevel: Int?, paymentSeq: String, exception: GamebaseException?)
}
