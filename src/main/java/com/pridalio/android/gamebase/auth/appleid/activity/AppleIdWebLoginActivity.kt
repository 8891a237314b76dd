/*
 * Reuses the member web-view login screen and only supplies an ImageProgress labelled with this
 * activity's name.
 */
package com.pridalio.android.gamebase.auth.appleid.activity

import app.ui.progress.ImageProgress

import com.pridalio.android.gamebase.auth.activity.MemberWebViewLoginActivity

internal class AppleIdWebLoginActivity : MemberWebViewLoginActivity() {

    override fun createProgress(): ImageProgress {
        return ImageProgress("AppleIdWebLoginActivity")
    }

}
