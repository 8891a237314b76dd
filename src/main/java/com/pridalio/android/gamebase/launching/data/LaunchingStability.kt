/*
 * How the internal report may log: the collector's app key and its version, the use flags (for
 * everyone or for chosen users) and the lowest level that is sent.
 */
package com.pridalio.android.gamebase.launching.data

import com.pridalio.android.gamebase.base.ValueObject

class LaunchingStability(
    val appKey: String? = null,
    val appKeyVersion: Long = 0L,
    val isUseFlag: Boolean = false,
    val isUseFlagSpecificUser: Boolean = false,
    val logLevel: String? = null
) : ValueObject()
