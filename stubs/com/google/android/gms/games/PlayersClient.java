/*
 * Stand-in for PlayersClient (play-services-games-v2): the signed-in player.
 */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.google.GoogleDevice;

public final class PlayersClient {
    PlayersClient() {
    }

    public Task<Player> getCurrentPlayer() {
        return GamesSignInClient.signedIn() ? Tasks.forResult(GoogleDevice.player) : GamesSignInClient.signInRequired();
    }
}
