/*
 * Lambda that sends PAUSE to onRemoteMediaAction, with the same effect as executePlayerPause.
 */
package fm.welvilin.meditation.service

import fm.welvilin.meditation.IMeditationCallback
import fm.welvilin.meditation.utils.MediaAction

val onPauseRemoteAction = { cb: IMeditationCallback ->
  cb.onRemoteMediaAction(MediaAction.PAUSE.name)
}
