/*
 * Shared mapper that wraps each BatchBuffer in a ChannelSettingReducer.ChannelSettingsResult. A
 * null buffer throws from the Kotlin parameter check, and any other type fails the cast.
 */
package app.channel.settings;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ItemWrapMapper<T, R> implements Function<T, R> {

    public static final ItemWrapMapper INSTANCE = new ItemWrapMapper();

    @Override
    public Object apply(Object obj) {
        BatchBuffer it = (BatchBuffer) obj;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new ChannelSettingReducer.ChannelSettingsResult(it);
    }
}
