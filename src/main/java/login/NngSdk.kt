/*
 * Stores the host context and NNG client credentials in AppConfig, then hands the same context and
 * credentials to the login facade along with the adapters it calls back into. getContext and
 * getConfig only read the state that initialize writes.
 */
package login

import adapter.ContextAdapter
import android.content.Context
import client.ClientCredentials
import client.ClientRegistry
import com.navercorp.navergamesdk.nidadapter.NaverLoginFacade
import platform.SdkPlatform

/**
 * Entry point for initializing the SDK.
 */
object NngSdk {

    fun getContext(): Context =  AppConfig.context

    /**
     * Initializes the SDK with the provided client credentials.
     *
     * @param context Context kept by the SDK.
     * @param clientId Client id.
     * @param clientSecret Client secret.
     * @param platformId Platform id.
     */
    fun initialize(context: Context, clientId: String, clientSecret: String, platformId: String) {
        AppConfig.context = context
        AppConfig.clientRegistry.apply {
            // Keyed by platform, so calling initialize again replaces the NNG entry rather than
            // adding a second one.
            clients[SdkPlatform.NNG] = ClientCredentials(platformId, clientId, clientSecret)
            initialized = true
        }

        // The facade gets a fresh NidLoginAdapter, through which it requests and clears the
        // signed-in user.
        NaverLoginFacade.initialize(
            context,
            clientId,
            clientSecret,
            NidLoginAdapter(),
            ContextAdapter(context),
        )

    }

    /**
     * Returns the client configuration stored internally by the SDK.
     */
    fun getConfig(): ClientRegistry = AppConfig.clientRegistry
}
