/*
 * Passes a reminder event's enabled flag, unchanged, to the activity's onReminderSwitch.
 */
package fm.welvilin.live.ui.personal

import app.playback.event.EnabledHolder as LiveReminderEvent

internal class ReminderEventCallback(private val receiver: LivePersonalActivity) : (LiveReminderEvent) -> Unit {
    override fun invoke(p1: LiveReminderEvent) {
        receiver.onReminderSwitch(p1.enabled)
    }
}
