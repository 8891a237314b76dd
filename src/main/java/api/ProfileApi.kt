/*
 * Builds profile service calls that fetch or register the lounge user and register a game user.
 * The two lounge methods return null when serviceMode()'s ordinal is 0 or 1, so callers must
 * handle a missing call; postGameUserCall always builds one. Each built call carries the
 * platformId from the current credentials.
 */
package api

import com.navercorp.nng.android.sdk.api.entity.community.GameIdParam
import com.navercorp.nng.android.sdk.api.service.nng.NNGProfileService
import proxy.DelayProxyHolder

class ProfileApi private constructor() : BaseApi() {

    companion object Factory {
        fun create(): ProfileApi {
            return ProfileApi()
        }
    }

    fun loungeUserCall(): com.navercorp.nng.android.sdk.api.ApiCall? {
        // the first two service modes make no call
        return when (serviceMode().ordinal) {
            0, 1 -> null
            else -> {
                // The call built on the next line is the block's last expression and therefore the
                // method's result; e.g. ordinal 2 returns the lounge-user call.
                DelayProxyHolder.lock.ensureInitialized()
                (DelayProxyHolder.createService(NNGProfileService) as NNGProfileService.ApiService).getLoungeUser(credentialsProvider().credentials().platformId)
            }
        }
    }

    fun postGameUserCall(gameId: String): com.navercorp.nng.android.sdk.api.ApiCall {
        serviceMode()
        DelayProxyHolder.lock.ensureInitialized()
        // The game id string is wrapped in GameIdParam and sent with the platformId.
        return (DelayProxyHolder.createService(NNGProfileService) as NNGProfileService.ApiService).postGameUser(credentialsProvider().credentials().platformId, GameIdParam(gameId))
    }

    fun postLoungeUserCall(): com.navercorp.nng.android.sdk.api.ApiCall? {
        // the first two service modes make no call
        return when (serviceMode().ordinal) {
            0, 1 -> null
            else -> {
                DelayProxyHolder.lock.ensureInitialized()
                (DelayProxyHolder.createService(NNGProfileService) as NNGProfileService.ApiService).postLoungeUser(credentialsProvider().credentials().platformId)
            }
        }
    }
}
