package app.channel.settings;

import app.data.prefs.BatchBuffer;

import o3.a.i0.i;

import p3.u.b.p;

public final class ItemWrapMapper<T, R> implements i<T, R> {

    public static final ItemWrapMapper INSTANCE = new ItemWrapMapper();

    /**
     * Wraps each batch in a ChannelSettingsResult; any input that is not a BatchBuffer makes the
     * cast throw.
     */
    @Override
    public Object apply(Object obj) {
        BatchBuffer it = (BatchBuffer) obj;
        p.d(it, "it");
        return new ChannelSettingReducer.ChannelSettingsResult(it);
    }
}
