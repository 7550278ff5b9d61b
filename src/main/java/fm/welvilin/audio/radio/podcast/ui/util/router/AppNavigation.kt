package fm.welvilin.audio.radio.podcast.ui.util.router

import android.app.Activity
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource

/**
 * The screen moves of the episode's comment page.
 */
object AppNavigation {

    /** Opens the post editor on the episode, so the new post is a comment on it. */
    @JvmStatic
    fun gotoEpisodeDetailForAddComment(activity: Activity, episode: Episode) {
        RouteLauncher.openPostCreate(PostResource.build(episode, episode.channel), null, "episode_comment")
    }
}
