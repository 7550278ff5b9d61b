/*
 * An RxJava consumer that logs when the listening-data upload finishes, at debug level.
 */
package app.service;

import app.player.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class UploadCompleteLogger
    implements Consumer<Boolean>
{

    public static final UploadCompleteLogger INSTANCE = new UploadCompleteLogger();

    @Override
    public final void accept(Boolean boolean1)
    {
        // Mask 2 turns the journal flag on, and the tag is derived from the call stack. A true
        // result logs "upload Listening data complete: true!".
        AppLogger.debugAutoTag$default(AppLogger.INSTANCE, (new StringBuilder("upload Listening data complete: ")).append(boolean1).append("!").toString(), false, 2);
    }

    public UploadCompleteLogger()
    {
    }
}
