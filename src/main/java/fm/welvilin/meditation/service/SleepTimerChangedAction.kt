/*
 * Builds a callback action that passes a timer action's name and timeLeft, unchanged, to
 * onSleepTimerChanged.
 */
package fm.welvilin.meditation.service

import fm.welvilin.meditation.IMeditationCallback
import fm.welvilin.meditation.utils.TimerAction

fun sleepTimerChangedAction(action: TimerAction, timeLeft: Long) = { cb: IMeditationCallback ->
  cb.onSleepTimerChanged(action.name, timeLeft)
}
