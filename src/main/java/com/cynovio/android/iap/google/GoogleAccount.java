/*
 * Immutable pair of an account id and its hash, built only through create(), which hashes the id
 * with Hasher. A missing algorithm becomes an IapErrors.unexpected error, thrown unchecked through
 * SneakyThrows. equals and hashCode use both fields, and toString embeds an indented JSON form.
 */
package com.cynovio.android.iap.google;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.IapErrors;

import hash.Hasher;

import java.security.NoSuchAlgorithmException;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAccount {

    private final String accountId;
    private final String obfuscatedAccountId;

    private GoogleAccount(@NonNull String accountId, @NonNull String obfuscatedAccountId) {
        this.accountId = accountId;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    @NonNull
    @SneakyThrows
    private static String hashAccountId(@NonNull String accountId) {
        try {
            final Hasher hasher = Hasher.getInstance();
            return hasher.hash(accountId).toString();
        } catch (NoSuchAlgorithmException e) {
            // SneakyThrows lets this error leave hashAccountId and create() without a throws
            // clause.
            throw IapErrors.unexpected(e);
        }
    }

    @NonNull
    private JSONObject toJsonObject() throws JSONException {
        // putOpt skips null values, but both fields are non-null whenever the object comes from
        // create().
        return new JSONObject()
                .putOpt("accountId", accountId)
                .putOpt("obfuscatedAccountId", obfuscatedAccountId);
    }

    @NonNull
    public static GoogleAccount create(@NonNull String accountId) {
        return new GoogleAccount(accountId, hashAccountId(accountId));
    }

    @NonNull
    public String getAccountId() {
        return accountId;
    }

    @NonNull
    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final GoogleAccount rhs = ((GoogleAccount) obj);

        // Both ids must match. Since the hash is derived from the id, two accounts from create()
        // with equal ids also have equal hashes.
        return accountId.equals(rhs.accountId)
                && obfuscatedAccountId.equals(rhs.obfuscatedAccountId);
    }

    @Nullable
    public String toJsonString() {
        try {
            // Indented by two spaces. On a JSONException this returns null, so toString then
            // prints "IapAccount: null".
            return toJsonObject().toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = hash * 31 + accountId.hashCode();
        hash = hash * 31 + obfuscatedAccountId.hashCode();
        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        return "IapAccount: " + toJsonString();
    }
}
