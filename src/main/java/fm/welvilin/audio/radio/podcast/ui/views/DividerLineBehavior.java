/*
 * A CoordinatorLayout behaviour for the scrolling view below an AppBarLayout that attaches scroll
 * listeners to tagged lists and can lift that child with elevation. Each time the child is laid
 * out, the parent is searched for views tagged with the string R.string.k8, and each ListView or
 * RecyclerView found gets a listener built from this behaviour and the child. updateElevation
 * turns a scroll offset into a fraction of maxOffset, clamps it to 0..1 and scales maxElevation by
 * it. The constructor reads maxOffset from styled attribute 0 and maxElevation from the dimension
 * R.dimen.bo.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.view.DividerRecyclerScrollListener;
import app.view.DividerScrollListener;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DividerLineBehavior extends AppBarLayout.ScrollingViewBehavior {

    public float maxOffset = 1;

    public List<View> scrollingViews;

    public float maxElevation;

    /** RecyclerViews that already carry this behaviour's scroll listener. */
    private final Set<RecyclerView> listenedRecyclerViews = new HashSet<>();


    /**
     * Searches depth-first through ViewGroup children, comparing tags with equals, so a String tag
     * matches by content. A matching view is added and its subtree is not searched; a non-matching
     * one is searched recursively. The root itself and children that are not ViewGroups are never
     * tested.
     */
    public static List<View> findViewsByTag(ViewGroup rootView, Object tag) {
        final ArrayList<View> recyclerViews = new ArrayList<>();
        final int numChildren = rootView.getChildCount();
        for (int i = 0; i < numChildren; i++) {
            final View child = rootView.getChildAt(i);
            if (child instanceof ViewGroup) {
                Object childTag = child.getTag();

                if (childTag != null && childTag.equals(tag)) {
                    recyclerViews.add(child);
                } else {
                    recyclerViews.addAll(findViewsByTag((ViewGroup) child, tag));
                }
            }
        }
        return recyclerViews;
    }

    public static void updateElevation(DividerLineBehavior behavior, View header, View child,
                                int offset) {
        if (header != null) {
            // Example: maxOffset 40 and offset 10 give 0.25, so with maxElevation 8 both values
            // become 2. An offset of 60 clamps to 1, and any negative offset clamps to 0. `header`
            // is only checked for null.
            float elevativePercent = (float) offset / behavior.maxOffset;
            if (elevativePercent < 0) {
                elevativePercent = 0;
            }
            if (elevativePercent > 1) {
                elevativePercent = 1;
            }
            // Elevation and translationZ get the same value, and a view's Z is their sum, so the
            // 0.25 example above ends at Z 4.
            child.setElevation(behavior.maxElevation * elevativePercent);
            child.setTranslationZ(behavior.maxElevation * elevativePercent);
        }
    }

    public DividerLineBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                fm.welvilin.audio.radio.podcast.R.styleable.DividerLineBehavior);

        // getDimension returns pixels. The default of 1 keeps the divisor in updateElevation
        // nonzero when the attribute is absent.
        maxOffset = a.getDimension(0, 1f);

        a.recycle();

        if (context.getResources() != null) {
            maxElevation = context.getResources().getDimension(R.dimen.bo);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {

        // Every layout pass re-scans the whole parent for views tagged with this string. ListView
        // takes a single scroll listener, so it is set. RecyclerView listeners are added.
        // Each RecyclerView gets only one, so repeated layout passes do not stack them.
        scrollingViews = findViewsByTag(parent, parent.getContext().getResources().getString(R.string.k8));
        for (View view : scrollingViews) {
            if (view instanceof ListView) {
                ((ListView) view).setOnScrollListener(new DividerScrollListener(this, child));
            } else if (view instanceof RecyclerView) {
                // Set.add returns false for a RecyclerView recorded on an earlier pass. Its
                // listener therefore keeps the `child` from the first pass, while a ListView gets
                // a new listener, with the current child, on every pass.
                if (listenedRecyclerViews.add((RecyclerView) view)) {
                    ((RecyclerView) view).addOnScrollListener(new DividerRecyclerScrollListener(this, view, child));
                }
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

}
