/*
 * An RxJava error consumer that logs failures of the start-of-recording step as warnings under the
 * media service tag.
 */
package app.service;

import app.player.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class StartRecordErrorLogger
    implements Consumer<Throwable>
{

    public static final StartRecordErrorLogger INSTANCE = new StartRecordErrorLogger();

    @Override
    public final void accept(Throwable throwable)
    {
        AppLogger appLogger = AppLogger.INSTANCE;
        // Mask 8 makes the journal flag true despite the false argument, so the warning reaches
        // the journal.
        AppLogger.warnWithThrowable$default(appLogger, "WelviLinMediaService", "startRecordListeningData error!", throwable, false, 8);
    }

    public StartRecordErrorLogger()
    {
    }
}
