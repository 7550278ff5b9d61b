/*
 * Estimates an AbsListView's scroll offset on each scroll callback and passes it, together with
 * the list and an external divider view, to DividerLineBehavior.updateElevation; scroll-state
 * changes are ignored.
 */
package app.view;

import android.view.View;
import android.widget.AbsListView;

import fm.welvilin.audio.radio.podcast.ui.views.DividerLineBehavior;

public class DividerScrollListener implements AbsListView.OnScrollListener {
    public final DividerLineBehavior dividerBehavior;
    public final View dividerView;

    public DividerScrollListener(DividerLineBehavior behaviour, View externalDivider) {
        this.dividerBehavior = behaviour;
        this.dividerView = externalDivider;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int i) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View view2 = view.getChildAt(0);
        // Assumes every row is as tall as the first visible child. For example, firstVisibleItem
        // 3, height 50 and top -20 give 3*50+20 = 170. With no children the offset is 0.
        DividerLineBehavior.updateElevation(this.dividerBehavior, view, this.dividerView, view2 != null ? (firstVisibleItem * view2.getHeight()) - view2.getTop() : 0);
    }
}
