/*
 * Captures a bubble's text provider, its two selection flags and its TextView at construction. On
 * each click it hands all of them, plus the clicked view, to BubbleLayout.onBubbleClick. Nothing
 * changes between clicks, so one instance always reports the same bubble. The meaning of the two
 * flags is decided inside BubbleLayout, which receives them exactly as they were given here.
 */
package app.ui.bubble;

import android.view.View;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;

public final class BubbleClickListener implements View.OnClickListener {

    private final BubbleLayout layout;

    private final BubbleTextProvider textProvider;
    private final boolean            selectable;
    private final boolean            multiSelect;
    private final TextView           textView;

    public BubbleClickListener(BubbleLayout layout,
                        BubbleTextProvider textProvider,
                        boolean selectable,
                        boolean multiSelect,
                        TextView textView){
        this.layout = layout;
        this.textProvider = textProvider;
        this.selectable = selectable;
        this.multiSelect = multiSelect;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        this.layout.onBubbleClick(this.textProvider,
                this.selectable,
                this.multiSelect,
                this.textView,
                view);
    }
}
