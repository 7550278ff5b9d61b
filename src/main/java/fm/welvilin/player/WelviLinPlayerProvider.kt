/*
 * Serves the player's current playlist as a read-only, two-column cursor of key and episode JSON.
 * query matches the URI as either the whole list or one numeric index. On first use it injects the
 * player and Gson through the app component. It then turns each episode into a row, dropping
 * episodes that yield no JSON. Insert, update, delete and getType do nothing.
 */
package fm.welvilin.player

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.text.TextUtils

import com.google.gson.Gson

import app.lifecycle.ComponentLocator
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode
import app.playback.player.Episode2 as IEpisode
import app.player.util.LogFormatter

import io.reactivex.functions.Consumer as g
import io.reactivex.functions.Predicate as j
import io.reactivex.Observable as s

import javax.inject.Inject

/**
 * Exposes the current playlist as rows of ("eid-<id>", episode JSON).
 */
class WelviLinPlayerProvider : ContentProvider() {

    private val TAG = "WelviLinPlayerProvider"

    companion object {
        var authority: String = "fm.welvilin.player"
        var itemCode = 1000
        var listCode = 1001

        var playlistPath: String = "playlist"

        /**
         * The apply block reads authority and playlistPath once, when the companion is
         * initialized, so later changes to those vars do not reach the matcher. "#" accepts only a
         * digit segment.
         */
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(authority, "$playlistPath/#", itemCode)
            addURI(authority, playlistPath, listCode)
        }
    }

    @Inject
    internal lateinit var mWelviLinPlayer: WelviLinPlayer

    @Inject
    internal lateinit var mGson: Gson


    /**
     * Rejects the empty arrays that toEpisodeRow returns for episodes it cannot serialize.
     */
    private class NonEmptyRowFilter : j<Array<String>> {
        override fun test(t: Array<String>): Boolean = t.isNotEmpty()

        companion object {
            val instance: NonEmptyRowFilter = NonEmptyRowFilter()
        }
    }

    private class RowAdder(private val cursor: MatrixCursor) : g<Array<String>> {
        override fun accept(t: Array<String>) {
            cursor.addRow(t)
        }
    }

    override fun onCreate(): Boolean {
        LogFormatter.format(TAG, "onCreate")
        return false
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? {

        val cursor = MatrixCursor(arrayOf("key", "value"))

        val code = uriMatcher.match(uri)

        // Injection is deferred to the first query. If the component is still unavailable, the
        // caller gets null rather than an empty cursor.
        if (!::mWelviLinPlayer.isInitialized) {
            inject()
            if (!::mWelviLinPlayer.isInitialized) return null
        }

        val playlist = mWelviLinPlayer.getEpisodeList()
                ?: return null

        try {
            when (code) {
                listCode -> {

                    // blockingSubscribe runs the whole chain on the calling thread, so every row
                    // is in the cursor before it is returned.
                    s.fromIterable(playlist)
                            .map f@{ episode: IEpisode ->
                                return@f episode.toEpisodeRow()
                            }.filter(NonEmptyRowFilter.instance)
                            .doOnNext(RowAdder(cursor))
                            .blockingSubscribe()

                    return cursor
                }
                itemCode -> {

                    val index = uri.pathSegments[1].toInt()

                    if (index < playlist.size) {
                        val episode = playlist[index].toEpisodeRow()
                        if (episode.isNotEmpty()) {
                            cursor.addRow(episode)
                        }
                    }

                    return cursor
                }
                else -> return null
            }
        } catch (e: Throwable) {
            // Any failure, including a bad index or a serialization error, ends in null rather
            // than a partial cursor.
            return null
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    private fun inject() {
        val appComponent = ComponentLocator.getComponent()
        if (appComponent != null) {
            appComponent.inject(this)
        } else {
            LogFormatter.format(TAG, "inject error!")
        }
    }

    /**
     * An Episode is serialized as is, and a RadioEpisode is first converted with toProxyEpisode.
     * Any other type gives an empty JSON string, and so an empty row that callers skip.
     */
    private fun IEpisode.toEpisodeRow(): Array<String> {

        if (!::mGson.isInitialized) {
            inject()
        }

        val episodeJson = when (this) {
            is Episode -> mGson.toJson(this)
            is RadioEpisode -> mGson.toJson(this.toProxyEpisode())
            else -> ""
        }
        return if (TextUtils.isEmpty(episodeJson)) {
            arrayOf()
        } else {
            arrayOf("eid-${this.eid}", episodeJson)
        }
    }
}
