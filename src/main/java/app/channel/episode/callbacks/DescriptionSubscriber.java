/*
 * Fills in the episode description on the detail fragment when a Long arrives. It hides the
 * progress bar, then sets either the episode's own description or a fallback string resource when
 * that description is null or blank.
 */
package app.channel.episode.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DescriptionSubscriber<T> implements io.reactivex.functions.Consumer<Long> {
    public final EpisodeDetailBottomFragment fragment;

    public DescriptionSubscriber(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long it) {
        // The progress bar is optional and is hidden only if it exists. The episode, by contrast,
        // must be set or the call throws.
        ProgressBar progressBar = fragment.progressBar;
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Episode episode = fragment.episode;
        if(episode == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        String desc = episode.getDescription();
        boolean blank = desc == null || StringsKt.isBlank(((CharSequence)desc));

        String html = desc;
        // Whitespace-only text also counts as blank and is replaced. A detached fragment has no
        // context and throws at this step.
        if(blank) {
            Context context = fragment.getContext();
            if(context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            html = context.getString(R.string.ip);
        }

        fragment.setDescription(html);
    }
}
