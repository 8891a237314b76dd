/*
 * Stand-in for the Google side of the phone the SDK runs on, which the stand-ins of Google
 * Sign-In, Credential Manager and Play Games read: the Google accounts on the device, the Play
 * Games player of its user, what he has already signed in to, and whether he backs out of the
 * next sign-in screen. Whoever plays the user (a test) sets it; reset() gives a fresh device.
 */
package standin.google

import com.google.android.gms.games.Player
import java.util.UUID

object GoogleDevice {
    class Account(
        val id: String,
        val email: String,
        val displayName: String? = null,
        val givenName: String? = null,
        val familyName: String? = null,
        val photoUrl: String? = null
    )

    /** The Google accounts on the device; account pickers offer them in this order. */
    @JvmField
    val accounts = mutableListOf<Account>()

    /** The Play Games player of the device's user; null when he has no Play Games profile. */
    @JvmField
    var player: Player? = null

    /** The user closes the next sign-in screen instead of choosing. */
    @JvmField
    var userCancels = false

    /** The account the app signed in with through Google Sign-In; silent sign-in reuses it. */
    @JvmField
    var signedInAccount: Account? = null

    /** The user signed in to Play Games for the game. */
    @JvmField
    var playGamesSignedIn = false

    @JvmStatic
    fun reset() {
        accounts.clear()
        player = null
        userCancels = false
        signedInAccount = null
        playGamesSignedIn = false
    }

    @JvmStatic
    fun findAccount(email: String?): Account? = accounts.firstOrNull { it.email == email }

    /** A one-time code or session id that nobody can guess. */
    @JvmStatic
    fun newSecret(prefix: String): String = prefix + UUID.randomUUID()
}
