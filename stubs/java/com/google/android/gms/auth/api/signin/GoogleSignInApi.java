/* Stand-in for Google Play services' GoogleSignInApi (play-services-auth): the sign-in intent and the reading of its result.
   There is no Google account picker here: the intent goes unanswered on a device without it; a result intent carrying an
   "id_token" extra (e.g. a test's) reads as a signed-in account, any other as cancelled (12501). */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final int SIGN_IN_CANCELLED = 12501;

    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        if (client.getContext() != null) {
            intent.setPackage(client.getContext().getPackageName());
        }
        Object options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        if (options instanceof GoogleSignInOptions) {
            intent.putExtra("serverClientId", ((GoogleSignInOptions) options).getServerClientId());
        }
        return intent;
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String idToken = data.getStringExtra("id_token");
        if (idToken == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        return new GoogleSignInResult(new GoogleSignInAccount(idToken, data.getStringExtra("email")), new Status(CommonStatusCodes.SUCCESS, null));
    }

    /** Signing out needs no server here: the result is a success once the client is connected. */
    public com.google.android.gms.common.api.PendingResult<Status> signOut(GoogleApiClient client) {
        Status status = client.isConnected() ? new Status(CommonStatusCodes.SUCCESS, null) : new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "SIGN_IN_REQUIRED");
        return callback -> callback.onResult(status);
    }
}
