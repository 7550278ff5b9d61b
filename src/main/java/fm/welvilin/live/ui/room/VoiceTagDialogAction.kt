/*
 * Handles confirming a voice-tag picker dialog. It reads the chosen bubbles, updates the viewed
 * user's tag views locally when that account has no voice tags, and uploads the picks as tag ids
 * when they differ from the earlier selection. The request runs on the IO scheduler, and its
 * result is handled on the main thread.
 */
package fm.welvilin.live.ui.room

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.widget.Toast

class VoiceTagDialogAction(private val dialog: LiveUserInfoDialog, private val tagList: List<String>, private val selectedList: List<String>) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
        // Inside invoke, dialog is the MaterialDialog passed in, while this.dialog is the
        // LiveUserInfoDialog from the constructor.
        val bubbleLayout = dialog.getCustomView().findViewById<BubbleLayout>(R.id.bubble_layout)
        // A bubble with null text yields an empty string, which matches no tag title below, so it
        // adds no id.
        val newList = bubbleLayout.getSelectedBubbleList().map { it.getBubbleText() ?: "" }.toList()

        val voiceTags = this.dialog.mLookUserAccount.voiceTags
        if (voiceTags == null || voiceTags.isEmpty()) {
            LiveUserInfoDialog.updateVoiceTagViews(this.dialog, tagList, newList)
        }

        // Submits whenever the picked tags differ from selectedList, added or removed. For example,
        // selected [a, b] and new [a] sends [a]; the same tags again send nothing.
        if (newList.toSet() != selectedList.toSet()) {
            // 提交服务器
            val voiceTagList = LiveUserInfoDialog.getVoiceTags(this.dialog)
            // Resolve the selected tag titles to their ids, skipping titles without a match
            val idList = newList.asSequence()
                    .map { title -> voiceTagList.firstOrNull { it.title == title }?.id }
                    .filter { it != null }
                    .toList()

            this.dialog.liveDataManager.welvilinApi.updateUserVoiceTag(hashMapOf(
                    "target_suid" to this.dialog.mLookUserInfo.suid,
                    "voice_tag_ids" to idList))
                    .map { result -> result.data }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // On success the titles are broadcast joined by ", ", so [a, b] becomes
                        // "a, b".
                        this.dialog.mLiveManager.broadcastVoiceTag(newList.joinToString(separator = ", "))
                    }, {
                        Toast.makeText(dialog.context, R.string.a2s, Toast.LENGTH_SHORT).show()
                    })
        }
        // The suid and tags are joined by commas with no spaces, so suid 7 with [a, b] gives
        // "7,a,b"; this runs whether or not an upload was sent or succeeded.
        if (this.dialog.mLookUserAccount.voiceTags == null || this.dialog.mLookUserAccount.voiceTags.isEmpty()) {
            this.dialog.mPreferencesManager.liveVoiceTag =  "${this.dialog.mLookUserInfo.suid},${newList.joinToString(separator = ",")}"
        }
    }
}
