/*
 * Error Consumer that logs a Throwable through Timber at error level, with four preset modes.
 * PLAIN_LOG and UNTAGGED_LOG log only the throwable, while SUBSCRIBED_STATUS and LOADED_CHANNELS
 * add a fixed message naming the stream. CHANNELS, SETTINGS and CHANNEL_SETTINGS are extra names
 * for three of these same objects.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableReportingConsumer<T> implements Consumer {

    public static final ThrowableReportingConsumer PLAIN_LOG = new ThrowableReportingConsumer<>(0);
    public static final ThrowableReportingConsumer SUBSCRIBED_STATUS = new ThrowableReportingConsumer<>(1);
    public static final ThrowableReportingConsumer LOADED_CHANNELS = new ThrowableReportingConsumer<>(2);
    public static final ThrowableReportingConsumer UNTAGGED_LOG = new ThrowableReportingConsumer<>(3);
    // SettingsSubChannelsActivity's names for them (its ErrorLogger)
    public static final ThrowableReportingConsumer CHANNELS = LOADED_CHANNELS;
    /**
     * The aliases are declared after the instances they copy, so static initialization has already
     * filled them; declared above those instances, they would be null.
     */
    public static final ThrowableReportingConsumer SETTINGS = PLAIN_LOG;
    public static final ThrowableReportingConsumer CHANNEL_SETTINGS = UNTAGGED_LOG;

    public final int mode;

    public ThrowableReportingConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            case 1: {
                Throwable it = (Throwable) o;
                // The message is logged with the throwable and an empty argument list, so Timber
                // adds it ahead of the stack trace without formatting it.
                timber.log.Timber.e(it, "observeSubscribedChannelStatus", new Object[0]);
                break;
            }
            case 2: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it, "observeLoadedChannels", new Object[0]);
                break;
            }
            case 3: {
                Throwable it = (Throwable) o;
                timber.log.Timber.e(it);
                break;
            }
            default:
                // Any mode outside 0 to 3 throws NullPointerException.
                throw null;
        }
    }
}
