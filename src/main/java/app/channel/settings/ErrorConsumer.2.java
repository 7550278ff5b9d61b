/*
 * Discards any error from the reducer's batch stream, so a failed stream stops without any report.
 */
package app.channel.settings;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
    }
}
