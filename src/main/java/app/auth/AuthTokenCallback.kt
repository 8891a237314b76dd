package app.auth

import com.pridalio.android.gamebase.auth.data.AuthToken

/**
 * @info 인증 토큰 획득과 관련한 콜백 인터페이스
 *
 */
fun interface AuthTokenCallback : AuthCallback {
    /**
     * @info 인증 토큰을 획득한 경우 호출. At logout, withdrawal and a cleared session it receives an
     * empty token and null codes.
     *
     * @param authToken
     */
    fun onAuthTokenReceived(authToken: AuthToken, idPCode: String?, thirdIdPCode: String?)
}
