/*
 * Click handler for a PersonalFragment. It opens the payment route tagged "go_premium" from the
 * fragment's activity, then logs a user_action event whose last argument depends on the current
 * account.
 */
package app.model.state;

import android.view.View;

import app.deeplink.RouteLauncher;
import app.meditation.ui.MeditationHelper;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalFragment;

public final class PremiumClickListener implements View.OnClickListener {
    public final PersonalFragment fragment;

    public PremiumClickListener(final PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        RouteLauncher.openPaymentFromActivity(this.fragment.getActivity(), "go_premium");
        // The logged label is "0" when isDeviceAccount returns true for the account, and "1"
        // otherwise.
        if (MeditationHelper.isDeviceAccount(this.fragment.getAccountManager().getAccount()))
            this.fragment.analytics.analytics.logEvent("user_action", "go_premium_clk", "0");
        else
            this.fragment.analytics.analytics.logEvent("user_action", "go_premium_clk", "1");
    }
}
