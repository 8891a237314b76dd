/*
 * Stand-in for PlayGamesSdk (play-services-games-v2). The stand-in needs no set-up, so initialize
 * does nothing.
 */
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private PlayGamesSdk() {
    }

    public static void initialize(Context context) {
    }
}
