/*
 * Error consumers that log a Throwable through Timber at error level, each with a fixed tag
 * message. Kind 0 uses the country stream's tag and kind 1 uses the network trend stream's tag.
 * Any other kind throws NullPointerException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class NetworkErrorLogger<T> implements Consumer {


    public NetworkErrorLogger(int kind) {
        this.kind = kind;
    }
    public static final NetworkErrorLogger countryErrorLogger = new NetworkErrorLogger<>(0);
    public static final NetworkErrorLogger trendErrorLogger = new NetworkErrorLogger<>(1);
    public final int kind;
    @Override
    public final void accept(Object it) {
        switch (kind){
            case 0:
                // The empty argument array matches a message that has no format placeholders.
                timber.log.Timber.e((Throwable) it, "observeCountry", new Object[0]);

                break;
            case 1:
                timber.log.Timber.e((Throwable) it, "observeNetworkTrendState", new Object[0]);

                break;
            default:throw null;
        }
    }
}
