/*
 * Logs a user in through a web page shown in a separate activity. login builds a query string from
 * the configuration and loginParams, puts the page URL into an intent and starts the activity for
 * a result. The callback is kept until onActivityResult gets the matching request code, which
 * builds credentials from the returned extras or reports cancel or error. initialize must run
 * first, because it sets providerCode, which is used in the query, the title and the credentials.
 */
package gamebase.auth

import android.app.Activity
import android.content.Intent
import com.pridalio.android.gamebase.util.ValidationUtil
import com.pridalio.android.gamebase.auth.activity.MemberWebViewLoginActivity
import com.pridalio.android.gamebase.base.GamebaseError
import com.pridalio.android.gamebase.base.GamebaseException
import com.pridalio.android.gamebase.base.auth.AuthProvider
import com.pridalio.android.gamebase.base.log.Logger
import com.pridalio.android.gamebase.credential.AuthProviderConfiguration
import com.pridalio.android.gamebase.credential.Credentials
import java.net.URI
import java.util.Locale

/**
 * Base for auth providers that log in through a member web-view login page.
 */
abstract class MemberWebViewLoginBase : AuthProvider {

  /**
   * Set only on a successful web login; logout and unlink reset it to null.
   */
  private var session: Credentials? = null
  /**
   * Stays empty until initialize succeeds; an argument error leaves it unchanged.
   */
  protected var providerCode = ""
    private set
  /**
   * Holds the pending login callback from login until a result arrives, so one login gets at most
   * one answer.
   */
  private var callback: AuthProvider.LoginCallback? = null
  protected var error: GamebaseException? = null

  /**
   * Subclasses may override this to launch a different activity with the same extras.
   */
  open val loginActivity: Class<*>
    get() = MemberWebViewLoginActivity::class.java

  /**
   * Extra query parameters, added last so they override built-in keys of the same name.
   */
  open val loginParams: Map<String, Any>
    get() = emptyMap()

  /**
   * Extra credential entries, merged after provider_name and before the returned tokens.
   */
  open val resultParams: Map<String, Any>
    get() = emptyMap()

  override fun initialize(activity: Activity, authProviderConfiguration: AuthProviderConfiguration) {
    Logger.d(TAG, "initialize()")
    error = ValidationUtil.nullError(activity, "activity")
    // Keeps the first null-argument error; the configuration is only checked when activity passed.
    error = error ?: ValidationUtil.nullError(authProviderConfiguration, "authProviderConfiguration")
    if (error != null) {
      return
    }
    providerCode = authProviderConfiguration.providerCode
  }

  override fun getProviderName() = providerCode

  override fun getLastError() = error

  /**
   * Returns the session's one-time member session, falling back to its authorization code; null
   * before login.
   */
  override fun getAccessToken() = session?.memberOneTimeSession ?: session?.authorizationCode

  override fun getUserId() = null

  override fun getProfile() = null

  override fun isLoggedIn() = true

  override fun logout(activity: Activity?, callback: AuthProvider.LogoutCallback?) {
    Logger.d(TAG, "logout()")
    session = null
    callback?.onSuccess()
  }

  override fun unlink(activity: Activity, callback: AuthProvider.UnlinkCallback?) {
    Logger.d(TAG, "withdraw()")
    session = null
    callback?.onSuccess()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    val lastCallback = callback
    // With no pending callback, such as a repeated result after one was delivered, the result is
    // ignored.
    if (lastCallback == null) {
      Logger.v(
          TAG,
          "[$providerCode] login callback is null. Do not proceed further sign-in process.")
      return
    }
    when (requestCode) {
      LOGIN_REQUEST_CODE -> {
          when (resultCode) {
              Activity.RESULT_OK -> {
                  val authSession = data?.getStringExtra("authSession")
                  val accessToken = data?.getStringExtra("accessToken")
                  val authorizationCode = data?.getStringExtra("authCode")
                  // Fails only when authSession, accessToken and authCode are all null or empty.
                  if (authSession.isNullOrEmpty() && accessToken.isNullOrEmpty() && authorizationCode.isNullOrEmpty()) {
                      val gamebaseError = GamebaseError.newError(
                          DOMAIN,
                          3009,
                          GamebaseException(
                              DOMAIN, -1,
                              "AuthMemberWebViewLoginBase finished with success, but 'authSession' or 'accessToken' or 'authCode' is not exist.")
                      )
                      lastCallback.onError(gamebaseError)
                      callback = null
                      return
                  } else {
                      val credentials: HashMap<String, Any> =
                          hashMapOf(
                              "provider_name" to providerCode
                          )
                      // A provider_name key in resultParams replaces the one set above.
                      credentials.putAll(resultParams)
                      // Each token is added only when its extra exists, so a present but empty
                      // string is still stored.
                      if (authSession != null) {
                          credentials["member_one_time_session"] = authSession
                          Logger.v(TAG, "authSession received")
                      }
                      if (accessToken != null) {
                          credentials["access_token"] = accessToken
                          Logger.v(TAG, "accessToken received")
                      }
                      if (authorizationCode != null) {
                          credentials["authorization_code"] = authorizationCode
                          Logger.v(TAG, "authCode received")
                      }
                      val session = Credentials(credentials)
                      this.session = session
                      lastCallback.onSuccess(session, null)
                  }
              }
              // The returned intent, possibly null, goes to the caller unchanged.
              Activity.RESULT_CANCELED -> lastCallback.onCancel(data)
              else -> {
                  // Any other result code is a failure, described by the JSON in errorJsonString.
                  val gamebaseError = GamebaseError.newError(
                      DOMAIN,
                      3009,
                      GamebaseException.from(data?.getStringExtra("errorJsonString"))
                  )
                  // Passes the page URL on with the error when the activity supplied it.
                  if (data != null && data.hasExtra("loginUrl")) {
                      gamebaseError.putExtra("loginUrl", data.getStringExtra("loginUrl"))
                  }
                  lastCallback.onError(gamebaseError)
              }
          }
          // Cleared after any result for this request so later results are ignored.
          callback = null
      }
      else -> {
          // Do nothing..
      }
    }
  }

  override fun login(activity: Activity, authProviderConfiguration: AuthProviderConfiguration, callback: AuthProvider.LoginCallback?) {
    Logger.d(TAG, "login()")
    // Stored before launching, because the answer arrives later through onActivityResult.
    this.callback = callback
    val intent = Intent(activity, loginActivity)
    val queryParams = HashMap<String, Any>().apply {
      put("socialNetworkingServiceCode", providerCode)
      put("clientId", authProviderConfiguration.clientId)
      put("svcUrl", "gamebase://toast.gamebase/auth")
      authProviderConfiguration.tokenKind?.let {
        put("tokenKind", it)
      }
      putAll(loginParams)
    }.map { entry -> "&" + entry.key + "=" + entry.value }.fold("") { value, next -> value + next }.substring(1)
    val uri = try {
      // A null URL makes checkNotNull throw and a malformed one makes URI throw; both reach the
      // catch.
      URI(checkNotNull(authProviderConfiguration.gamebaseLoginUrl))
    } catch (e: Exception) {
      val errorMessage = "[$providerCode] 'loginUrls.gamebaseUrl' is not exist in launchingInfo."
      val gamebaseError =
          GamebaseError.newError(
              DOMAIN,
              3009,
              GamebaseException(DOMAIN, -1, errorMessage)
          )
      // The error goes to the callback just stored, which is then cleared, and no activity starts.
      this.callback?.onError(gamebaseError)
      this.callback = null
      return
    }
    // Keeps the scheme, authority and path of the configured URL but replaces its query with
    // queryParams and drops any fragment; this constructor quotes characters not allowed in a URI.
    val loginUri = URI(uri.scheme, uri.authority, uri.path, queryParams, null)
    val title: String? = authProviderConfiguration.webViewTitle
    intent.putExtra(
        "title",
        if (title != null) title
        else "${providerCode.ifEmpty { "GAMEBASE" }.uppercase(Locale.ROOT)} Login"
    )
    authProviderConfiguration.titleBgColor?.let { intent.putExtra("titleBgColor", it) }
    authProviderConfiguration.titleTextColor?.let { intent.putExtra("titleTextColor", it) }
    intent.putExtra("url", loginUri.toString())
    // The same address as the svcUrl query parameter.
    intent.putExtra("serviceCallbackUrl", "gamebase://toast.gamebase/auth")
    // The activity's answer returns through onActivityResult with this request code.
    activity.startActivityForResult(intent, LOGIN_REQUEST_CODE)
  }

  companion object {
    private const val TAG = "AuthMemberWebViewLoginBase"
    private const val DOMAIN = "com.pridalio.android.gamebase.auth.AuthMemberWebViewLoginBase"
    /**
     * Only results with this request code are handled in onActivityResult.
     */
    private const val LOGIN_REQUEST_CODE = 38503
  }
}
