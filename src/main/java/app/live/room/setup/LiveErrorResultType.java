/*
 * Captures the full generic type of a live error result that holds a room start error, so Gson can
 * parse it.
 */
package app.live.room.setup;

import com.google.gson.reflect.TypeToken;

import fm.welvilin.live.model.data.room.LiveErrorResult;
import fm.welvilin.live.model.data.room.RoomStartError;

public final class LiveErrorResultType extends TypeToken<LiveErrorResult<RoomStartError>> {
}
