/*
 * Lambda that sends the PAUSE action's name to a callback's onRemoteMediaAction.
 */
package fm.welvilin.meditation.service

import fm.welvilin.meditation.IMeditationCallback
import fm.welvilin.meditation.utils.MediaAction

val executePlayerPause = { cb: IMeditationCallback ->
  cb.onRemoteMediaAction(MediaAction.PAUSE.name)
}
