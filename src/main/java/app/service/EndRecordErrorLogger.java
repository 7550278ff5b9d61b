/*
 * An RxJava error consumer that logs failures of the end-of-recording step as warnings under the
 * media service tag.
 */
package app.service;

import app.player.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class EndRecordErrorLogger
    implements Consumer<Throwable>
{

    public static final EndRecordErrorLogger INSTANCE = new EndRecordErrorLogger();

    @Override
    public final void accept(Throwable throwable)
    {
        AppLogger appLogger = AppLogger.INSTANCE;
        // Mask 8 overrides the false argument, so these warnings are also written to the playback
        // journal.
        AppLogger.warnWithThrowable$default(appLogger, "WelviLinMediaService", "endRecordListeningData error!", throwable, false, 8);
    }

    public EndRecordErrorLogger()
    {
    }
}
