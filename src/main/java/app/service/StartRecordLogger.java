/*
 * An RxJava consumer that logs the result of starting a listening record, together with the mode,
 * episode id and source captured at construction.
 */
package app.service;

import app.player.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class StartRecordLogger
    implements Consumer<String>
{

    public final String eid;
    public final int mode;
    public final String source;

    public StartRecordLogger(int i, String s, String s1)
    {
        mode = i;
        eid = s;
        source = s1;
    }

    @Override
    public final void accept(String s)
    {
        AppLogger appLogger = AppLogger.INSTANCE;
        StringBuilder stringbuilder = (new StringBuilder("startRecordListeningData(")).append(mode).append(", ").append(eid).append(", ");
        // With mode 1, eid "e1", source "list" and result "ok", the text is
        // "startRecordListeningData(1, e1, list): ok", logged at debug and journaled.
        String message = stringbuilder.append(source).append("): ").append(s).toString();
        appLogger.debug("WelviLinMediaService", message, true);
    }
}
