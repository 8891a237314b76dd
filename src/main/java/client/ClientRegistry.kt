/*
 * Keeps client credentials per SdkPlatform in insertion order, plus an initialized flag that
 * NngSdk.initialize sets.
 */
package client

import platform.SdkPlatform

/** Holds client configurations keyed by the targeted platform. */
class ClientRegistry {
    /**
     * Public and mutable: initialize writes the NNG entry directly, and both accessors below read
     * it.
     */
    val clients: LinkedHashMap<SdkPlatform, ClientCredentials> = LinkedHashMap()
    /**
     * Stays false until initialize runs; nothing in this class resets it.
     */
    var initialized: Boolean = false

    /** The NNG client configuration, or empty credentials when none is registered. */
    val nngClient: ClientCredentials
        get() = if (clients.containsKey(SdkPlatform.NNG)) clients[SdkPlatform.NNG]!! else ClientCredentials("","","")

    /** The NNG client configuration, or empty credentials when none is registered. */
    val nngClientOrEmpty: ClientCredentials
        get() = if (clients.containsKey(SdkPlatform.NNG)) clients[SdkPlatform.NNG]!! else ClientCredentials("", "", "")
}
