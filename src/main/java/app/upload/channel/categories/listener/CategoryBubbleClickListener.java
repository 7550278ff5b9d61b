/*
 * Turns a click into a call on the bubble view's onBubbleClicked, pairing the text view fixed at
 * construction with the view that was actually clicked.
 */
package app.upload.channel.categories.listener;

import android.view.View;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.categoriespicker.CategoriesColorfulBubbleView;

public final class CategoryBubbleClickListener implements View.OnClickListener {
    private final CategoriesColorfulBubbleView bubbleView;
    /**
     * Label captured when the listener is built; on every click it is passed first, ahead of the
     * clicked view.
     */
    private final TextView textView;

    public CategoryBubbleClickListener(CategoriesColorfulBubbleView categoriesColorfulBubbleView, TextView textView) {
        this.bubbleView = categoriesColorfulBubbleView;
        this.textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bubbleView.onBubbleClicked(this.textView, view);
    }
}
