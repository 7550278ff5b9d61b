/*
 * Banner carousels and pager variants for the podcast UI. LoopDotViewPager stacks a ViewPager and
 * a row of dots, runs a four-second Rx timer while attached, and advances one page per tick when
 * the pager is shown, auto-scroll is not paused and no scroll is in progress. Page changes come
 * back through onPageSelected, which moves the selected dot, stores currentPosition for the next
 * tick and logs at most one impression per summary. The inner adapter reports Integer.MAX_VALUE
 * pages and maps each position onto pageViews by modulo, so the carousel appears endless.
 */
package fm.welvilin.audio.radio.podcast.ui.views.viewpager;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.deeplink.AppUtils;
import app.deeplink.DeepLinkInfo;
import app.viewpager.LoopEnabledFilter;
import app.viewpager.LoopErrorConsumer;
import app.viewpager.LoopIndexFilter;
import app.viewpager.LoopTickConsumer;
import app.viewpager.LoopTickFilter;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;

import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

public class LoopDotViewPager extends ViewGroup implements ViewPager.OnPageChangeListener {

    /**
     * Views, dot resources and margins are public and assigned by callers; the dot resource ids
     * default to 0.
     */
    public Context context = null;
    public List<View> pageViews = null;
    public ViewPager viewPager = null;
    public LinearLayout dotsContainer = null;
    public int dotNormalResId = 0;
    public int dotSelectedResId = 0;
    public int bottomMargin = 0;
    public int dotMargin = 0;

    /**
     * Live subscription of the auto-scroll timer; held so detaching can dispose it and attaching
     * can tell whether one is already running.
     */
    public Disposable animationDispose;
    /**
     * False between the start of a drag, settle or programmatic scroll and its return to idle;
     * autoScrollNext checks it so ticks do not stack up.
     */
    public boolean scrollIdle = true;
    public int currentPosition = 0;

    public LoopDotViewPager(final Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    public LoopDotViewPager(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    /**
     * The pager is added before the dots container, so the dots draw above it and receive touches
     * first where the two overlap.
     */
    public final void initViews() {
        pageViews = new ArrayList<>();
        viewPager = new ViewPager(this.context);
        addView(viewPager);

        dotsContainer = new LinearLayout(this.context);
        dotsContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dotsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(dotsContainer);
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setDotMargin(int dotMargin) {
        this.dotMargin = dotMargin;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipping this when a live subscription exists prevents a second timer, which would
        // advance two pages per interval.
        if (animationDispose == null || animationDispose.isDisposed()) {
            // tick every 4 seconds, dropping ticks under backpressure
            animationDispose = new FlowableOnBackpressureDrop<>(Flowable.interval(4L, 4L, TimeUnit.SECONDS))
                    .filter(new LoopTickFilter(this))
                    .filter(LoopEnabledFilter.instance)
                    .filter(new LoopIndexFilter(this))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoopTickConsumer(this), LoopErrorConsumer.instance);
        }

        // Reset on attach, since a scroll cut short by detaching may never report
        // SCROLL_STATE_IDLE.
        scrollIdle = true;
    }

    @Override
    public void onDetachedFromWindow() {
        // Nulling the field after dispose lets the next onAttachedToWindow build a fresh timer.
        if (animationDispose != null && !animationDispose.isDisposed()) {
            animationDispose.dispose();
            animationDispose = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The pager fills the view from its top-left corner. The dots are centred horizontally and
        // sit flush with the bottom edge: with width 1080 and dots 100 wide, containerLeft is
        // (1080 - 100) / 2 = 490.
        int viewPagerLeft = 0;
        int viewPagerTop = 0;
        int viewPagerRight = viewPagerLeft + viewPager.getMeasuredWidth();
        int viewPagerBottom = viewPagerTop + viewPager.getMeasuredHeight();
        viewPager.layout(viewPagerLeft, viewPagerTop, viewPagerRight, viewPagerBottom);
        int containerLeft = (getWidth() - dotsContainer.getMeasuredWidth()) / 2;
        int containerTop = (getHeight() - dotsContainer.getMeasuredHeight());
        int containerRight = containerLeft + dotsContainer.getMeasuredWidth();
        int containerBottom = containerTop + dotsContainer.getMeasuredHeight();
        dotsContainer.layout(containerLeft, containerTop, containerRight, containerBottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's sizes are used whatever the spec mode, and the pager is forced to exactly
        // that size.
        final int w = MeasureSpec.getSize(widthMeasureSpec);
        final int h = MeasureSpec.getSize(heightMeasureSpec);

        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

        viewPager.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        // A spec of 0 is UNSPECIFIED with size 0, so the dots row measures to its own wrap-content
        // size.
        dotsContainer.measure(0, 0);

        setMeasuredDimension(w, h);
    }

    @Override
    public void onPageSelected(final int index) {
        // Virtual positions wrap onto real pages: with 5 pages, index 12 selects dot 2. An empty
        // pageViews makes the modulo throw ArithmeticException.
        int currentPage = index % pageViews.size();
        for (int i = 0; i < dotsContainer.getChildCount(); i++) {
            dotsContainer.getChildAt(i).setBackgroundResource(dotNormalResId);
            if (i == currentPage) {
                dotsContainer.getChildAt(i).setBackgroundResource(dotSelectedResId);
            }
        }

        // The raw virtual index is stored, not the wrapped one, so autoScrollNext keeps moving
        // forward through the endless range.
        currentPosition = index;

        int itemIndex = index % pageViews.size();
        // The hasReportedImp flag on each Summary makes the impression fire once per summary for
        // as long as those objects live. The static discoverPageVisible flag can block it for
        // every instance. Pages with no matching summary are skipped.
        if (itemIndex < summaries.size() && !summaries.get(itemIndex).isHasReportedImp() && discoverPageVisible) {
            Summary summary = summaries.get(itemIndex);
            summary.setHasReportedImp(true);
            DeepLinkInfo deepLinkInfo = AppUtils.parseDeepLink(summary.getUri(), "feat_banner_");
            eventLogger.logCustomImpression(deepLinkInfo.type, deepLinkInfo.getResolvedId(), deepLinkInfo.source + itemIndex);
        }
    }

    /**
     * The Long argument matches the tick type emitted by Flowable.interval and is ignored.
     */
    public boolean isScrollIdle(Long index) throws Exception {
        return scrollIdle;
    }

    /**
     * Returns true when no enabled spoken-feedback service has the given settings activity name.
     * Any exception while querying is printed and also yields true.
     */
    public boolean isTalkBackOff(Long index) throws Exception {
        Context ctx = getContext();
        boolean result = false;
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) ctx.getSystemService(Context.ACCESSIBILITY_SERVICE);//获取辅助功能管理服务
            List<AccessibilityServiceInfo> accessibilityServices =
                    accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);//获取已开启的辅助功能
            for (AccessibilityServiceInfo info : accessibilityServices) {
                String settingsAct = info.getSettingsActivityName();
                if (!TextUtils.isEmpty(settingsAct) && settingsAct.equals("com.android.talkback.TalkBackPreferencesActivity")) {
                    result = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return !result;
    }

    public void autoScrollNext(Long index) throws Exception {
        // The static autoScrollPaused flag stops auto-scroll for every instance at once.
        if (viewPager.isShown() && !autoScrollPaused && scrollIdle) {
            // Cleared before moving so that later ticks are skipped until onPageScrollStateChanged
            // reports idle again.
            scrollIdle = false;
            viewPager.setCurrentItem(currentPosition + 1);
        }
    }

    /**
     * Logs the error through Timber with an empty argument array.
     */
    public static void logAnimationError(Throwable e) throws Exception {
        Object[] es = {};
        timber.log.Timber.e("LoopDotViewPager animation error: " + e, es);
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Both dragging and settling count as busy; only SCROLL_STATE_IDLE lets the next tick move
        // the pager.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                scrollIdle = true;
                break;
            default:
                scrollIdle = false;
                break;
        }
    }

    /**
     * Static, so one call affects impression logging for every LoopDotViewPager.
     */
    public static boolean discoverPageVisible = true;

    public static void setDiscoverPageVisible(boolean visible) {
        discoverPageVisible = visible;
    }

    public static boolean autoScrollPaused = false;

    public ContentEventLogger eventLogger;

    public List<Summary> summaries;

    /**
     * Maps the endless position range onto the fixed pageViews list; one View object stands for
     * every position with the same remainder.
     */
    public class LoopPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            try {
                // Pages are reused across virtual positions, so keep the view shown as the current page.
                if (position % pageViews.size() != viewPager.getCurrentItem() % pageViews.size()) {
                    container.removeView(pageViews.get(position % pageViews.size()));
                }

            } catch (Exception e) {
                // The exception is swallowed, so an empty pageViews or a failed removal leaves the
                // container as it is.
                String errMsg = e.getMessage();
            }
        }

        @Override
        public int getCount() {
            // A practically endless count; pages are found by position % pageViews.size().
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(final Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(final View arg0, final Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // The same view may still be attached from a position that maps to the same index, so
            // it is detached first. Adding a view that already has a parent would throw.
            int index = position % pageViews.size();
            View view = pageViews.get(index);

            if (view.getParent() != null) {
                container.removeView(view);
            }

            container.addView(view);
            return view;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state across recreation, and
            // restoreState ignores what it is given.
            return null;
        }

        @Override
        public void restoreState(final Parcelable state, final ClassLoader arg1) {
        }
    }
}
