/*
 * An RxJava consumer bound to one LoopDotViewPager that casts each emitted item to Long and passes
 * it to the pager's autoScrollNext.
 */
package app.viewpager;

import fm.welvilin.audio.radio.podcast.ui.views.viewpager.LoopDotViewPager;

import io.reactivex.functions.Consumer;

public final class LoopTickConsumer implements Consumer {
    private final LoopDotViewPager viewPager;

    public LoopTickConsumer(LoopDotViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        viewPager.autoScrollNext((Long) obj);
    }
}
