/*
 * Stand-in for GoogleSignInAccount (play-services-auth): a device account signed in to the app,
 * with a fresh one-time server auth code when the app asked for one.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import standin.google.GoogleDevice;

public class GoogleSignInAccount {
    private final GoogleDevice.Account account;
    private final String serverAuthCode;

    GoogleSignInAccount(GoogleDevice.Account account, String serverAuthCodeClientId) {
        this.account = account;
        this.serverAuthCode = serverAuthCodeClientId == null ? null : GoogleDevice.newSecret("4/");
    }

    public String getId() {
        return account.getId();
    }

    public String getEmail() {
        return account.getEmail();
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public String getGivenName() {
        return account.getGivenName();
    }

    public String getFamilyName() {
        return account.getFamilyName();
    }

    public Uri getPhotoUrl() {
        return account.getPhotoUrl() == null ? null : Uri.parse(account.getPhotoUrl());
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
