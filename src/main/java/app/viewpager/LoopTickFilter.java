/*
 * An RxJava predicate bound to one LoopDotViewPager that casts each item to Long and lets it
 * through only when the pager's isScrollIdle returns true.
 */
package app.viewpager;

import fm.welvilin.audio.radio.podcast.ui.views.viewpager.LoopDotViewPager;

import io.reactivex.functions.Predicate;

public final class LoopTickFilter implements Predicate {
    private final LoopDotViewPager viewPager;

    public LoopTickFilter(LoopDotViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return viewPager.isScrollIdle((Long) obj);
    }
}
