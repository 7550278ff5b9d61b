/*
 * Builds a callback action that hands the given engine config to onConfigChanged.
 */
package fm.welvilin.meditation.service

import fm.welvilin.meditation.IMeditationCallback
import fm.welvilin.meditation.data.model.EngineConfig

fun configChangedAction(config: EngineConfig) = { cb: IMeditationCallback ->
  cb.onConfigChanged(config)
}
