/*
 * Item decoration that spaces the cells of a grid with spanCount columns. Each gap of spacing
 * pixels is split by column index between the two cells beside it, so every cell gives up the same
 * total width. With includeEdge the outer sides and the first row also get spacing, and every cell
 * gets a bottom gap; without it only the inner gaps are set.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // spanCount must be at least 1; with 0, the modulo throws ArithmeticException.
        int column = position % spanCount; // item column

        if (spanCount > 1) {
            if (includeEdge) {
                // E.g. spanCount 3 and spacing 30: columns 0, 1 and 2 get left 30, 20, 10 and
                // right 10, 20, 30. Each cell loses 40, and each inner gap is 10 + 20 = 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // E.g. spanCount 3 and spacing 30: left is 0, 10, 20 and right is 20, 10, 0, so
                // each inner gap is still 30 and the outer sides get nothing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            // With a single column only vertical gaps apply. position >= spanCount is then true
            // for every item after the first.
            if (includeEdge) {
                outRect.bottom = spacing;
            } else {
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }

    }

}
