/*
 * The host game's listener: a banner that lands on the game receives its in-game menu code here.
 */
package com.navercorp.nng.android.sdk

interface NNGCallbackListener {
    fun onCallInGameMenuCode(code: String)
}
