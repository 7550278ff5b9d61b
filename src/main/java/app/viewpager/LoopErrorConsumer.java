/*
 * A shared RxJava consumer that casts each received item to Throwable and hands it to
 * LoopDotViewPager.logAnimationError; any other type throws ClassCastException.
 */
package app.viewpager;

import fm.welvilin.audio.radio.podcast.ui.views.viewpager.LoopDotViewPager;

import io.reactivex.functions.Consumer;

public final class LoopErrorConsumer implements Consumer {
    public static final LoopErrorConsumer instance = new LoopErrorConsumer();

    private LoopErrorConsumer() {
    }

    @Override
    public final void accept(Object th) throws Exception {
        LoopDotViewPager.logAnimationError((Throwable) th);
    }
}
