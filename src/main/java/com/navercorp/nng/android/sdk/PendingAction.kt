/*
 * Work handed to a screen to run once it has been built, instead of a page address.
 */
package com.navercorp.nng.android.sdk

fun interface PendingAction {
    fun action()
}
