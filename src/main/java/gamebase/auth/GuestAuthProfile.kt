/*
 * A profile whose user id is the given guest id, also stored under userID.
 */
package gamebase.auth

import com.pridalio.android.gamebase.base.auth.AuthProviderProfile

class GuestAuthProfile(private val guestUserId: String?) : AuthProviderProfile() {
  init {
    put("userID", guestUserId)
  }
  override fun getUserId() = guestUserId
}
