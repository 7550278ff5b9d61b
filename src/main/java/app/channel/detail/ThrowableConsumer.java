/*
 * Shared stateless consumer for dominant-color extraction errors; it casts each item to Throwable
 * and logs it through CoverColorListener.logExtractError.
 */
package app.channel.detail;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    public final static ThrowableConsumer INSTANCE;

    static {
        INSTANCE = new ThrowableConsumer();
    }

    private ThrowableConsumer() {
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        CoverColorListener.logExtractError((Throwable) throwable);
    }
}
