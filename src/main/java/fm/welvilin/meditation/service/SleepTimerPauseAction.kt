/*
 * Lambda that sends PAUSE to onRemoteMediaAction, with the same effect as onPauseRemoteAction.
 */
package fm.welvilin.meditation.service

import fm.welvilin.meditation.IMeditationCallback
import fm.welvilin.meditation.utils.MediaAction

val sleepTimerPauseAction = { cb: IMeditationCallback ->
  cb.onRemoteMediaAction(MediaAction.PAUSE.name)
}
