/*
 * Handles success from a channel upload. The emitted value must be an Episode. Its isUpdated flag
 * picks the outcome: 100 with the episode, or -1 with null. Both cases are logged.
 */
package app.live.upload.segment

import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.live.data.model.log.UploadLog
import io.reactivex.functions.Consumer

class EpisodeUploadConsumer (val onProgress: (
    progressInt: Int, objectSegment: Any?
) -> Unit) : Consumer<Any> {
    override fun accept(it: Any?) {
        val newEpisode: Episode = it as Episode
        if(newEpisode.isUpdated){
            UploadLog.d("UploadUtils","${Thread.currentThread().name} uploaded channel success ${newEpisode.isUpdated} id ${newEpisode.eid}")
            onProgress.invoke(100,newEpisode)
        } else {
            onProgress.invoke(-1,null)
            UploadLog.d("UploadUtils","${Thread.currentThread().name} uploaded channel fail")
        }
    }
}
