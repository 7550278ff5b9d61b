/*
 * Lambda that sends STOP to onRemoteMediaAction, with the same effect as executePlayerStop.
 */
package fm.welvilin.meditation.service

import fm.welvilin.meditation.IMeditationCallback
import fm.welvilin.meditation.utils.MediaAction

val onStopRemoteAction = { cb: IMeditationCallback ->
  cb.onRemoteMediaAction(MediaAction.STOP.name)
}
