/*
 * RxJava function that wraps a fetched publisher list in a PublisherListRequest through the owning
 * PublisherTrendSource, which adds its trendType.
 */
package app.network.content;

import java.util.List;

public final class NetworkTrendResultMapper implements io.reactivex.functions.Function {
    private final PublisherListLoader.PublisherTrendSource source;

    public NetworkTrendResultMapper(PublisherListLoader.PublisherTrendSource source) {
        super();
        this.source = source;
    }

    @Override
    public final Object apply(Object publishers) throws Exception {
        return this.source.toPublisherListRequest(((List) publishers));
    }
}
