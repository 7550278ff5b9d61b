package app.main.rx;

import io.reactivex.functions.Consumer;

/** A failed count-down of the discover popup leaves the popup open. */
public final class CountDownErrorConsumer implements Consumer<Throwable> {
    public static final CountDownErrorConsumer instance = new CountDownErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
