/*
 * Reads the app's install referrer when a broadcast arrives and passes it to the analytics
 * singleton. onReceive stores a new client in the shared field and registers a listener. When
 * setup reports OK, the callback reads the "install_referrer" string and logs it as a store event.
 * For young installs it also parses the string into parameters, applies them and logs them. It
 * then closes the connection by writing the client's fields directly, and prints or ignores the
 * exceptions it catches.
 */
package fm.welvilin.eventlogger;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.Map;

import fm.welvilin.analytics.Analytics;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    /**
     * Set again on each onReceive call, and the listener reads the client back through this field
     * rather than through a local variable.
     */
    public InstallReferrerClient installReferrerClient;

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (context == null) {
                // The outer catch below takes this, so a null context only prints a stack trace.
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            installReferrerClient = new d.f.b.a.a(context);
            installReferrerClient.a(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Any other response code leaves the callback without reading or closing
                    // anything.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            String referrerUrl = installReferrerClient.a().a.getString("install_referrer");
                            // isEmpty treats null and an empty string alike, so neither gets
                            // logged.
                            if (!TextUtils.isEmpty(referrerUrl)) {
                                Analytics.getInstance().logEvent("store", "referrer", referrerUrl);
                                Analytics analytics = Analytics.getInstance();
                                try {
                                    // Parameters are applied only when getInstallAge() is under
                                    // 86400: for example, 3600 passes and 90000 skips.
                                    if (analytics.getInstallAge() < 86400L) {
                                        Map<String, String> params = Analytics.parseReferrer(referrerUrl);
                                        analytics.applyReferrerParams(params);
                                        analytics.logReferrerParams(params);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // Close the connection to the referrer service
                            d.f.b.a.a client = (d.f.b.a.a) installReferrerClient;
                            client.a_10 = 3;
                            if (client.d_5 != null) {
                                Log.isLoggable("InstallReferrerClient", 2);
                                client.b.unbindService(client.d_5);
                                client.d_5 = null;
                            }
                            client.c = null;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
