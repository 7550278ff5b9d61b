/*
 * Click handler for the episode pagination helper: kind 0 calls show(), kind 1 dismisses the
 * helper's dialog, and any other kind throws.
 */
package unnamed;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodePaginationUtils;

public final class EpisodePaginationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public EpisodePaginationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                ((EpisodePaginationUtils) this.target).dialog.dismiss();
                return;
            } else {
                throw null;
            }
        }
        ((EpisodePaginationUtils) this.target).show();
    }
}
