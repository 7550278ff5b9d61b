/*
 * Lambda that sends the STOP action's name to a callback's onRemoteMediaAction.
 */
package fm.welvilin.meditation.service

import fm.welvilin.meditation.IMeditationCallback
import fm.welvilin.meditation.utils.MediaAction

val executePlayerStop = { cb: IMeditationCallback ->
  cb.onRemoteMediaAction(MediaAction.STOP.name)
}
