/*
 * Stand-in for PlayGames (play-services-games-v2): the clients of the Play Games player on the
 * device (standin.google.GoogleDevice).
 */
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static RecallClient getRecallClient(Activity activity) {
        return new RecallClient();
    }
}
