/*
 * RxJava consumer that passes each emitted ProviderChannelRequest to the activity's
 * renderChannelState; it keeps a reference to the activity for as long as the consumer itself is
 * held.
 */
package app.ui.provider;

import fm.welvilin.audio.radio.podcast.ui.provider.ProviderChannelActivity;

import app.cache.provider.ProviderChannelRequest;

import io.reactivex.functions.Consumer;

public final class ProviderResultConsumer implements Consumer<ProviderChannelRequest> {
    private final ProviderChannelActivity activity;

    public ProviderResultConsumer(ProviderChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(ProviderChannelRequest providerChannelRequest) {
        activity.renderChannelState(providerChannelRequest);
    }
}
