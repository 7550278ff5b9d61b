/*
 * An EventTransformer that also provides one MediaFocus through currentFocus and an Observable of
 * MediaFocus values through focusStream.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;

import n3.rx.flow.EventTransformer;

public interface MediaFocusSource extends EventTransformer {

    MediaFocus currentFocus();

    io.reactivex.Observable<MediaFocus> focusStream();

}
