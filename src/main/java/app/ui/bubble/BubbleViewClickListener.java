/*
 * Forwards each click to BubbleLayout.onAddClick with the clicked view. The layout reference is
 * the only state it keeps.
 */
package app.ui.bubble;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;

public final class BubbleViewClickListener implements View.OnClickListener {

    private final BubbleLayout layout;

    public BubbleViewClickListener(BubbleLayout layout){
        this.layout = layout;
    }

    @Override
    public final void onClick(View newTextView) {
        this.layout.onAddClick(newTextView);
    }
}
