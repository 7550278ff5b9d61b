/*
 * Applies boolean updates to the personal fragment's views as an RxJava consumer, with the index
 * choosing which views change. Index 0 switches between the two wallet views, and index 1 shows or
 * hides the listening stats card.
 */
package fm.welvilin.audio.radio.podcast.ui.personal

import android.view.View

import fm.welvilin.audio.radio.podcast.BuildConfig

import kotlinx.android.synthetic.main.fragment_personal.*

import io.reactivex.functions.Consumer as g

class WalletVisibilityUpdater<T>(
    private val index: Int,
    private val fragment: PersonalFragment) : g<T> {
    override fun accept(it: T) {
        when (index) {
            0 -> {
                val walletEnable = it as Boolean
                // When the build flag is off, both wallet views stay hidden whatever the value;
                // when it is on, exactly one of the two is visible.
                if (BuildConfig.supportGooglePay) {
                    fragment.wallet_layout.visibility =
                        if (walletEnable) View.VISIBLE else View.GONE
                    fragment.wallet2.visibility =
                        if (walletEnable) View.GONE else View.VISIBLE
                } else {
                    fragment.wallet_layout.visibility = View.GONE
                    fragment.wallet2.visibility = View.GONE
                }
            }
            1 -> {
                val enable = it as Boolean
                fragment.listen_stats_card_view.visibility =
                    if (enable) View.VISIBLE else View.GONE
            }
            else -> throw NullPointerException()
        }
    }
}
