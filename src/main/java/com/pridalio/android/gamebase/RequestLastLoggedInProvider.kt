/*
 * Suspends while fetching provider info and reports only the provider name: on success the name,
 * possibly null, with no error; on failure a null name with the failure's exception.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.base.GamebaseException

/**
 * Requests and returns the last logged-in provider name from the authentication strategy.
 */
internal suspend fun requestLastLoggedInProvider(callback: GamebaseDataCallback<String>) {
    val result = GamebaseAuth.authStrategy.waitAndGetLastLoggedInInfo(10)
    if (result.isSuccess) {
        callback.onCallback(result.getOrNull()?.lastLoggedInProvider, null as GamebaseException?)
    } else if (result.isFailure) {
        callback.onCallback(null as String?, result.exceptionOrNull() as GamebaseException?)
    }
}
