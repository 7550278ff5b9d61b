/*
 * Holds a current value and pushes each update to a BehaviorSubject and to registered Listeners;
 * subclasses react in handle to events that Pipeline passes after the forward stages.
 */
package n3.rx.flow;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.subjects.BehaviorSubject;

public abstract class Subject<T,R> {
    public T value;
    public final R key;
    public final BehaviorSubject<T> subject;
    public final Set<Listener<T>> listeners;

    public Subject(T data, R key) {
        this.value = data;
        this.key = key;
        // New subscribers get the latest value at once, starting with data.
        this.subject = BehaviorSubject.createDefault(data);
        listeners = new HashSet<>();
    }

    public void setValue(T data) {
        value = data;
        subject.onNext(value);
        listeners.forEach(tListener -> tListener.accept(value));
    }

    public abstract void handle(Event event);

}
