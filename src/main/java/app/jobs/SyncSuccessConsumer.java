/*
 * Shared success handler for the sync subscription that discards the integer result.
 */
package app.jobs;

import io.reactivex.functions.Consumer;

public final class SyncSuccessConsumer implements Consumer<Integer> {
    public static final SyncSuccessConsumer INSTANCE = new SyncSuccessConsumer();

    @Override
    public void accept(Integer result) {
    }
}
