package app.core.ui;

import io.reactivex.functions.Action;

/** A finished preference save needs nothing more. */
public final class SaveSuccessConsumer implements Action {
    public static final SaveSuccessConsumer INSTANCE = new SaveSuccessConsumer();

    @Override
    public void run() {
    }
}
