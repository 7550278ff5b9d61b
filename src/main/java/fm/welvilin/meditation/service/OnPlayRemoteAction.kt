/*
 * Lambda that sends the PLAY action's name to a callback's onRemoteMediaAction.
 */
package fm.welvilin.meditation.service

import fm.welvilin.meditation.IMeditationCallback
import fm.welvilin.meditation.utils.MediaAction

val onPlayRemoteAction = { cb: IMeditationCallback ->
  cb.onRemoteMediaAction(MediaAction.PLAY.name)
}
