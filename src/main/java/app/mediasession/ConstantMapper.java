/*
 * Maps every Long it receives, such as a timer tick, to the one Handler.Value given at
 * construction; the input itself is never read.
 */
package app.mediasession;

import io.reactivex.functions.Function;

public final class ConstantMapper implements Function<Long, MediaSessionConnector.Handler.Value> {
    private final MediaSessionConnector.Handler.Value value;

    public ConstantMapper(MediaSessionConnector.Handler.Value value) {
        this.value = value;
    }

    @Override
    public MediaSessionConnector.Handler.Value apply(Long param1Long) {
        Long it = param1Long;
        return value;
    }
}
