/*
 * How image notices are shown: one popup per page, or one rolling view of all pages.
 */
package com.pridalio.android.gamebase.imagenotice.data

enum class ImageNoticeType { POPUP, ROLLING }
