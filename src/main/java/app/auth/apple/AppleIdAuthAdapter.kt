/*
 * Configures the shared web-view login base for Apple ID. It names the login activity and reports
 * its version. It also adds a fixed sub-code value to both the login parameters and the result
 * parameters. Initialization runs the base setup first, then logs the version. It then fills error
 * from I0.f.c, using the configuration's P() value and a key built from providerName.
 */
package app.auth.apple

import android.app.Activity
import com.pridalio.android.gamebase.I0
import com.pridalio.android.gamebase.auth.appleid.activity.AppleIdWebLoginActivity
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.c_2
import gamebase.auth.MemberWebViewLoginBase

/**
 * Auth adapter for Apple ID web login.
 */
class AppleIdAuthAdapter : MemberWebViewLoginBase() {

    override val loginActivity: Class<AppleIdWebLoginActivity>
        get() = AppleIdWebLoginActivity::class.java

    override val adapterVersion: String
        get() = AppleIdVersionInfo.VERSION

    override fun initialize(activity: Activity, authProviderConfiguration: c_2) {
        super.initialize(activity, authProviderConfiguration)

        Logger.d("AuthAppleId", "Auth AppleId Adapter Version: $adapterVersion")

        // This check runs after super.initialize, so an error the base already set is kept and not
        // overwritten.
        if (error == null) {
            error = I0.f.c(authProviderConfiguration.P(), "launching.app.idP.$providerName.serviceId")
        }
    }

    override val resultParams: Map<String, String>
        get() = mapOf(
            "sub_code" to "sign_in_with_apple_js"
        )

    override val loginParams: Map<String, String>
        get() = mapOf(
            "socialNetworkingServiceSubCode" to "sign_in_with_apple_js"
        )
}
