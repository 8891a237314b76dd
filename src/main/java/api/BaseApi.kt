/*
 * Base of the API classes. serviceMode tells what calls can be made now: none before NngSdk is
 * initialized, only public ones while nobody is logged in, and member calls once logged in. The
 * credentials are the NNG client's, whose platform id names the lounge.
 */
package api

import client.ClientCredentials
import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import login.AppConfig

abstract class BaseApi {
    enum class ServiceMode { UNINITIALIZED, GUEST, MEMBER }

    fun serviceMode(): ServiceMode = when {
        !AppConfig.clientRegistry.initialized -> ServiceMode.UNINITIALIZED
        !NaverLoginFacade.isLoggedIn(AppConfig.context) -> ServiceMode.GUEST
        else -> ServiceMode.MEMBER
    }

    fun credentialsProvider(): BaseApi = this

    fun credentials(): ClientCredentials = AppConfig.clientRegistry.nngClient
}
