/*
 * Stand-in for GoogleSignInClient (play-services-auth). Silent sign-in succeeds with the account
 * the app signed in with before (GoogleDevice.signedInAccount), else fails with SIGN_IN_REQUIRED;
 * the sign-in intent opens Google's account picker, whose answer GoogleSignIn reads back; sign-out
 * and revoking access forget the account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.google.GoogleDevice;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_SERVER_AUTH_CODE_CLIENT_ID = "serverAuthCodeClientId";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleDevice.Account account = GoogleDevice.signedInAccount;
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(account, options.serverAuthCodeClientId));
    }

    /** The picker answers this intent with the chosen account's name (AccountManager.KEY_ACCOUNT_NAME). */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_SERVER_AUTH_CODE_CLIENT_ID, options.serverAuthCodeClientId);
    }

    public Task<Void> signOut() {
        GoogleDevice.signedInAccount = null;
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        return signOut();
    }
}
