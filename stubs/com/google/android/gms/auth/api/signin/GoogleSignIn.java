/*
 * Stand-in for GoogleSignIn (play-services-auth). getSignedInAccountFromIntent reads the account
 * picker's answer: the sign-in intent it was given, with the chosen account's name added under
 * AccountManager.KEY_ACCOUNT_NAME. No answer is the user backing out (SIGN_IN_CANCELLED); a name
 * that is not on the device fails (SIGN_IN_FAILED); else the account is signed in to the app.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.google.GoogleDevice;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        GoogleDevice.Account account = GoogleDevice.findAccount(name);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)));
        }
        GoogleDevice.signedInAccount = account;
        return Tasks.forResult(new GoogleSignInAccount(account,
                data.getStringExtra(GoogleSignInClient.EXTRA_SERVER_AUTH_CODE_CLIENT_ID)));
    }
}
