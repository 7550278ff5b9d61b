/*
 * Immutable pair of a SortType and a DisplayType for subscribed channels. Equality, hashing and
 * text are built from both fields.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.DisplayType;
import fm.welvilin.audio.radio.podcast.ui.personal.SortType;

import app.util.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribedChannelsOptions {
    public final SortType sortBy;
    public final DisplayType uiStyle;

    public SubscribedChannelsOptions(SortType sortType, DisplayType uiStyle) {
        // Both arguments throw when null, and the exception message names the parameter.
        Intrinsics.checkParameterIsNotNull(sortType, "sortBy");
        Intrinsics.checkParameterIsNotNull(uiStyle, "uiStyle");
        this.sortBy = sortType;
        this.uiStyle = uiStyle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscribedChannelsOptions)) {
            return false;
        }
        SubscribedChannelsOptions subscribedChannelsOptions = (SubscribedChannelsOptions) other;
        // Two options are equal only when both sortBy and uiStyle match by null-safe equals.
        if (!Intrinsics.areEqual(this.sortBy, subscribedChannelsOptions.sortBy) || !Intrinsics.areEqual(this.uiStyle, subscribedChannelsOptions.uiStyle)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int hashCode = this.sortBy != null ? this.sortBy.hashCode() : 0;
        if (this.uiStyle != null) {
            i = this.uiStyle.hashCode();
        }
        // The result is sortHash*31 + styleHash. A sort hash of 5 and a style hash of 7 give 155 +
        // 7 = 162.
        return i + (hashCode * 31);
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder("SubscribedChannelsOptions(sortBy=").append(this.sortBy).append(", uiStyle=");
        append.append(this.uiStyle).append(")");
        return append.toString();
    }
}
