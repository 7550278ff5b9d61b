package app.ui.click;

import o3.a.i0.Consumer;

/**
 * Holds no state, so one shared instance can serve as an error handler anywhere.
 */
public final class FeatureLogErrorConsumer implements Consumer {
    public static final FeatureLogErrorConsumer INSTANCE = new FeatureLogErrorConsumer();

    private FeatureLogErrorConsumer() {
    }

    @Override
    public final void accept(Object object) {
        Throwable e = (Throwable) object;
        w3.a.a.d_5.a(e);
    }
}
