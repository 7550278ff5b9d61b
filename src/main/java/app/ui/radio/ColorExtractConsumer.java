/*
 * Receives the vibrant color extracted from a cover image, logs it and applies it to the radio
 * activity reached through the CoverLoadedListener's enclosing instance.
 */
package app.ui.radio;

import fm.welvilin.audio.radio.podcast.ui.play.radio.WelvilinRadioActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ColorExtractConsumer<T> implements Consumer<Integer> {

    public final WelvilinRadioActivity.CoverLoadedListener coverLoadedListener;

    public ColorExtractConsumer(WelvilinRadioActivity.CoverLoadedListener coverLoadedListener) {
        this.coverLoadedListener = coverLoadedListener;
    }

    @Override
    public void accept(Integer num) {
        Integer num2 = num;
        // String concatenation prints the color as a signed decimal int, so an opaque color such
        // as 0xFF336699 shows as a negative number.
        w3.a.a.d_5.d("Extract complete! " + num2, new Object[0]);
        WelvilinRadioActivity welvilinRadioActivity = this.coverLoadedListener.this$0;
        Intrinsics.checkExpressionValueIsNotNull((Object) num2, "vibrantColor");
        // Unboxing throws on a null color; the check above reports it by name first.
        WelvilinRadioActivity.applyVibrantColor(welvilinRadioActivity, num2.intValue());
    }
}
