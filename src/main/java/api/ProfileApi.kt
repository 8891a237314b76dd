/*
 * Builds profile service calls that fetch or register the lounge user and register a game user.
 * The two lounge methods return null when serviceMode()'s ordinal is 0 or 1, so callers must
 * handle a missing call; postGameUserCall always builds one. Each built call carries the
 * platformId from the current credentials.
 */
package api

import com.navercorp.nng.android.sdk.api.entity.community.GameIdParam
import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge
import com.navercorp.nng.android.sdk.api.entity.community.SimpleUser
import com.navercorp.nng.android.sdk.api.service.nng.NNGProfileService
import app.http.RetrofitFactory

class ProfileApi private constructor() : BaseApi() {

    companion object Factory {
        fun create(): ProfileApi {
            return ProfileApi()
        }

        private val shared by lazy { create() }

        fun getInstance(): ProfileApi = shared
    }

    fun loungeUserCall(): com.navercorp.nng.android.sdk.api.ApiCall<SimpleUser>? {
        // the first two service modes make no call
        return when (serviceMode().ordinal) {
            0, 1 -> null
            else -> {
                // The call built on the next line is the block's last expression and therefore the
                // method's result; e.g. ordinal 2 returns the lounge-user call.
                RetrofitFactory.lock.ensureInitialized()
                (RetrofitFactory.createService(NNGProfileService) as NNGProfileService.ApiService).getLoungeUser(credentialsProvider().credentials().platformId)
            }
        }
    }

    fun postGameUserCall(gameId: String): com.navercorp.nng.android.sdk.api.ApiCall<Void> {
        serviceMode()
        RetrofitFactory.lock.ensureInitialized()
        // The game id string is wrapped in GameIdParam and sent with the platformId.
        return (RetrofitFactory.createService(NNGProfileService) as NNGProfileService.ApiService).postGameUser(credentialsProvider().credentials().platformId, GameIdParam(gameId))
    }

    fun postLoungeUserCall(): com.navercorp.nng.android.sdk.api.ApiCall<SimpleLounge>? {
        // the first two service modes make no call
        return when (serviceMode().ordinal) {
            0, 1 -> null
            else -> {
                RetrofitFactory.lock.ensureInitialized()
                (RetrofitFactory.createService(NNGProfileService) as NNGProfileService.ApiService).postLoungeUser(credentialsProvider().credentials().platformId)
            }
        }
    }
}
