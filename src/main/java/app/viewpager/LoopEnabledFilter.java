/*
 * A shared, stateless RxJava predicate that ignores the item and passes it unless
 * LoopDotViewPager's static autoScrollPaused flag is set.
 */
package app.viewpager;

import fm.welvilin.audio.radio.podcast.ui.views.viewpager.LoopDotViewPager;

import io.reactivex.functions.Predicate;

public final class LoopEnabledFilter implements Predicate {
    public static final LoopEnabledFilter instance = new LoopEnabledFilter();

    private LoopEnabledFilter() {
    }

    @Override
    public final boolean test(Object obj) {
        return !LoopDotViewPager.autoScrollPaused;
    }
}
