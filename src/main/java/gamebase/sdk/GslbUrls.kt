/*
 * Keeps websocket endpoint lists for alpha, beta and release, plus the gslb and API version
 * strings, behind plain getters.
 */
package gamebase.sdk

internal object GslbUrls {

    const val gslbVersion = "v1.3.4"

    const val apiVersion = "2"

    private val alphaUrls = arrayOf(
        "wss://gslb-gamebase.alpha-nhncloudservice.com:11443/lh",
        "wss://alpha-gslb-gamebase.nhngameplatform.com:11443/lh"
    )

    private val betaUrls = arrayOf(
        "wss://gslb-gamebase.beta-nhncloudservice.com:11443/lh"
    )

    private val releaseUrls = arrayOf(
        "wss://gslb-gamebase.nhncloudservice.com:11443/lh",
        "wss://gslb-gamebase.nhngameplatform.com:11443/lh"
    )

    /**
     * Each getter returns the stored array itself, not a copy.
     */
    fun getAlphaUrls(): Array<String> {
        return alphaUrls
    }

    fun getBetaUrls(): Array<String> {
        return betaUrls
    }

    fun getReleaseUrls(): Array<String> {
        return releaseUrls
    }
}
