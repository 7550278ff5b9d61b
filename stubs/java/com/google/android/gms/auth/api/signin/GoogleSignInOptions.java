/* Stand-in for Google Play services' GoogleSignInOptions (play-services-auth): what a sign-in asks for (id token for a server
   client id, email). */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * This default asks for nothing, with no server client id and no email, unlike the library's
     * default, which requests the user id and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String serverClientId;
    private final boolean emailRequested;

    GoogleSignInOptions(String serverClientId, boolean emailRequested) {
        this.serverClientId = serverClientId;
        this.emailRequested = emailRequested;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public boolean isEmailRequested() {
        return emailRequested;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            this.serverClientId = options.serverClientId;
            this.emailRequested = options.emailRequested;
        }

        public Builder requestIdToken(String serverClientId) {
            if (this.serverClientId != null && !this.serverClientId.equals(serverClientId)) {
                throw new IllegalArgumentException("two different server client ids provided");
            }
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            this.emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, emailRequested);
        }
    }
}
