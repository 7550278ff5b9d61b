/*
 * An RxJava predicate bound to one LoopDotViewPager that casts each item to Long and keeps it only
 * when the pager's isTalkBackOff returns true for it.
 */
package app.viewpager;

import fm.welvilin.audio.radio.podcast.ui.views.viewpager.LoopDotViewPager;

import io.reactivex.functions.Predicate;

public final class LoopIndexFilter implements Predicate {
    private final LoopDotViewPager viewPager;

    public LoopIndexFilter(LoopDotViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return viewPager.isTalkBackOff((Long) obj);
    }
}
