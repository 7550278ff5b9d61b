/*
 * Handles success from a replay upload in the same way as channel uploads. The value is cast to
 * Episode, and isUpdated decides whether the callback gets 100 with the episode or -1 with null.
 * Both outcomes are logged under the replay wording.
 */
package app.live.upload.segment

import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.live.data.model.log.UploadLog
import io.reactivex.functions.Consumer

class ReplayUploadConsumer(private val onProgress: (
            progressInt: Int, objectSegment: Any?
        ) -> Unit) :Consumer<Any> {
            override fun accept(it: Any?) {
                val newEpisode: Episode = it as Episode
                if(newEpisode.isUpdated){
                    UploadLog.d("UploadUtils","${Thread.currentThread().name} uploaded replay success ${newEpisode.isUpdated} id ${newEpisode.eid}")
                    onProgress.invoke(100,newEpisode)
                } else {
                    onProgress.invoke(-1,null)
                    UploadLog.d("UploadUtils","${Thread.currentThread().name} uploaded replay fail")
                }
            }
        }
