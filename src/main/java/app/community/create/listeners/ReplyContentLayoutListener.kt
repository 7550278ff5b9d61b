/*
 * Runs after a layout pass to set the post editor's top padding to the quoted reply's measured
 * height plus its vertical margins and 12dp. It keeps the editor's other padding sides unchanged,
 * then unregisters itself.
 */
package app.community.create.listeners

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity
import fm.welvilin.audio.radio.podcast.ui.community.create.MentionEditText

class ReplyContentLayoutListener(private val activity: CreateOrUpdatePostActivity) : ViewTreeObserver
.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    val layoutParams = activity.findViewById<TextView>(R.id.replyPostContentView).layoutParams as ViewGroup.MarginLayoutParams

    // Push the editor's text below the quoted reply shown on top of it
    val padding = activity.findViewById<TextView>(R.id.replyPostContentView).measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin + WindowUtils.dipToPx(12)

    // With a 120px reply, 8px top and bottom margins and 12dp at 36px, the top padding becomes
    // 172px.
    activity.findViewById<MentionEditText>(R.id.content_edit).setPadding(activity.findViewById<MentionEditText>(R.id.content_edit).paddingLeft, padding, activity.findViewById<MentionEditText>(R.id.content_edit).paddingRight, activity.findViewById<MentionEditText>(R.id.content_edit).paddingBottom)

    // Unregistering stops later layout passes from recomputing the padding.
    activity.findViewById<TextView>(R.id.replyPostContentView).viewTreeObserver.removeOnGlobalLayoutListener(this)


  }

}
