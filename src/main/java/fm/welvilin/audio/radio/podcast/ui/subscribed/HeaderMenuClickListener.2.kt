/*
 * Opens the header popup for the subscribed list and handles four actions: choosing a display
 * style, pruning the saved tag cids, choosing a sort order, and opening the channel tag settings.
 * A style or sort choice is first saved to mPreferencesManager and then pushed to
 * mObservableOptions as a new SubscribedChannelsOptions that keeps the other field from the
 * current value. The prune action writes a cid set back through the subscribed store of
 * storeHelper. Each dialog action checks again that the fragment is still attached before it uses
 * the activity.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import android.text.TextUtils
import android.view.View
import android.widget.PopupMenu
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import app.deeplink.RouteLauncher
import app.model.state.SubscribedChannelsOptions
import fm.welvilin.audio.radio.podcast.ui.personal.DisplayType
import fm.welvilin.audio.radio.podcast.ui.personal.SortType
import fm.welvilin.audiobook.radio.podcastz.R
import o3.a.s

class HeaderMenuClickListener(val fragment: MainSubscribedFragmentNew) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The popup needs the fragment's activity and context, so nothing is shown once the
        // fragment is gone or detached.
        if (fragment.activity == null || !fragment.isAdded || fragment.isDetached) {
            return
        }

        val menu = PopupMenu(fragment.context, v)
        fragment.activity!!.menuInflater.inflate(R.menu.a1, menu.menu)

        val tags = fragment.mRootStore.subscribedStatus

        // The style item is hidden only when the status exists and is empty, so a null status
        // leaves the item visible.
        if (tags != null && tags.isEmpty()) {
            menu.menu.findItem(R.id.a5k).isVisible = false
        }

        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.a5k -> {
                    // Switch view style
                    if (fragment.activity == null || !fragment.isAdded || fragment.isDetached) {
                        // The menu callback runs after onClick has returned, so attachment is
                        // checked again before the activity is dereferenced with !!.
                        return@setOnMenuItemClickListener true
                    }
                    MaterialDialog(fragment.activity!!)
                            .title(R.string.wq)
                            .listItemsSingleChoice(
                                    res = R.array.n,
                                    initialSelection = fragment.subscribedOptions.displayStyle!!
                            ) { _, index, _ ->
                                val type = DisplayType.fromIndex(index)
                                fragment.mPreferencesManager.subscribedStyle = type.value
                                // Only the style changes here, because the new options copy sortBy
                                // from the current value of mObservableOptions.
                                fragment.mObservableOptions.onNext(SubscribedChannelsOptions(fragment.mObservableOptions.g().sortBy, type))

                            }
                            .show()
                }
                R.id.aev -> {
                    // Clear up unsubscribed cids
                    val tagsStr = fragment.mPreferencesHelper.getString("pref_tags_selected", "")
                    // When no tags are saved, the else branch writes the current subscribed cids
                    // back unchanged, as a new set.
                    if(!TextUtils.isEmpty(tagsStr)) {
                        val cids = fragment.mRootStore.recordState.splitTags(tagsStr)

                        // A cid kept here must pass both NonEmptyStringPredicate and
                        // CidMembershipPredicate: it must be non-empty and already be in
                        // subscribedStatus.cids. The result becomes a HashSet.
                        val correctedCids = s.a(ArrayList(cids))
                                .a(NonEmptyStringPredicate)
                                .a(CidMembershipPredicate(fragment))
                                .e()
                                .c().toHashSet()

                        fragment.storeHelper.subscribedStore().setCids(correctedCids)
                    }
                    else {
                        val correctedCids = fragment.mRootStore.subscribedStatus.cids.toHashSet()

                        fragment.storeHelper.subscribedStore().setCids(correctedCids)
                    }
                }
                R.id.aji -> {
                    // Sort
                    if (fragment.activity == null || !fragment.isAdded || fragment.isDetached) {
                        return@setOnMenuItemClickListener true
                    }
                    MaterialDialog(fragment.activity!!)
                            .title(R.string.ad1)
                            .listItemsSingleChoice(
                                    res = R.array.m,
                                    initialSelection = fragment.subscribedOptions.sortOrder!!
                            ) { _, index, _ ->
                                val sort = SortType.fromIndex(index)
                                fragment.mPreferencesManager.subscribedSort = sort.value
                                // This works like the style case, pairing the new sort with the
                                // current uiStyle.
                                fragment.mObservableOptions.onNext(SubscribedChannelsOptions(sort, fragment.mObservableOptions.g().uiStyle))
                            }
                            .show()
                }
                R.id.am7 -> {
                    // Setting
                    fragment.analytics.tracker.track("user_action", "1_sub_settings_clk", "sub")
                    RouteLauncher.openChannelTags(false)
                }
            }
            // Returning true marks every item click as handled, including clicks on ids that match
            // no branch.
            true
        }
        menu.show()
    }
}
