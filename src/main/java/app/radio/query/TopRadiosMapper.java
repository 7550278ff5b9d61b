/*
 * Rx mapping function bound to one TopRadiosLoader that turns each API Result into a
 * TopRadiosResult tagged with that loader's region, category, page and page size.
 */
package app.radio.query;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import io.reactivex.functions.Function;

public final class TopRadiosMapper implements Function {
    private final TopRadiosRepository.TopRadiosLoader loader;

    public TopRadiosMapper(TopRadiosRepository.TopRadiosLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        return loader.mapResult((Result) it);
    }
}
