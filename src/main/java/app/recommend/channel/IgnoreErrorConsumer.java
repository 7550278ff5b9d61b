/*
 * One shared consumer whose accept discards whatever it receives.
 */
package app.recommend.channel;

public final class IgnoreErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        // errors are ignored
    }
}
