/*
 * Stand-in for GoogleSignInOptions (play-services-auth): what an app asks Google Sign-In for.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, null, new ArrayList<>());

    final String idTokenClientId;
    final String serverAuthCodeClientId;
    final List<Scope> scopes;

    private GoogleSignInOptions(String idTokenClientId, String serverAuthCodeClientId, List<Scope> scopes) {
        this.idTokenClientId = idTokenClientId;
        this.serverAuthCodeClientId = serverAuthCodeClientId;
        this.scopes = scopes;
    }

    public static final class Builder {
        private String idTokenClientId;
        private String serverAuthCodeClientId;
        private final List<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
            serverAuthCodeClientId = options.serverAuthCodeClientId;
            scopes = new ArrayList<>(options.scopes);
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        /**
         * The two client ids are stored separately and never compared here, unlike the library,
         * which rejects two different server client ids.
         */
        public Builder requestServerAuthCode(String serverClientId) {
            serverAuthCodeClientId = serverClientId;
            return this;
        }

        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, serverAuthCodeClientId, scopes);
        }
    }
}
