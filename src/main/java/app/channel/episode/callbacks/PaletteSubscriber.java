/*
 * Applies a palette to the episode detail cover. If the fragment's cover color is still unset, it
 * is taken from the palette's dominant color, then painted on the cover_blur view. If it is still
 * unset after that, a fallback color resource is painted instead. Painting happens only while the
 * fragment is added.
 */
package app.channel.episode.callbacks;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import app.palette.PaletteHelper;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import kotlin.jvm.internal.Intrinsics;

public final class PaletteSubscriber<T> implements io.reactivex.functions.Consumer<Palette> {
    public final EpisodeDetailBottomFragment.CoverTarget callback;

    public PaletteSubscriber(EpisodeDetailBottomFragment.CoverTarget callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Palette palette) {
        EpisodeDetailBottomFragment fragment = callback.fragment;
        // -5592406 is the unset cover color
        if(fragment.coverColor == -5592406) {
            // A color that is already set is kept, so later palettes do not overwrite it.
            fragment.coverColor = PaletteHelper.getDominantColor(palette);
        }

        int color = fragment.coverColor;
        if(fragment.isAdded()) {
            View rootView = fragment.rootView;
            if(rootView == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            View coverBlur = rootView.findViewById(fm.welvilin.audio.radio.podcast.R.id.cover_blur);
            // If the dominant color equals the unset value, the fallback resource color is
            // painted.
            if(color != -5592406) {
                coverBlur.setBackgroundColor(color);
            } else {
                Context context = fragment.getContext();
                if(context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                coverBlur.setBackgroundColor(ContextCompat.getColor(context, R.color.fd));
            }
        }
    }
}
