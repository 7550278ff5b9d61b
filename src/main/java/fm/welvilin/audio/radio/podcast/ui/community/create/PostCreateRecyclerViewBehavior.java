package fm.welvilin.audio.radio.podcast.ui.community.create;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.ui.WindowUtils;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0015\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\n\u0018\u00002\u00020\u0001:\u0001#B\u0007\b\u0016\u00a2\u0006\u0002\u0010\u0002B\u001b\b\u0016\u0012\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u0012\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a2\u0006\u0002\u0010\u0007J@\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\r2\u0006\u0010\u0013\u001a\u00020\r2\u0006\u0010\u0014\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u000b2\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u000bH\u0016J8\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\r2\u0006\u0010\u001b\u001a\u00020\r2\u0006\u0010\u0013\u001a\u00020\r2\u0006\u0010\u001c\u001a\u00020\u000b2\u0006\u0010\u0018\u001a\u00020\u000bH\u0016J(\u0010\u001d\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\r2\u0006\u0010\u0013\u001a\u00020\r2\u0006\u0010\u0018\u001a\u00020\u000bH\u0016J\u0010\u0010\u001e\u001a\u00020\u000b2\u0006\u0010\u001f\u001a\u00020\u000bH\u0002J\u000e\u0010 \u001a\u00020\u000f2\u0006\u0010\b\u001a\u00020\tJ\u000e\u0010!\u001a\u00020\u000f2\u0006\u0010\"\u001a\u00020\rR\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\f\u001a\u0004\u0018\u00010\rX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006$", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/community/create/PostCreateRecyclerViewBehavior;",
        "Lcom/google/android/material/appbar/AppBarLayout$ScrollingViewBehavior;", "()V", "context",
        "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;",
        "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "listener",
        "Lfm/welvilin/audio/radio/podcast/ui/community/create/PostCreateRecyclerViewBehavior$OnScrollListener;",
        "maxTranslationY", "", "recyclerViewContainer", "Landroid/view/View;", "onNestedPreScroll", "",
        "coordinatorLayout", "Landroidx/coordinatorlayout/widget/CoordinatorLayout;", "child", "target", "dx", "dy",
        "consumed", "", "type", "onStartNestedScroll", "", "directTargetChild", "axes", "onStopNestedScroll",
        "scrollRecyclerView", "dyConsumed", "setRecyclerViewScrollListener", "setScrollView", "view",
        "OnScrollListener", "app_gpRelease"}, mv = {1, 1, 16})
public final class PostCreateRecyclerViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    public OnScrollListener listener;
    public int maxTranslationY;
    public View recyclerViewContainer;

    public interface OnScrollListener {
        void onScrollToTop();
    }

    public PostCreateRecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxTranslationY = -1;
    }

    public PostCreateRecyclerViewBehavior() {
        this.maxTranslationY = -1;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        Intrinsics.checkParameterIsNotNull(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(child, "child");
        Intrinsics.checkParameterIsNotNull(target, "target");
        Intrinsics.checkParameterIsNotNull(consumed, "consumed");
        if (dy < 0) {
            View view = this.recyclerViewContainer;
            if (view != null && view.canScrollVertically(-1)) {
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
                return;
            }
        }
        int dyConsumed = 0;
        View view2 = this.recyclerViewContainer;
        Integer tempTranslationY = view2 != null ? Integer.valueOf((int) view2.getTranslationY()) : null;
        // While the container is pushed down, it takes the vertical scroll by moving itself
        if (tempTranslationY != null && tempTranslationY.intValue() > 0) {
            Integer tempTranslationY2 = Integer.valueOf(tempTranslationY.intValue() - dy);
            if (tempTranslationY2.intValue() < 0) {
                tempTranslationY2 = 0;
            }
            if (tempTranslationY2.intValue() > this.maxTranslationY) {
                tempTranslationY2 = Integer.valueOf(this.maxTranslationY);
            }
            View view3 = this.recyclerViewContainer;
            if (!Intrinsics.areEqual(view3 != null ? Integer.valueOf((int) view3.getTranslationY()) : null, tempTranslationY2)) {
                View view4 = this.recyclerViewContainer;
                if (view4 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                dyConsumed = (int) (view4.getTranslationY() - tempTranslationY2.intValue());
                View view5 = this.recyclerViewContainer;
                if (view5 != null) {
                    view5.setTranslationY((float) tempTranslationY2.intValue());
                }
                if (tempTranslationY2.intValue() == 0 && this.listener != null) {
                    OnScrollListener onScrollListener = this.listener;
                    if (onScrollListener != null) {
                        onScrollListener.onScrollToTop();
                    }
                }
            }
        }
        consumed[1] = dyConsumed;
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        Intrinsics.checkParameterIsNotNull(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(child, "child");
        Intrinsics.checkParameterIsNotNull(directTargetChild, "directTargetChild");
        Intrinsics.checkParameterIsNotNull(target, "target");
        if (this.recyclerViewContainer == null) {
            return false;
        }
        View editView = coordinatorLayout.findViewById(R.id.mf);
        Intrinsics.checkExpressionValueIsNotNull((Object) editView, "editView");
        if (editView.getMeasuredHeight() <= 0) {
            return false;
        }
        this.maxTranslationY = editView.getMeasuredHeight() + WindowUtils.dipToPx(50);
        // Only vertical scrolls, and only while the container is shown and pushed down
        if (axes != 2) {
            return false;
        }
        View view = this.recyclerViewContainer;
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (view.getVisibility() != 0) {
            return false;
        } else {
            View view2 = this.recyclerViewContainer;
            if (view2 == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (view2.getTranslationY() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        Intrinsics.checkParameterIsNotNull(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(child, "child");
        Intrinsics.checkParameterIsNotNull(target, "target");
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        View view = this.recyclerViewContainer;
        Float f = view != null ? Float.valueOf(view.getTranslationY()) : null;
        // Released part way: snap the container back to the top
        boolean z = f != null && f.floatValue() > ((float) 0) && f.floatValue() < ((float) this.maxTranslationY);
        if (z) {
            View view2 = this.recyclerViewContainer;
            if (view2 != null) {
                view2.setTranslationY(0.0f);
            }
            if (this.listener != null) {
                OnScrollListener onScrollListener = this.listener;
                if (onScrollListener != null) {
                    onScrollListener.onScrollToTop();
                }
            }
        }
    }

    /** The suggestion card this behaviour moves (the editor's `behavior.view = recyclerViewContainer`). */
    public View getView() {
        return this.recyclerViewContainer;
    }

    public void setView(View view) {
        this.recyclerViewContainer = view;
    }
}
