package gift.ui;

import fm.welvilin.live.model.data.room.LiveErrorResult;

/**
 * Subclassing with a concrete type argument keeps LiveErrorResult<String> readable through
 * reflection.
 */
public final class LiveErrorTypeToken extends d.k.e.b0.a<LiveErrorResult<String>> {
}
