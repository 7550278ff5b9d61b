/*
 * Stateless Rx mapping function, shared through one instance, that turns an API Result into a
 * RadioGenresResult by delegating to RadioGenresLoader.mapResult.
 */
package app.radio.query;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import io.reactivex.functions.Function;

public final class RadioGenresMapper implements Function {
    public static final RadioGenresMapper INSTANCE = new RadioGenresMapper();

    private RadioGenresMapper() {
    }

    @Override
    public final Object apply(Object it) throws Exception {
        return RadioGenresRepository.RadioGenresLoader.mapResult((Result) it);
    }
}
