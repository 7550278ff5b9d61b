package n3.rx.flow;

import io.reactivex.Observable;

/**
 * An atomic transformation function for an event in our rx streams
 */
public interface EventTransformer {

    /**
     * Transforms an event into an Observable
     * @param event the event currently flowing on the stream
     * @return an Observable stream
     */
    Observable<Event> transform(Event event);
}
