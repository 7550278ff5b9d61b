/*
 * Discards each ProcessedResult it receives; the two shared instances are interchangeable since
 * the class holds no state and accept has no body.
 */
package app.search.listener.post;

import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult;

import io.reactivex.functions.Consumer;

public final class ProcessedResultConsumer<T> implements Consumer<ProcessedResult> {

    public static final ProcessedResultConsumer likeInstance = new ProcessedResultConsumer();
    public static final ProcessedResultConsumer unlikeInstance = new ProcessedResultConsumer();

    @Override
    public void accept(ProcessedResult processedResult) {

    }
}
