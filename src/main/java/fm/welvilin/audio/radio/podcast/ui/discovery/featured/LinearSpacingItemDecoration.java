/*
 * Item decoration for a list that runs in one direction. It puts spacing after every item along
 * the scroll axis; with includeEdge it also adds spacing before the first item and on both sides
 * across the axis. vertical chooses whether top and bottom or left and right are the sides along
 * the axis.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public boolean includeEdge;
    public boolean vertical;

    public LinearSpacingItemDecoration(int spacing, boolean includeEdge, boolean vertical) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = this.spacing;

        // The sides across the axis are set on every item, so the whole list is inset evenly.
        if (includeEdge) {
            if (vertical) {
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
        }

        // Both branches set the trailing side, and only the first item can also get the leading
        // side, so two neighbouring items are separated by exactly one spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            if (includeEdge) {
                if (vertical) {
                    outRect.top = spacing;
                } else {
                    outRect.left = spacing;
                }
            }
            if (vertical) {
                outRect.bottom = spacing;
            } else {
                outRect.right = spacing;
            }
        } else {
            if (vertical) {
                outRect.bottom = spacing;
            } else {
                outRect.right = spacing;
            }
        }

    }
}
