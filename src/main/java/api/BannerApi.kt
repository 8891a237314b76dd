/*
 * Builds banner and sorry-banner calls on the banner service, each keyed by the platformId from
 * the current credentials after serviceMode() and lock initialization.
 */
package api

import com.navercorp.nng.android.sdk.api.service.nng.NNGBannerService
import proxy.DelayProxyHolder

class BannerApi private constructor() : BaseApi() {

    companion object Factory {
        fun create(): BannerApi {
            return BannerApi()
        }
    }

    fun bannersCall(): com.navercorp.nng.android.sdk.api.ApiCall {
        serviceMode()
        DelayProxyHolder.lock.ensureInitialized()
        // A fresh service proxy is created on every call rather than kept in the instance.
        return (DelayProxyHolder.createService(NNGBannerService) as NNGBannerService.ApiService).getBanners(credentialsProvider().credentials().platformId)
    }

    fun sorryBannersCall(): com.navercorp.nng.android.sdk.api.ApiCall {
        serviceMode()
        DelayProxyHolder.lock.ensureInitialized()
        return (DelayProxyHolder.createService(NNGBannerService) as NNGBannerService.ApiService).getSorryBanners(credentialsProvider().credentials().platformId)
    }
}
