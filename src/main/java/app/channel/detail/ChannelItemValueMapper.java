/*
 * Stateless Function that maps a ChannelItemWrapper to its tagName field. TagsBubbleAddListener
 * uses it to turn stored tag rows into a list of names.
 */
package app.channel.detail;

import app.tags.store.ChannelItemWrapper;
import io.reactivex.functions.Function;

public final class ChannelItemValueMapper implements Function {
    public static final ChannelItemValueMapper instance = new ChannelItemValueMapper();

    private ChannelItemValueMapper() {
    }

    @Override
    public Object apply(Object obj) {
        return ((ChannelItemWrapper) obj).tagName;
    }
}
