/*
 * Turns one BatchBuffer.BatchAction into a stream that updates the ChannelSettings store. Action
 * code 5 clears the whole store and yields no items. Every other code emits the batch's data items
 * one by one, and a ChannelSettingsConsumer applies each item to the store as it passes.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;

import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSettingsFlatMapper<T, R> implements io.reactivex.functions.Function {

    public final ChannelSettingReducer handler;
    public final ChannelSettings settings;

    public ChannelSettingsFlatMapper(ChannelSettingReducer channelSettingReducer, ChannelSettings channelSettings) {
        this.handler = channelSettingReducer;
        this.settings = channelSettings;
    }

    @Override
    public Object apply(Object obj) {
        BatchBuffer.BatchAction batchAction = (BatchBuffer.BatchAction) obj;
        Intrinsics.checkParameterIsNotNull(batchAction, "it");
        ChannelSettingReducer channelSettingReducer = this.handler;
        ChannelSettings channelSettings = this.settings;
        // A null reducer falls through to throw null, which raises a NullPointerException.
        if (channelSettingReducer != null) {
            if (batchAction.action == 5) {
                // The clear happens as soon as apply runs, not when the returned empty stream is
                // subscribed.
                channelSettings.clear();
                Observable empty = io.reactivex.Observable.empty();
                Intrinsics.checkExpressionValueIsNotNull(empty, "Observable.empty()");
                return empty;
            }
            // Unlike the clear, these store changes happen only once the returned stream is
            // subscribed, as each item passes doOnNext.
            Observable events = Observable.fromIterable(batchAction.data).doOnNext(new ChannelSettingsConsumer(batchAction, channelSettings));
            Intrinsics.checkExpressionValueIsNotNull(events, "Observable.fromIterable(\u2026  }\n                    }");
            return events;
        }
        throw null;
    }
}
