/*
 * RxJava Consumer that logs a Throwable at error level through Timber. Each of the four shared
 * instances has a fixed message naming the stream it watches: subscribed channel status, loaded
 * channels, settings and channel settings.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer {
    public static final ErrorLogger subscribedStatus = new ErrorLogger(0);
    public static final ErrorLogger loadedChannels = new ErrorLogger(1);
    public static final ErrorLogger settings = new ErrorLogger(2);
    public static final ErrorLogger channelSettings = new ErrorLogger(3);
    // Selects which error message is logged
    public final int type;

    public ErrorLogger(int i) {
        this.type = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // The Throwable is passed as the first argument, so Timber records its stack trace
                // along with the message.
                timber.log.Timber.e((Throwable) obj, "observeSubscribedChannelStatus", new Object[0]);
                return;
            case 1:
                timber.log.Timber.e((Throwable) obj, "observeLoadedChannels", new Object[0]);
                return;
            case 2:
                timber.log.Timber.e((Throwable) obj, "observeSettings error!", new Object[0]);
                return;
            case 3:
                timber.log.Timber.e((Throwable) obj, "observeChannelSettings error!", new Object[0]);
                return;
            default:
                // Reached only by a type outside 0 to 3.
                throw null;
        }
    }
}
