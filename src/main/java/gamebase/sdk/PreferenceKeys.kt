/*
 * Declares fixed string keys as compile-time constants. Each const val is copied into the code
 * that uses it when that code is compiled. So a changed value reaches callers only after they are
 * recompiled, and anything already stored under the old string will not be found under the new
 * one. Keys are matched character for character, so the mix of naming styles must be kept exactly
 * as written.
 */
package gamebase.sdk

class PreferenceKeys {
    companion object {
        const val deviceKey = "device_key"
        const val guestUuid = "guest_uuid"
        const val authGamebaseToken = "auth_gamebase_token"
        const val authLastLoggedInProvider = "auth_last_logged_in_provider"
        const val authLastLoggedInThirdIdpCode = "auth_last_logged_in_third_idp_code"
        const val launchingLastCheckedNoticeTime = "launching_last_checked_notice_time"
        const val gamebaseSubCode = "gamebase_sub_code"


        /**
         * Unlike its snake_case neighbours this value is camelCase, and it must stay that way to
         * keep matching.
         */
        const val authExtraParams = "authExtraParams"

        /**
         * These two keys use dotted lowercase segments instead of underscores.
         */
        const val imageNoticeDisableIdList = "gamebase.imagenotice.disable.id.list"
        const val imageNoticeNextShowTimeIdList = "gamebase.imagenotice.next.show.time.id.list"

        const val termsVersion = "terms_version"
        const val termsSequence = "terms_sequence"
        const val termsUpdatePayload =
            "terms_update_payload"

        const val initFailedMaybeTerminatedService =
            "init_failed_maybe_terminated_service"

        const val initLastUserZoneType =
            "init_last_user_zone_type"

        const val internalReportConfiguration =
            "internal_report_configuration"

        const val authLastLoggedInUserId =
            "auth_last_logged_in_user_id"

        const val authLastLoggedInIdp =
            "auth_last_logged_in_idp"

        const val purchaseInitSettings = "purchase_init_settings" // the key of purchase init settings
        const val purchaseInitErrorLog =
            "purchase_init_error_log" // the key of purchase init error message
    }
}
