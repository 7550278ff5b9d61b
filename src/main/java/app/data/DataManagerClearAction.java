package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

import o3.a.i0.a;

/**
 * Stateless, so the shared INSTANCE may be run as many times as a stream completes.
 */
public final class DataManagerClearAction implements a {
    public static final DataManagerClearAction INSTANCE = new DataManagerClearAction();

    private DataManagerClearAction() {}

    @Override
    public final void run() throws Exception {
        // Calls the no-argument overload of DataManager.a, not the one-argument or two-argument
        // forms.
        DataManager.a();
    }
}
