/*
 * Stand-in for the push service (not the real one) that the push adapter
 * (com.pridalio.android.gamebase.push.fcm.PushFcm) talks to. It issues one token per app key on
 * this device and keeps each token's registration (the user, and whether push is on) in memory,
 * as the service keeps it on its side.
 */
package standin.push

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object StandInPushService {
    class Registration(val userId: String, val pushEnabled: Boolean)

    private val tokens = ConcurrentHashMap<String, String>()
    private val registrations = ConcurrentHashMap<String, Registration>()

    /** The token of the app with appKey: issued on the first call, the same one after. */
    fun token(appKey: String): String = tokens.getOrPut(appKey) { UUID.randomUUID().toString() }

    fun register(token: String, userId: String, pushEnabled: Boolean) {
        registrations[token] = Registration(userId, pushEnabled)
    }

    fun registration(token: String): Registration? = registrations[token]
}
