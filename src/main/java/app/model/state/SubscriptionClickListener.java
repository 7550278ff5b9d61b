/*
 * Click handler whose behavior is fixed at construction by the subscribed flag. When the flag is
 * true, it opens the Play Store subscription-management page for this app's package as a new task.
 * When it is false, it opens the "go_premium" payment route and logs the same user_action event as
 * PremiumClickListener.
 */
package app.model.state;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.deeplink.RouteLauncher;
import app.meditation.ui.MeditationHelper;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalFragment;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final PersonalFragment fragment;

    /**
     * Read on each click; being final, it never changes after construction, so a change in
     * subscription state needs a new listener.
     */
    public final boolean subscribed;

    public SubscriptionClickListener(final PersonalFragment fragment, boolean subscribed) {
        this.fragment = fragment;
        this.subscribed = subscribed;
    }

    @Override
    public final void onClick(View v) {
        if (subscribed) {
            // Opens the Play Store page for managing this app's subscription
            final StringBuilder builder = new StringBuilder("https://play.google.com/store/account/subscriptions?package=");
            final Context packageContext = this.fragment.getContext();
            final String url = builder.append(packageContext != null ? packageContext.getPackageName() : null).toString();
            // The context is fetched again here; if the fragment returns null, no activity is
            // started and the click has no visible effect.
            final Context context = this.fragment.getContext();
            if (context != null)
                context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            RouteLauncher.openPaymentFromActivity(this.fragment.getActivity(), "go_premium");
            // The label is "0" when isDeviceAccount returns true for the account, and "1"
            // otherwise.
            if (MeditationHelper.isDeviceAccount(this.fragment.getAccountManager().getAccount()))
                this.fragment.analytics.analytics.logEvent("user_action", "go_premium_clk", "0");
            else
                this.fragment.analytics.analytics.logEvent("user_action", "go_premium_clk", "1");
        }
    }
}
