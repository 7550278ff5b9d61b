/*
 * Passes each long click, with the TextView captured at construction, to
 * BubbleLayout.onBubbleLongClick. It returns that method's result, so the layout decides whether
 * Android treats the long press as consumed.
 */
package app.ui.bubble;

import android.view.View;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;

public final class BubbleLongClickListener implements View.OnLongClickListener {

    private final BubbleLayout layout;
    private final TextView textView;

    public BubbleLongClickListener(BubbleLayout layout, TextView textView){
        this.layout = layout;
        this.textView = textView;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.layout.onBubbleLongClick(this.textView, view);
    }
}
