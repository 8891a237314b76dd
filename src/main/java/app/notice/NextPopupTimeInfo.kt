/*
 * Pairs an id with its next popup time in milliseconds, or null.
 */
package app.notice

data class NextPopupTimeInfo(
    val id: Long,
    val nextTimeMs: Long?,
)
