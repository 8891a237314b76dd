/*
 * Tells a banned user why the login failed: BanPopupActivity shows the ban title and the
 * server's message (or the default ban message) in an alert, started for a result from the
 * login's activity. When the user closes it, the activity's result comes back through
 * Gamebase.onActivityResult to handleActivityResult, which runs the close action that show was
 * given (GamebaseAuth answers the login there). Without an activity the action runs at once.
 */
package com.pridalio.android.gamebase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pridalio.android.gamebase.auth.data.BanInfo
import com.pridalio.android.gamebase.base.ui.SimpleAlertDialog

class BanPopup {
    private var onClose: Runnable? = null

    fun show(activity: Activity?, banInfo: BanInfo, onClose: Runnable) {
        if (activity == null) {
            onClose.run()
            return
        }
        this.onClose = onClose
        val intent = Intent(activity, BanPopupActivity::class.java).putExtra(EXTRA_MESSAGE, banInfo.message)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        val action = onClose ?: return
        onClose = null
        action.run()
    }

    class BanPopupActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val language = GamebaseSystemInfo.getInstance().getGamebaseLanguage()
            val message = intent.getStringExtra(EXTRA_MESSAGE) ?: language.getLocalizedStringValue("ban_user_message")
            SimpleAlertDialog.show(this, 0, language.getLocalizedStringValue("ban_title"), message,
                language.getLocalizedStringValue("common_ok_button") ?: getString(android.R.string.ok),
                { _, _ -> finish() }, null, null, null, false)
        }

        override fun finish() {
            setResult(RESULT_OK)
            super.finish()
        }
    }

    private companion object {
        const val REQUEST_CODE = 38601
        const val EXTRA_MESSAGE = "banMessage"
    }
}
