package app.util2;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Shared Rx values: the disposed Disposable that a state source with no stream of its own returns,
 * and the subjects the stores hand out.
 */
public final class AppSchedulers {

    public static final Disposable DISPOSED = Disposables.disposed();

    private AppSchedulers() {
    }

    /** A subject that replays its latest value; it starts empty when initial is null. */
    public static <T> BehaviorSubject<T> createSubject(T initial) {
        return initial == null ? BehaviorSubject.<T>create() : BehaviorSubject.createDefault(initial);
    }
}
