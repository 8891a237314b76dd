/*
 * Stand-in for Player (play-services-games-v2): the Play Games profile of the device's user, made
 * by whoever plays the user (a test). Images and banners it does not give are null; the retrieved
 * time is when it was made.
 */
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
    public static final long TIMESTAMP_UNKNOWN = -1;

    private final String playerId;
    private final String displayName;
    private final String title;
    private final Uri iconImageUri;
    private final PlayerLevelInfo levelInfo;
    private final long retrievedTimestamp = System.currentTimeMillis();

    public Player(String playerId, String displayName, String title, Uri iconImageUri, PlayerLevelInfo levelInfo) {
        this.playerId = playerId;
        this.displayName = displayName;
        this.title = title;
        this.iconImageUri = iconImageUri;
        this.levelInfo = levelInfo;
    }

    public boolean isDataValid() {
        return playerId != null;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTitle() {
        return title;
    }

    public Uri getIconImageUri() {
        return iconImageUri;
    }

    public String getIconImageUrl() {
        return iconImageUri == null ? null : iconImageUri.toString();
    }

    public Uri getHiResImageUri() {
        return null;
    }

    public String getHiResImageUrl() {
        return null;
    }

    public long getRetrievedTimestamp() {
        return retrievedTimestamp;
    }

    public long getLastPlayedWithTimestamp() {
        return TIMESTAMP_UNKNOWN;
    }

    public PlayerLevelInfo getLevelInfo() {
        return levelInfo;
    }

    public Uri getBannerImageLandscapeUri() {
        return null;
    }

    public String getBannerImageLandscapeUrl() {
        return null;
    }

    public Uri getBannerImagePortraitUri() {
        return null;
    }
}
