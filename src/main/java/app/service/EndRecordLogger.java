/*
 * An RxJava consumer that logs the outcome of the end-of-recording step at debug level and copies
 * it to the journal.
 */
package app.service;

import app.player.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class EndRecordLogger
    implements Consumer<Boolean>
{

    public static final EndRecordLogger INSTANCE = new EndRecordLogger();

    @Override
    public final void accept(Boolean boolean1)
    {
        AppLogger appLogger = AppLogger.INSTANCE;
        StringBuilder stringbuilder = (new StringBuilder()).append("endRecordListeningData ");
        // true gives "endRecordListeningData success" and false gives "endRecordListeningData
        // error". Unboxing means a null value throws.
        appLogger.debug("WelviLinMediaService", stringbuilder.append(boolean1.booleanValue() ? "success" : "error").toString(), true);
    }

    public EndRecordLogger()
    {
    }
}
