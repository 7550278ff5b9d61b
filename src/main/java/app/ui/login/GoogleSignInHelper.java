package app.ui.login;

import android.accounts.Account;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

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

    public d.k.b.e.e.g.c googleApiClient;

    @Inject
    public GoogleSignInHelper() {

    }

    /**
     * Reuses the stored client when it reports g() as true, and otherwise builds a new one bound
     * to this activity and listener.
     */
    public void buildClient(FragmentActivity activity, d.k.b.e.e.g.c.c_2 listener) {
        // Copies the default sign-in options and sets the app's server client id on them.
        GoogleSignInOptions gso = GoogleSignInOptions.s;
        new HashSet<>();
        new HashMap<>();
        k3.a.a.b.a.a(gso);
        Set set = new HashSet<>(gso.b);
        boolean serverAuthCodeRequested = gso.e;
        boolean forceCodeForRefreshToken = gso.f;
        boolean idTokenRequested = gso.d;
        String serverClientId = gso.g;
        Account account = gso.c;
        String hostedDomain = gso.h;
        Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.a(gso.j);
        String logSessionId = gso.k;
        set.add(GoogleSignInOptions.m);

        String defaultClientId = activity.getString(R.string.n5);
        com.afollestad.materialdialogs.input.DialogInputExtKt.getInputLayout(defaultClientId);
        // Fails with "two different server client ids provided" unless the copied options have no
        // server client id or already use defaultClientId.
        k3.a.a.b.a.a(serverClientId == null || serverClientId.equals(defaultClientId), (Object) "two different server client ids provided");
        // When the set holds both q and p, p is dropped so that only q remains.
        if (set.contains(GoogleSignInOptions.q) && set.contains(GoogleSignInOptions.p)) {
            set.remove(GoogleSignInOptions.p);
        }
        if (account == null || !set.isEmpty()) {
            set.add(GoogleSignInOptions.n);
        }
        // The rebuilt options always carry defaultClientId and pass true in the fourth position,
        // whatever the copied options held there.
        gso = new GoogleSignInOptions(3, new ArrayList<>(set), account, true, serverAuthCodeRequested, forceCodeForRefreshToken,
                defaultClientId, hostedDomain, extensions, logSessionId);
        try {
            if (googleApiClient == null || !googleApiClient.g()) {
                d.k.b.e.e.g.c.a api = new d.k.b.e.e.g.c.a(activity);
                d.k.b.e.e.g.i.i connectionCallbacks = new d.k.b.e.e.g.i.i(activity);
                k3.a.a.b.a.a(true, (Object) "clientId must be non-negative");
                api.i = 0;
                api.j = listener;
                api.h = connectionCallbacks;
                api.a(d.k.b.e.b.a.a.e, gso);
                // The field is assigned only after the build finishes, so a failure leaves the
                // previous client, or null, in place.
                this.googleApiClient = api.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
