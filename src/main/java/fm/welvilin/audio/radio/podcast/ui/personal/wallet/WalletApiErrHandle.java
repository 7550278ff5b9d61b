package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import javax.inject.Inject;

import app.lifecycle.ComponentLocator;
import app.store.reducers.RootStore;
import app.toast.ToastUtils;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audiobook.radio.podcastz.R;

/**
 * Handles the result code of a wallet API call: 0 is success; any other code is an error that the
 * wallet screens stop on, shown to the user as a toast. AppComponentImpl.injectWalletApiErrHandle
 * fills rootStore and dataManager.
 */
public class WalletApiErrHandle {
    public RootStore rootStore;
    public DataManager dataManager;

    @Inject
    public WalletApiErrHandle() {
    }

    /** True when the code is an error (the caller stops), false on success. */
    public boolean handle(int code) {
        if (code == 0) {
            return false;
        }
        ToastUtils.showToastText(ComponentLocator.app.getString(R.string.wallet_request_failed, code));
        return true;
    }
}
