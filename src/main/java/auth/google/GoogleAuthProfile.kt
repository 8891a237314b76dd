/*
 * Stores a Google sign-in user's profile fields through the get and put inherited from
 * AuthProviderProfile, each field under its own snake_case key. Every property getter reads back
 * the value its setter wrote, null when none was written. The user id is kept under the key "id",
 * which is why getUserId overrides the base accessor and setUserId is a separate method.
 */
package auth.google

import com.pridalio.android.gamebase.base.auth.AuthProviderProfile

class GoogleAuthProfile : AuthProviderProfile() {

    var displayName: String?
        get() = get("display_name") as String?
        set(displayName) {
            put("display_name", displayName)
        }

    var familyName: String?
        get() = get("family_name") as String?
        set(familyName) {
            put("family_name", familyName)
        }

    var givenName: String?
        get() = get("given_name") as String?
        set(givenName) {
            put("given_name", givenName)
        }

    override fun getUserId(): String? = get("id") as String?

    fun setUserId(userId: String?) {
        put("id", userId)
    }

    var photoUrl: String?
        get() = get("photo_url") as String?
        set(photoUrl) {
            put("photo_url", photoUrl)
        }
}
