/*
 * Immutable value holding an episode list's filter and order codes and its EpisodesListUIStyle.
 * Equality, hashing and text all use the three fields, so equal options also hash alike.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle;

import app.util.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeListOptions {
    public final int filter;
    public final int order;
    public final EpisodesListUIStyle uiStyle;

    public EpisodeListOptions(int i, int i2, EpisodesListUIStyle episodesListUIStyle) {
        // A null style throws at this point, so every constructed instance holds a non-null
        // uiStyle.
        Intrinsics.checkParameterIsNotNull(episodesListUIStyle, "uiStyle");
        this.filter = i;
        this.order = i2;
        this.uiStyle = episodesListUIStyle;
    }

    /** The list's UI style (Kotlin callers read it as `options.style`). */
    public EpisodesListUIStyle getStyle() {
        return this.uiStyle;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodeListOptions)) {
            return false;
        }
        EpisodeListOptions episodeListOptions = (EpisodeListOptions) other;
        // Intrinsics.areEqual compares the styles with equals and treats two nulls as equal.
        return this.filter == episodeListOptions.filter && this.order == episodeListOptions.order && Intrinsics.areEqual(this.uiStyle, episodeListOptions.uiStyle);
    }

    @Override
    public int hashCode() {
        int i;
        // The hash is (filter*31 + order)*31 + the style's hash. For filter 2, order 3 and a style
        // hash of 10: (62+3)*31+10 = 2025.
        int i2 = ((this.filter * 31) + this.order) * 31;
        EpisodesListUIStyle episodesListUIStyle = this.uiStyle;
        if (episodesListUIStyle != null) {
            i = episodesListUIStyle.hashCode();
        } else {
            i = 0;
        }
        return i2 + i;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder("EpisodeListOptions(filter=").append(this.filter).append(", order=").append(this.order);
        append.append(", uiStyle=").append(this.uiStyle).append(")");
        return append.toString();
    }
}
