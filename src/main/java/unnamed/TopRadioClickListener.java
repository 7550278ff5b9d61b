/*
 * Click listener that forwards clicks to the TopRadioFragment held in target. Kind 0 calls its
 * primary handler, kinds 1 and 2 both call its secondary handler, and kind 3 hides the genre
 * layout.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import fm.welvilin.audiobook.radio.podcastz.R.id;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.radio.TopRadioFragment;

public final class TopRadioClickListener implements View.OnClickListener {
    // Selects which click action this instance performs.
    public final int kind;
    public final Object target;

    public TopRadioClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TopRadioFragment.onPrimaryClick((TopRadioFragment) this.target);
                return;
            case 1:
                TopRadioFragment.onSecondaryClick((TopRadioFragment) this.target);
                return;
            case 2:
                TopRadioFragment.onSecondaryClick((TopRadioFragment) this.target);
                return;
            case 3:
                // The view is looked up through the fragment's view cache. A missing view makes
                // the null check throw instead of skipping the step.
                RelativeLayout relativeLayout = (RelativeLayout) ((TopRadioFragment) this.target).findCachedViewById(R$id.genre_layout_view);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "genre_layout_view");
                // 8 is View.GONE, so the genre panel also stops taking up space in the layout.
                relativeLayout.setVisibility(8);
                return;
            default:
                throw null;
        }
    }
}
