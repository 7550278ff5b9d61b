/*
 * A shared stateless consumer that passes each emitted object, cast to Result, to the fragment's
 * static checkResult, so it needs no fragment instance.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public static final ResultConsumer INSTANCE = new ResultConsumer();

    private ResultConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        SearchChannelsFragment.checkResult((Result) obj);
    }
}
