/*
 * Applies a tapped tag suggestion to the post being written. When perTextFlag is set, it clears
 * the tag group's edit tag and adds the suggestion as a tag. Otherwise it writes the suggestion
 * into the content editor, either over the tag under the cursor or as new text followed by a
 * space. Both paths close the search layout first and hide the suggestion list at the end.
 */
package app.community.create.listeners

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity
import fm.welvilin.audio.radio.podcast.ui.community.create.MentionEditText
import fm.welvilin.audio.radio.podcast.ui.views.tag.TagViewGroup

class TagSuggestionClickListener(private val activity: CreateOrUpdatePostActivity) : BaseQuickAdapter
.OnItemClickListener {
  override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
    // Positions outside the adapter's data return early and leave the search layout and list
    // unchanged.
    if (position < 0 || position >= activity.suggestionAdapter.getData().size) {
      return
    }
    activity.updateSearchLayout(false)
    if (activity.perTextFlag) {

      // The edit tag may be null; when present, it is emptied and its listener is told the text is
      // now empty.
      val t = activity.findViewById<TagViewGroup>(R.id.tag_group).editTag
      if (t != null) {
        t.isEditing = true
        t
            .listener
            ?.onTextChanged("")
        t.setText("")
      }
      activity.findViewById<TagViewGroup>(R.id.tag_group).addTag(activity.suggestionAdapter.getData().get
      (position) as String, 0)
    } else {
      val editView: MentionEditText = activity.findViewById(R.id.content_edit)
      val insertText: String = activity.suggestionAdapter.getData().get(position) as String
      if (editView.isSelectedInTag) {
        // Replace the tag under the cursor with the chosen suggestion
        if (editView.currentTagStart != -1 && editView.currentTagEnd != -1) {
          // Replacement starts one past currentTagStart, so the character at currentTagStart
          // stays. Example: start 3, end 6 and a 7-character suggestion replace indices 4 and 5,
          // and currentTagEnd becomes 11.
          var replaceText = editView.editableText.toString().replaceRange(editView.currentTagStart + 1, editView.currentTagEnd, insertText).toString()
          editView.currentTagEnd = editView.currentTagStart + 1 + insertText.length
          editView.setText(replaceText)
          // currentTagEnd now points just past the inserted text, so the cursor lands one
          // character after it, or at the end of the text if there is none.
          editView.setSelection(minOf(editView.currentTagEnd + 1, editView.length()))
        }

      } else {
        // An end of -1 means there is no tag to replace, so the suggestion goes at the end of the
        // text.
        if (editView.currentTagEnd == -1) {
          editView.editableText.append(insertText + " ")
        } else {
          editView.editableText.replace(editView.currentTagStart + 1, editView.currentTagEnd, insertText + " ")

        }
      }


    }

    activity.hideRecyclerView()
  }
}
