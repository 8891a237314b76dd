package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.lastloggedin.ProviderInfo

/**
 * No-op callback used during initial provider info request that result is not needed.
 */
internal val INITIALIZE_CALLBACK: (ProviderInfo) -> Unit = {}
