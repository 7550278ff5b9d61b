/*
 * A shared RxJava error consumer that casts each value to Throwable and prints its stack trace.
 */
package app.room.fragment.listener;

import io.reactivex.functions.Consumer;

public final class VoiceCallStackTraceConsumer<T> implements Consumer {
    public static final VoiceCallStackTraceConsumer INSTANCE = new VoiceCallStackTraceConsumer();

    @Override
    public void accept(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
