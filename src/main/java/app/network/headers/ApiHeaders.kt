/*
 * Produces the header map for NNG API calls. It always holds a User-Agent and the configured
 * client id and secret. A Bearer Authorization header is added only when a current activity exists
 * and the user is logged in.
 */
package app.network.headers

import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import com.navercorp.nng.android.sdk.ActionDispatcher
import login.NngSdk
import java.util.LinkedHashMap

/**
 * NNG API 요청 헤더를 생성하는 빌더 객체
 */
object ApiHeaders {
    
    /**
     * NNG API 요청에 필요한 베이스 헤더 생성
     * 
     * @return NNG API 요청 헤더 맵
     */
    fun buildHeaders(): Map<String, String> {
        // LinkedHashMap keeps the headers in the order they are put.
        return LinkedHashMap<String, String>().apply {
            put("User-Agent", getUserAgent())

            // 2. Client credentials (항상 포함)
            put("X-Naver-Client-Id", NngSdk.getConfig().nngClient.clientId)
            put("X-Naver-Client-Secret", NngSdk.getConfig().nngClient.clientSecret)
            
            // 3. Auth header (로그인 시에만)
            ActionDispatcher.currentActivity()?.let { context ->
                NaverLoginFacade.isLoggedIn(context).takeIf { it }?.let {
                    put("Authorization", "Bearer ${NaverLoginFacade.getAccessToken(ActionDispatcher.currentActivity()!!)}")
                }
            }
        }
    }
    
    /**
     * User-Agent 문자열 생성
     */
    fun getUserAgent(): String {
        val agent = System.getProperty("http.agent")
        val sdkVersion = "1.3.8"

        // The result reads "<agent>  NAVER(client; glink; 100; <sdkVersion>)". A missing
        // http.agent property is formatted as the text "null".
        return String.format(
            "%s  NAVER(client; glink; 100; %s)",
            agent,
            sdkVersion
        )
    }
}
