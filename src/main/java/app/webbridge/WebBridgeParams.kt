/*
 * Collects the parameter key names for the web bridge as compile-time string constants, each
 * spelled the same as its constant name, so every place that uses a key shares one spelling.
 */
package app.webbridge

/**
 * params 이름 모음
 *
 */
object WebBridgeParams {

    /**
     * Keys for a title and its background and text colors.
     */
    const val title = "title"                                       // 제목
    const val titleBgColor = "titleBgColor"                         // 제목 배경색
    const val titleTextColor = "titleTextColor"                     // 제목 텍스트색

    const val url = "url"                                           // url
    const val serviceCallbackUrl = "serviceCallbackUrl"             // 콜백 호출할 url
    const val authSession = "authSession"                           // 인증계 세션

    const val accessToken = "accessToken"                           // 엑세스토큰
    const val authCode = "authCode"                                 // 인증계 authcode
    const val errorJsonString = "errorJsonString"                   // 에러의 json 문자열
    const val loginUrl = "loginUrl"
}
