/*
 * Shows a Toast on the main thread; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package com.pridalio.android.gamebase.base.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object SimpleToast {
    @JvmStatic
    fun showToast(context: Context, message: String?, duration: Int) {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, message, duration).show()
        }
    }
}
