/*
 * Keeps a running total of vertical RecyclerView scroll. After each scroll it passes that total,
 * the view given as recyclerView and the view given as allAboveView to
 * DividerLineBehavior.updateElevation.
 */
package app.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fm.welvilin.audio.radio.podcast.ui.views.DividerLineBehavior;

public class DividerRecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final DividerLineBehavior dividerBehavior;
    public final View dividerView;
    public final View itemView;

    /**
     * The sum of every dy since construction; for example, scrolls of +30 then -10 give 20.
     */
    public int scrolledDistance = 0;

    public DividerRecyclerScrollListener(DividerLineBehavior behaviour, View recyclerView, View allAboveView) {
        this.dividerBehavior = behaviour;
        this.itemView = recyclerView;
        this.dividerView = allAboveView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        this.scrolledDistance+=i2;
        DividerLineBehavior.updateElevation(this.dividerBehavior, this.itemView, this.dividerView, this.scrolledDistance);
    }
}
