/*
 * Click listener whose int type picks the action for its target; types 0 and 1 both cast the
 * target to AudiobooksActivity and call its static loadDataForActivity with true.
 */
package unnamed;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks.AudiobooksActivity;

public final class AudiobooksClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int type;
    public final Object target;

    public AudiobooksClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AudiobooksActivity.loadDataForActivity((AudiobooksActivity) this.target, true);
                return;
            case 1:
                AudiobooksActivity.loadDataForActivity((AudiobooksActivity) this.target, true);
                return;
            default:
                // Any type other than 0 or 1 ends here, and throw null raises a
                // NullPointerException at click time.
                throw null;
        }
    }
}
