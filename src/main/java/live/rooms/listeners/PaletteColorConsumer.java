/*
 * Takes a Palette from an RxJava stream and paints the cover_blur view in the owning fragment's
 * root view with the palette's dominant color. For one exact color value it uses a color resource
 * instead.
 */
package live.rooms.listeners;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.rooms.RoomDetailFragment;
import fm.welvilin.live.ui.rooms.RoomDetailFragment.CoverTarget;

import app.palette.PaletteHelper;

import io.reactivex.functions.Consumer;

public final class PaletteColorConsumer<T> implements Consumer {
    public final CoverTarget coverTarget;

    public PaletteColorConsumer(CoverTarget roomDetailFragmentCoverTarget) {
        this.coverTarget = roomDetailFragmentCoverTarget;
    }

    @Override
    public void accept(Object o) {
        // The comparison below is by exact int value, so any other color, however close, is used
        // as is.
        int dominantColor = PaletteHelper.getDominantColor((Palette) o);
        // -5592406 is 0xFFAAAAAA; for it the color resource is used instead
        if (dominantColor != -5592406) {
            // this$0 is the RoomDetailFragment that owns the cover target, and its root view is
            // searched for cover_blur.
            RoomDetailFragment.getRootView(this.coverTarget.this$0).findViewById(R$id.cover_blur).setBackgroundColor(dominantColor);
        } else {
            RoomDetailFragment.getRootView(this.coverTarget.this$0).findViewById(R$id.cover_blur)
                    .setBackgroundColor(ContextCompat.getColor(RoomDetailFragment.getRootView(this.coverTarget.this$0).getContext(),
                    R.color.fd));
        }
    }
}
