/*
 * Selects whether GpgsRecallRequest sends its values as payload (POST) or as parameters.
 */
package com.pridalio.android.gamebase.auth.gpgs.autologin.constant

internal enum class RestApiMethodType {
    GET,
    POST
}
