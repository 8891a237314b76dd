/*
 * Stand-in for RecallClient (play-services-games-v2): a fresh recall session for the signed-in
 * player.
 */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.google.GoogleDevice;

public final class RecallClient {
    RecallClient() {
    }

    public Task<RecallAccess> requestRecallAccess() {
        return GamesSignInClient.signedIn()
                ? Tasks.forResult(new RecallAccess(GoogleDevice.newSecret("recall-")))
                : GamesSignInClient.signInRequired();
    }
}
