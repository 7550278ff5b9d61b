/*
 * RxJava action that calls the owning SettingsFragment's saveCurrentTime when the stream it is
 * attached to completes.
 */
package app.settings.listeners;

import io.reactivex.functions.Action;

public final class CompletionActionListener implements Action {
    private final SettingsFragment owner;

    public CompletionActionListener(SettingsFragment owner) {

        super();
        this.owner = owner;
    }

    @Override
    public final void run() throws Exception {
        owner.saveCurrentTime();
    }
}
