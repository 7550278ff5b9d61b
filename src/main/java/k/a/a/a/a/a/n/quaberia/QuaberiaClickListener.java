/*
 * Click listener that passes every click, with the clicked view, to the activity given at
 * construction.
 */
package k.a.a.a.a.a.n.quaberia;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.QuaberiaActivity;

public final class QuaberiaClickListener implements View.OnClickListener {
    /**
     * This is a strong reference, so the activity stays reachable for as long as the listener
     * does.
     */
    private final QuaberiaActivity activity;

    public QuaberiaClickListener(QuaberiaActivity quaberiaActivity) {
        this.activity = quaberiaActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick2(view);
    }
}
