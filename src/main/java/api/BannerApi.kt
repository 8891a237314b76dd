/*
 * Builds banner and sorry-banner calls on the banner service, each keyed by the platformId from
 * the current credentials after serviceMode() and lock initialization.
 */
package api

import app.http.RetrofitFactory
import com.navercorp.nng.android.sdk.api.entity.banner.BannerResponse
import com.navercorp.nng.android.sdk.api.service.nng.NNGBannerService

class BannerApi private constructor() : BaseApi() {

    companion object Factory {
        fun create(): BannerApi {
            return BannerApi()
        }

        private val shared by lazy { create() }

        fun getInstance(): BannerApi = shared
    }

    fun bannersCall(): com.navercorp.nng.android.sdk.api.ApiCall<BannerResponse> {
        serviceMode()
        RetrofitFactory.lock.ensureInitialized()
        // A fresh service proxy is created on every call rather than kept in the instance.
        return (RetrofitFactory.createService(NNGBannerService) as NNGBannerService.ApiService).getBanners(credentialsProvider().credentials().platformId)
    }

    fun sorryBannersCall(): com.navercorp.nng.android.sdk.api.ApiCall<BannerResponse> {
        serviceMode()
        RetrofitFactory.lock.ensureInitialized()
        return (RetrofitFactory.createService(NNGBannerService) as NNGBannerService.ApiService).getSorryBanners(credentialsProvider().credentials().platformId)
    }
}
