/*
 * Configures the shared web-view login base for Apple ID. It names the login activity and reports
 * its version. It also adds a fixed sub-code value to both the login parameters and the result
 * parameters. Initialization runs the base setup first, then logs the version. It then requires
 * the launching setting launching.app.idP.<providerCode>.serviceId, keeping its absence as the
 * error that every later login reports.
 */
package app.auth.apple

import android.app.Activity
import com.pridalio.android.gamebase.util.ValidationUtil
import com.pridalio.android.gamebase.auth.appleid.activity.AppleIdWebLoginActivity
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import gamebase.auth.MemberWebViewLoginBase

/**
 * Auth adapter for Apple ID web login.
 */
class AppleIdAuthAdapter : MemberWebViewLoginBase() {

    override val loginActivity: Class<*>
        get() = AppleIdWebLoginActivity::class.java

    override fun getAdapterVersion(): String = AppleIdVersionInfo.VERSION

    override fun initialize(activity: Activity, authProviderConfiguration: AuthProviderConfiguration) {
        super.initialize(activity, authProviderConfiguration)

        Logger.d("AuthAppleId", "Auth AppleId Adapter Version: ${getAdapterVersion()}")

        // This check runs after super.initialize, so an error the base already set is kept and not
        // overwritten.
        if (error == null) {
            val serviceIdKey = "launching.app.idP.$providerCode.serviceId"
            error = ValidationUtil.nullError(authProviderConfiguration.getValue(serviceIdKey), serviceIdKey)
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
