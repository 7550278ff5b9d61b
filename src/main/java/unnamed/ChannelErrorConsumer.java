/*
 * RxJava Consumer that receives a Throwable and handles it according to one of six preset modes,
 * held in LOG_0 to LOG_5. Modes 2 to 5 log the throwable itself through Timber at error level.
 * Mode 1 logs only a text message with the observeStateChanged error: prefix, and mode 0 logs
 * nothing at all.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ChannelErrorConsumer<T> implements Consumer {

    /**
     * The instances hold no state besides mode, so one instance can serve any number of
     * subscriptions.
     */
    public static final ChannelErrorConsumer LOG_0 = new ChannelErrorConsumer<>(0);
    public static final ChannelErrorConsumer LOG_1 = new ChannelErrorConsumer<>(1);
    public static final ChannelErrorConsumer LOG_2 = new ChannelErrorConsumer<>(2);
    public static final ChannelErrorConsumer LOG_3 = new ChannelErrorConsumer<>(3);
    public static final ChannelErrorConsumer LOG_4 = new ChannelErrorConsumer<>(4);
    public static final ChannelErrorConsumer LOG_5 = new ChannelErrorConsumer<>(5);

    public final int mode;

    public ChannelErrorConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                // In every mode a non-Throwable value fails the cast with ClassCastException; here
                // the value is not used afterwards.
                Throwable it = (Throwable) o;
                break;
            }
            case 1: {
                Throwable it = (Throwable) o;
                // Only the message text is logged, without the stack trace; a null message appends
                // the word null.
                String message = "observeStateChanged error:" + it.getMessage();
                Object[] objArr = new Object[0];
                timber.log.Timber.e(message, objArr);
                break;
            }
            case 2: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            case 3: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            case 4: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            case 5: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            default:
                // An instance built with any other mode throws NullPointerException here.
                throw null;
        }
    }
}
