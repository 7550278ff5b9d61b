package app.audio.radio.podcast.core.data.player

import android.content.Context
import app.data.store.EpisodePlayer
import app.data.store.EpisodeQueue
import io.reactivex.functions.Consumer

/** Plays each queue it gets through the player, for the source and caller given. */
class PlayEpisodesConsumer(
        private val player: EpisodePlayer,
        private val context: Context,
        private val options: PlayOptions,
        private val source: String,
        private val caller: String) : Consumer<EpisodeQueue> {

    override fun accept(queue: EpisodeQueue) {
        if (queue.state.episodes.isNotEmpty()) {
            player.play(context, queue, source, caller)
        }
    }
}
