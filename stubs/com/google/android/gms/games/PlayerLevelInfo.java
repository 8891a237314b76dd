/*
 * Stand-in for PlayerLevelInfo (play-services-games-v2): a player's level.
 */
package com.google.android.gms.games;

public final class PlayerLevelInfo {
    /**
     * There are no getters here, unlike the library's getCurrentLevel and XP accessors.
     */
    private final int currentLevel;

    public PlayerLevelInfo(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    @Override
    public String toString() {
        return "PlayerLevelInfo(currentLevel=" + currentLevel + ")";
    }
}
