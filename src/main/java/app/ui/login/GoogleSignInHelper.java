package app.ui.login;

import android.accounts.Account;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Builds and keeps the Google API client used for Google sign-in.
 */
public class GoogleSignInHelper {

    public GoogleApiClient googleApiClient;

    @Inject
    public GoogleSignInHelper() {

    }

    /**
     * Reuses the stored client when it is connected, and otherwise builds a new one bound
     * to this activity and listener.
     */
    public void buildClient(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener listener) {
        // Copies the default sign-in options and sets the app's server client id on them.
        String defaultClientId = activity.getString(R.string.n5);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(defaultClientId).requestEmail().build();
        try {
            if (googleApiClient == null || !googleApiClient.isConnected()) {
                // The field is assigned only after the build finishes, so a failure leaves the
                // previous client, or null, in place.
                this.googleApiClient = new GoogleApiClient.Builder(activity)
                        .enableAutoManage(activity, 0, listener)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                        .build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
