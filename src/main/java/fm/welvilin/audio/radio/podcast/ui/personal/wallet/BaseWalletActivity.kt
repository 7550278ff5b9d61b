package fm.welvilin.audio.radio.podcast.ui.personal.wallet

import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Base of the wallet screens (WalletActivity, WalletDetailActivity): a swipe-back screen; each
 * subclass gives its layout, its scrolling view and its injection.
 */
abstract class BaseWalletActivity : BaseSwipeActivity() {

    /**
     * The result code of a wallet API call: 0 is success (false); any other code is an error the
     * screen stops on (true), told to the user with a toast.
     */
    fun handleWalletError(code: Int): Boolean {
        if (code == 0) {
            return false
        }
        ToastUtils.showToastText(getString(R.string.wallet_request_failed, code))
        return true
    }

    fun handleApiError(code: Int): Boolean = handleWalletError(code)
}
