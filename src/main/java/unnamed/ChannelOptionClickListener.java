package unnamed;

import android.view.View;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelAdvancedOptionsActivity;

/**
 * Click on an advanced option's row (kind 0 volume boost, 1 skip silence) while its switch is
 * locked: without a subscription the payment screen opens, as the speed row does.
 */
public final class ChannelOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ChannelOptionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        RouteLauncher.openPaymentFromActivity((ChannelAdvancedOptionsActivity) this.target, "ch_settings");
    }
}
