/*
 * Stateless singleton that logs each received Throwable at Timber's error level. Use INSTANCE,
 * because the constructor is private.
 */
package app.ui.click;

import io.reactivex.functions.Consumer;

public final class FeatureLogErrorConsumer implements Consumer {
    public static final FeatureLogErrorConsumer INSTANCE = new FeatureLogErrorConsumer();

    private FeatureLogErrorConsumer() {
    }

    @Override
    public final void accept(Object object) {
        Throwable e = (Throwable) object;
        timber.log.Timber.e(e);
    }
}
