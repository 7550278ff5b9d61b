/*
 * Opens the channel payment page for a channel and optional promo code, usable as a two-argument
 * function value.
 */
package fm.welvilin.audio.radio.podcast.ui.personal

import fm.welvilin.audio.radio.podcast.data.iap.PromoCodeInfo
import fm.welvilin.audio.radio.podcast.data.model.Channel

import app.deeplink.RouteLauncher

object ChannelPaymentClickHandler : (Channel?, PromoCodeInfo?) -> Unit {
    override fun invoke(
        channel: Channel?,
        promoCodeInfo: PromoCodeInfo?) {
        // Both trailing string arguments are always passed empty.
        RouteLauncher.openChannelPaymentPage(channel, promoCodeInfo, "", "")
    }
}
