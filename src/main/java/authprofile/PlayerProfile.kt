/*
 * A Play Games player's profile: each setter stores its value under the field's name, and the
 * user id under "userID", where AuthProviderProfile.getUserId reads it.
 */
package authprofile

import com.pridalio.android.gamebase.base.auth.AuthProviderProfile

/**
 * Each setter passes its value to put under one fixed key and returns whatever put returns.
 */
class PlayerProfile : AuthProviderProfile() {
    /**
     * The player id and the user id go under separate keys, so setting one leaves the other unset.
     */
    fun setPlayerId(value: String?) = put("playerId", value)
    fun setTitle(value: String?) = put("title", value)
    fun setDisplayName(value: String?) = put("displayName", value)
    fun setIconImageUrl(value: String?) = put("iconImageUrl", value)
    fun setIconImageUri(value: String?) = put("iconImageUri", value)
    fun setHiResImageUrl(value: String?) = put("hiResImageUrl", value)
    fun setHiResImageUri(value: String?) = put("hiResImageUri", value)
    /**
     * Timestamps are stored as the strings given, with no parsing or conversion here.
     */
    fun setRetrievedTimestamp(value: String?) = put("retrievedTimestamp", value)
    fun setLastPlayedWithTimestamp(value: String?) = put("lastPlayedWithTimestamp", value)
    fun setLevelInfo(value: String?) = put("levelInfo", value)
    fun setBannerImageLandscapeUrl(value: String?) = put("bannerImageLandscapeUrl", value)
    fun setBannerImageLandscapeUri(value: String?) = put("bannerImageLandscapeUri", value)
    fun setBannerImagePortraitUri(value: String?) = put("bannerImagePortraitUri", value)
    /**
     * This key is spelled "userID", unlike the camel-case field keys above, so renaming it would
     * move the id away from where it is read.
     */
    fun setUserId(value: String?) = put("userID", value)
}
