/*
 * Watches edits in a TagTextView, keeps a leading "#" on the text and reports the in-progress name
 * through updateTag. On a newline it checks the text against tagRegex, clears the field and passes
 * addTag either the name without "#" or an empty string. The hasTag flag marks a tag that was just
 * committed.
 */
package app.tag

import android.text.Editable
import android.text.TextWatcher
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.tag.TagTextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Handles characters typed into [tagView] and turns a newline into a committed tag
 */
class TagInputWatcher(
        val tagView: TagTextView
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {

        // setText("") runs this watcher again, and hasTag being true makes that pass return.
        if (s.isEmpty() && tagView.hasTag) return

        // Blank text is rejected
        if (s.isNotEmpty() && s.isBlank()) {

            ToastUtils.show(tagView.resources.getString(R.string.ai6))
            tagView.setText("")
            return
        }

        tagView.hasTag = false

        if (!s.startsWith('#')) {
            // Inserting changes s and re-enters the watcher, which then sees "#"; for example "a"
            // becomes "#a" and leads to updateTag("a").
            s.insert(0, "#")
        }

        val text = s.toString()
        if (text.contains("\n")) {

            val tag = text.replace("\n", "")
            tagView.hasTag = true

            if (tagView.tagRegex.matcher(tag).matches()) {

                tagView.setText("")
                tagView.listener?.addTag(tag.removePrefix("#"))

            } else {

                // No toast is shown when only "#" remains, such as after pressing Enter on an
                // empty field ("#\n" becomes "#").
                if ("#" != tag.trim().toString()) ToastUtils.show(tagView.resources.getString(R.string.ai6))
                tagView.setText("")
                tagView.listener?.addTag("")
            }
        } else {

            tagView.listener?.updateTag(text.removePrefix("#"))
        }
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {}
}
