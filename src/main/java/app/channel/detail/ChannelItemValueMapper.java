package app.channel.detail;

import app.tags.store.ChannelItemWrapper;
import o3.a.i0.i;

/**
 * A stateless shared instance. It maps a ChannelItemWrapper to its tag field.
 */
public final class ChannelItemValueMapper implements i {
    public static final ChannelItemValueMapper instance = new ChannelItemValueMapper();

    private ChannelItemValueMapper() {
    }

    @Override
    public Object apply(Object obj) {
        return ((ChannelItemWrapper) obj).tag;
    }
}
