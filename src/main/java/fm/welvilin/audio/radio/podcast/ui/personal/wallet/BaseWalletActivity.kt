package fm.welvilin.audio.radio.podcast.ui.personal.wallet

import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity

/**
 * Base of the wallet screens (WalletActivity, WalletDetailActivity): a swipe-back screen; each
 * subclass gives its layout, its scrolling view and its injection.
 */
abstract class BaseWalletActivity : BaseSwipeActivity()
