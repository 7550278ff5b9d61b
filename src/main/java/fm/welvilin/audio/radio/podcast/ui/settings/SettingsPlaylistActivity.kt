/*
 * Reads the playlist's name from the launching intent, shows it, and keeps the page's result in
 * step with it. A rename goes through a dialog: the typed text is normalized first. It is then
 * ignored if unchanged, refused with a toast if it fails the name check or another playlist
 * already has it, and otherwise renamed in the store before the page's name and result are
 * updated.
 */
package fm.welvilin.audio.radio.podcast.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.alibaba.android.arouter.facade.annotation.Route

import app.toast.ToastUtils
import app.util2.TagNamesKt
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audiobook.radio.podcastz.R

import javax.inject.Inject

/**
 * One playlist's settings (PlaylistActivity's menu, for every playlist but the default one): its name, which the
 * row change_playlist_name renames, checked as a new playlist's name is (AllPlaylistActivity). The page's result
 * carries the playlist's name ("name") as it is when the page closes; PlaylistActivity closes when it differs.
 */
@Route(path = "/app/settings/playlist")
class SettingsPlaylistActivity : BaseSwipeActivity() {

    @Inject
    lateinit var storeHelper: StoreHelper

    var name: String? = null

    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun layoutResId(): Int = R.layout.settings_playlist

    override fun getMainScrollableView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_playlist)
        // A missing "name" extra leaves name null, and the title row then shows nothing.
        name = intent.getStringExtra("name")
        showName()
        findViewById<View>(R.id.change_playlist_name).setOnClickListener { rename() }
    }

    private fun showName() {
        findViewById<TextView>(R.id.playlist_name_title).text = name
        // The result is set again on each change, so however the page closes it returns the latest
        // name with no extra step on finish.
        setResult(Activity.RESULT_OK, Intent().putExtra("name", name))
    }

    private fun rename() {
        val dialog = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
        dialog.title(R.string.settings_playlist_rename)
        dialog.input(hintRes = R.string.a3i, prefill = name, inputType = InputType.TYPE_CLASS_TEXT, maxLength = 30) { _, text ->
            val newName = TagNamesKt.normalizeName(text.toString())
            // The branches run in order: an unchanged name does nothing, so confirming the old
            // name is never reported as a duplicate of itself.
            when {
                newName == name -> Unit
                !TagNamesKt.checkName(newName) -> ToastUtils.showToastResource(R.string.oc)
                storeHelper.getAllPlaylistNames(this).contains(newName) -> ToastUtils.showToastResource(R.string.aez)
                else -> {
                    // renamePlaylist is given the old name, so name must still hold it here; it is
                    // replaced only after the store call.
                    storeHelper.playlistStore.renamePlaylist(name!!, newName)
                    name = newName
                    showName()
                }
            }
        }
        dialog.negativeButton(R.string.cx)
        dialog.positiveButton(R.string.a0d)
        dialog.show()
    }
}
