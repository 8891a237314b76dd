/*
 * A guest login provider that needs no user interaction. initialize takes the guest access token
 * from the configuration and builds a profile from it. login wraps that token in credentials and
 * reports success at once. logout and unlink only clear the session and always succeed.
 */
package gamebase.auth

import android.app.Activity
import android.content.Intent
import com.pridalio.android.gamebase.Gamebase
import com.pridalio.android.gamebase.util.ValidationUtil
import com.pridalio.android.gamebase.base.auth.AuthProvider
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials

class GuestAuthProvider : AuthProvider {

  private var session: Credentials? = null
  private var accessToken: String? = null
  private var profile: GuestAuthProfile? = null

  override fun initialize(activity: Activity, authProviderConfiguration: AuthProviderConfiguration) {
    accessToken = authProviderConfiguration.guestAccessToken
    // The profile is built before the check runs, so it exists even when the token is null.
    profile = GuestAuthProfile(accessToken)
    ValidationUtil.validateNotNull(accessToken, "mGuestIdPAccessToken")
  }

  override fun getProviderName() = AuthProvider.GUEST

  override fun getAdapterVersion(): String = Gamebase.getSDKVersion()

  override fun getLastError() = null

  /**
   * The guest token stored by initialize.
   */
  override fun getAccessToken() = accessToken

  override fun getUserId() = profile?.getUserId()

  override fun getProfile() = profile

  override fun isLoggedIn() = true

  override fun logout(activity: Activity?, callback: AuthProvider.LogoutCallback?) {
    session = null
    callback?.onSuccess()
  }

  override fun unlink(activity: Activity, callback: AuthProvider.UnlinkCallback?) {
    session = null
    callback?.onSuccess()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

  override fun login(activity: Activity, authProviderConfiguration: AuthProviderConfiguration, callback: AuthProvider.LoginCallback?) {
    val session = Credentials("guest", accessToken, null)
    this.session = session
    callback?.onSuccess(session, null)
  }
}
