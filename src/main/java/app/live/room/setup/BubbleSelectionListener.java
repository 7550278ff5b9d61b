/*
 * Bubble listener that caps the selection in the custom view's bubble layout. After each selection
 * it reads the selected list back and sets it again, trimmed. Add and long-click events do
 * nothing.
 */
package app.live.room.setup;

import android.view.View;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;

import java.util.List;

import app.ui.bubble.BubbleTextProvider;

import kotlin.jvm.internal.Intrinsics;

public final class BubbleSelectionListener implements BubbleLayout.BubbleListener {
    public final View customView;

    public BubbleSelectionListener(View view) {
        this.customView = view;
    }

    @Override
    public void onAddClicked() {
    }

    @Override
    public void onBubbleSelected(BubbleTextProvider bubbleTextProvider) {
        // Both lookups resolve the same view id, so the list is read from and written back to one
        // layout.
        BubbleLayout findViewById = (BubbleLayout) this.customView.findViewById(R.id.bubble_layout);
        BubbleLayout findViewById2 = (BubbleLayout) this.customView.findViewById(R.id.bubble_layout);
        Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "customView.bubble_layout");
        // Example: with five bubbles selected, only the first three remain; three or fewer are set
        // back unchanged.
        List<BubbleTextProvider> selectedBubbleList = findViewById2.getSelectedBubbleList();
        Intrinsics.checkExpressionValueIsNotNull((Object) selectedBubbleList, "customView.bubble_layout.selectedBubbleList");
        // Keeps at most the first three selected bubbles
        findViewById.setSelectedBubbles(kotlin.collections.CollectionsKt.take(selectedBubbleList, 3));
    }

    @Override
    public void onBubbleLongClicked(BubbleTextProvider bubbleTextProvider) {
    }
}
