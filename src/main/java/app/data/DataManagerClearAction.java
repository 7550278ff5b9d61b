/*
 * Stateless RxJava Action, reachable only through INSTANCE, whose run only calls DataManager.noOp
 * and adds no behavior of its own.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

import io.reactivex.functions.Action;

public final class DataManagerClearAction implements Action {
    public static final DataManagerClearAction INSTANCE = new DataManagerClearAction();

    private DataManagerClearAction() {}

    @Override
    public final void run() throws Exception {
        DataManager.noOp();
    }
}
