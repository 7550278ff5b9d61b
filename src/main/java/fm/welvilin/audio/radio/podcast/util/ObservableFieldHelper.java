package fm.welvilin.audio.radio.podcast.util;

import app.util2.ValueChange;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Observable fields: a subject that always holds the field's latest change, starting from its
 * initial value.
 */
public final class ObservableFieldHelper {

    private ObservableFieldHelper() {
    }

    public static <T> BehaviorSubject<ValueChange<T>> create(T initial) {
        return BehaviorSubject.createDefault(new ValueChange<>(initial, null));
    }
}
