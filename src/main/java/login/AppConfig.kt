/*
 * The SDK's start settings: the host's context and the client credentials that NngSdk.initialize
 * stores. The lounge every call names is the platform id given there.
 */
package login

import android.content.Context
import client.ClientRegistry

object AppConfig {
    lateinit var context: Context
    val clientRegistry = ClientRegistry()

    val loungeId: String
        get() = clientRegistry.nngClient.platformId
}
