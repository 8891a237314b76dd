/*
 * Stand-in for GamesSignInClient (play-services-games-v2). The game is authenticated once the
 * device's player has signed in to it. signIn shows the sign-in screen: the user may back out (a
 * cancelled task); without a Play Games player the result is not authenticated; else he is signed
 * in. Server-side access then answers a fresh one-time code.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.google.GoogleDevice;

public final class GamesSignInClient {
    GamesSignInClient() {
    }

    static boolean signedIn() {
        return GoogleDevice.playGamesSignedIn && GoogleDevice.player != null;
    }

    static <T> Task<T> signInRequired() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(signedIn()));
    }

    public Task<AuthenticationResult> signIn() {
        if (GoogleDevice.userCancels) {
            return Tasks.forCanceled();
        }
        GoogleDevice.playGamesSignedIn = GoogleDevice.player != null;
        return Tasks.forResult(new AuthenticationResult(signedIn()));
    }

    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        return signedIn() ? Tasks.forResult(GoogleDevice.newSecret("4/")) : signInRequired();
    }
}
