/*
 * Value object for one channel's membership in a tag: the tag name plus the time the channel was
 * added. It is also the bubble text source, and it shows the tag name.
 */
package app.tags.store;

import androidx.annotation.NonNull;

import app.ui.bubble.BubbleTextProvider;

public class ChannelItemWrapper implements BubbleTextProvider {
    public final long createAt;
    public final String tagName;

    public ChannelItemWrapper(@NonNull String tagName, long createAt) {
        this.tagName = tagName;
        this.createAt = createAt;
    }

    @Override
    public boolean equals(Object obj) {
        // Two wrappers are equal only when both the tag name and createAt match. Any other type of
        // object is compared by identity through Object.equals.
        if (!(obj instanceof ChannelItemWrapper)) {
            return super.equals(obj);
        }
        String name = this.tagName;
        ChannelItemWrapper other = (ChannelItemWrapper) obj;
        return name.equals(other.tagName) && this.createAt == other.createAt;
    }

    @Override
    public String getBubbleText() {
        return this.tagName;
    }
}
