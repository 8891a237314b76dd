/*
 * Stand-in for Naver ID login (outside sign-in service): a plain sign-in on this device. Once
 * initialized with a client, requestLogin opens a session at once with a new random access token;
 * logout ends it. Nothing is shown and nothing leaves the device.
 */
package v3

import android.content.Context
import com.navercorp.nid.oauth.NidOAuthLoginState
import com.navercorp.nid.oauth.e_2
import java.util.UUID

object AuthManager {
    private var clientId: String? = null
    private var accessToken: String? = null
    private var needRefresh = false

    fun initialize(context: Context, clientId: String, clientSecret: String, clientName: String) {
        this.clientId = clientId
    }

    fun loginState(): NidOAuthLoginState = when {
        clientId == null -> NidOAuthLoginState.NEED_INIT
        accessToken == null -> NidOAuthLoginState.NEED_LOGIN
        else -> NidOAuthLoginState.OK
    }

    fun setNeedRefresh(value: Boolean) {
        needRefresh = value
    }

    fun requestLogin(context: Context, callback: e_2) {
        if (clientId == null) return callback.a(-1, "not initialized")
        accessToken = "nid-" + UUID.randomUUID()
        callback.b()
    }

    fun logout() {
        accessToken = null
    }

    fun getAccessToken(): String? = accessToken
}
