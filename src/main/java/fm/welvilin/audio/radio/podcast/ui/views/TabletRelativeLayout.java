/*
 * A RelativeLayout that runs a repeating four-second RxJava timer while it is attached to a
 * window. After inflation, the child ViewPager is bound by id and a runnable built with this
 * layout is posted. Attaching starts an interval whose ticks go through a predicate, switch to the
 * main thread and reach a consumer built with this layout; detaching disposes that subscription.
 * advancePage moves the bound child pager forward one page, and the enclosing pager is found by
 * walking up the view tree when updateParentViewPager is called.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import fm.welvilin.audiobook.radio.podcastz.R;

import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop;

import java.util.concurrent.TimeUnit;

import app.view.TabletLayoutConsumer;
import app.view.TabletNotLockedPredicate;
import app.view.TabletLayoutRunnable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;

public class TabletRelativeLayout extends RelativeLayout {
    @BindView(R.id.at2)
    public ViewPager mChildViewPager;
    public ViewPager parentViewPager;
    public CompositeDisposable disposable;
    public static boolean enabled;

    public TabletRelativeLayout(Context context) {
        super(context);
    }
    public TabletRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TabletRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Recurses up the parent chain, starting from v's parent, and returns the nearest ancestor
     * that is a ViewPager. It returns null once a null parent is reached, and never returns v
     * itself.
     */
    public final ViewPager findParentViewPager(ViewParent v) {
        ViewParent parent = v.getParent();
        if (parent == null) {
            return null;
        }
        if (parent instanceof ViewPager) {
            return (ViewPager) parent;
        }

        return findParentViewPager(parent);
    }

    public void updateParentViewPager() {
        parentViewPager = findParentViewPager(this);
    }

    public void advancePage(Long l) throws Exception {
        // The tick value is unused; each call moves the pager forward by one page.
        mChildViewPager.setCurrentItem(mChildViewPager.getCurrentItem() + 1);
    }

    public ViewPager getParentViewPager() {
        return parentViewPager;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Disposing any earlier subscription first means that attaching twice does not leave two
        // timers running.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = new CompositeDisposable();
        // Advance the child pager every 4 seconds on the main thread
        disposable.add(new FlowableOnBackpressureDrop<>(Flowable.interval(4, 4, TimeUnit.SECONDS)).filter(TabletNotLockedPredicate.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TabletLayoutConsumer(this), e -> ((Throwable) e).getMessage()));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Binding fills mChildViewPager from R.id.at2 before the runnable is posted, so the field
        // is already set when the runnable runs on a later pass of the message loop.
        ButterKnife.bind(this);
        post(new TabletLayoutRunnable(this));
    }

}
