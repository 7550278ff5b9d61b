/*
 * Hands received social data straight to the activity's updateSocialData.
 */
package fm.welvilin.live.ui.personal

import fm.welvilin.live.model.data.account.SocialData

internal class SocialDataCallback(private val receiver: LivePersonalActivity) : (SocialData) -> Unit {
    override fun invoke(p1: SocialData) {
        receiver.updateSocialData(p1)
    }
}
