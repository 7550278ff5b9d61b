/*
 * Captures LiveErrorResult<String> for Gson, whose type arguments survive at runtime only through
 * a subclass.
 */
package gift.ui;

import fm.welvilin.live.model.data.room.LiveErrorResult;

public final class LiveErrorTypeToken extends com.google.gson.reflect.TypeToken<LiveErrorResult<String>> {
}
