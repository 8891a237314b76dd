/*
 * Answers a call of the public API that returns no data: a null error means success.
 */
package com.pridalio.android.gamebase;

import androidx.annotation.Nullable;

import com.pridalio.android.gamebase.base.GamebaseException;

public interface GamebaseCallback {
    void onCallback(@Nullable GamebaseException exception);
}
