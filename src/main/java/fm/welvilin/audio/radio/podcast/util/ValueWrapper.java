package fm.welvilin.audio.radio.podcast.util;

/**
 * Carries one value, null allowed, through a stream that takes no nulls (RxJava 2).
 */
public final class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
