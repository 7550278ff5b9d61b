/*
 * Error Consumer with two instances, MESSAGE_0 and MESSAGE_1. Both read the Throwable's message
 * and drop it, so neither writes anything. MESSAGE and MESSAGE_WITH_TAG are further names for the
 * same two objects.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer<T> implements Consumer {

    public static final ErrorMessageConsumer MESSAGE_0 = new ErrorMessageConsumer<>(0);
    public static final ErrorMessageConsumer MESSAGE_1 = new ErrorMessageConsumer<>(1);

    public final int mode;

    public ErrorMessageConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            // getMessage is called and its result dropped; a non-Throwable input still fails the
            // cast.
            case 0: {
                ((Throwable) o).getMessage();
                break;
            }
            case 1: {
                ((Throwable) o).getMessage();
                break;
            }
            default:
                // Only an instance constructed directly with another mode reaches here, and it
                // throws NullPointerException.
                throw null;
        }
    }

    /** The names PostEpisodeHisActivity subscribes with: the loaded episodes' and the history's error handlers. */
    public static final ErrorMessageConsumer MESSAGE = MESSAGE_0;
    /**
     * The aliases are declared after MESSAGE_0 and MESSAGE_1, so static initialization has already
     * created them; MESSAGE is MESSAGE_0 and this one is MESSAGE_1.
     */
    public static final ErrorMessageConsumer MESSAGE_WITH_TAG = MESSAGE_1;
}
