package app.search.listener.post;

import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult;

import o3.a.i0.g;

public final class ProcessedResultConsumer<T> implements g<ProcessedResult> {

    /**
     * Two separate instances of the same no-op consumer; success results are discarded either way.
     */
    public static final ProcessedResultConsumer likeInstance = new ProcessedResultConsumer();
    public static final ProcessedResultConsumer unlikeInstance = new ProcessedResultConsumer();

    @Override
    public void accept(ProcessedResult processedResult) {

    }
}
