/*
 * Stand-in for RecallAccess (play-services-games-v2).
 */
package com.google.android.gms.games;

public final class RecallAccess {
    private final String sessionId;

    RecallAccess(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
