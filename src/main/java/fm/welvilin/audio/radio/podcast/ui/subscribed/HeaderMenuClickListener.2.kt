package fm.welvilin.audio.radio.podcast.ui.subscribed

import android.text.TextUtils
import android.view.View
import android.widget.PopupMenu

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice

import app.model.state.SubscribedChannelsOptions
import fm.welvilin.audio.radio.podcast.ui.personal.DisplayType
import fm.welvilin.audio.radio.podcast.ui.personal.SortType
import app.deeplink.RouteLauncher
import fm.welvilin.audiobook.radio.podcastz.R

import io.reactivex.Observable

class HeaderMenuClickListener(val fragment: MainSubscribedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The popup needs a live activity, so clicks are ignored once the fragment is not added or
        // is detached.
        if (fragment.activity != null && fragment.isAdded && !fragment.isDetached) {
            val menu = PopupMenu(fragment.context, v)
            fragment.activity!!.menuInflater.inflate(R.menu.a1, menu.menu)

            // Without subscribed channels the display type entry is hidden
            val statusMap = fragment.mRootStore.subscribedStatus
            // A null status map leaves the entry visible. Only a known, empty map hides it.
            if (statusMap != null && statusMap.isEmpty()) {
                val item = menu.menu.findItem(R.id.a5k)
                item.isVisible = false
            }

            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.am7 -> {
                        fragment.mStatistics.tracker.logEvent("user_action", "1_sub_settings_clk", "sub")
                        RouteLauncher.openChannelTags(false)
                    }
                    R.id.aev -> {
                        // An empty saved tag string means no tag filter, so every subscribed cid
                        // is used.
                        val savedTags = fragment.mPreferencesHelper.getString("pref_tags_selected", "")
                        if (!android.text.TextUtils.isEmpty(savedTags)) {
                            val tagsSet = fragment.mRootStore.recordState.getCidsByTags(savedTags)
                            // Keeps only the non-empty cids from the tag lookup that are still
                            // subscribed. blockingGet runs this synchronously on the click thread.
                            val intersection = HashSet(Observable.fromIterable(ArrayList(tagsSet))
                                    .filter { tag -> !android.text.TextUtils.isEmpty(tag) }
                                    .filter { tag -> fragment.mRootStore.subscribedStatus.cids.contains(tag) }
                                    .toList().blockingGet())
                            fragment.storeHelper.subscribedChannels().update(intersection)
                        } else {
                            val cids = HashSet(fragment.mRootStore.subscribedStatus.cids)
                            fragment.storeHelper.subscribedChannels().update(cids)
                        }
                    }
                    R.id.a5k -> {
                        // Checked again because the item is picked later than onClick, and the
                        // fragment may have detached while the menu was open.
                        if (fragment.activity != null && fragment.isAdded && !fragment.isDetached) {
                            val dialog = MaterialDialog(fragment.activity!!, MaterialDialog.DEFAULT_BEHAVIOR)
                            dialog.title(R.string.wq)
                            // displayTypeIndex() must not return null here, or the !! throws.
                            dialog.listItemsSingleChoice(R.array.n, initialSelection = fragment.subscribedPreferences().displayTypeIndex()!!)
                            { _, index, _ ->
                                val mDisplayType = fragment.mPreferencesManager
                                val displayType = DisplayType.fromIndex(index)
                                val displayTypeValue = displayType.value
                                mDisplayType.subscribedStyle = displayTypeValue
                                // Persists the style first, then emits options that keep the
                                // current sort. mObservableOptions must already hold a value.
                                fragment.mObservableOptions.onNext(SubscribedChannelsOptions(fragment.mObservableOptions.value!!.sortBy, displayType))
                            }
                            dialog.show()
                        }
                    }
                    R.id.aji -> {
                        if (fragment.activity != null && fragment.isAdded && !fragment.isDetached) {
                            val dialog = MaterialDialog(fragment.activity!!, MaterialDialog.DEFAULT_BEHAVIOR)
                            dialog.title(R.string.ad1)
                            // sortTypeIndex() must not return null here, or the !! throws.
                            dialog.listItemsSingleChoice(R.array.m, initialSelection = fragment.subscribedPreferences().sortTypeIndex()!!)
                            { _, index, _ ->
                                val mSortType = fragment.mPreferencesManager
                                val sortType = SortType.fromIndex(index)
                                val sortTypeValue = sortType.value
                                mSortType.subscribedSort = sortTypeValue
                                // Keeps the current display style and swaps in the new sort.
                                // mObservableOptions must already hold a value.
                                fragment.mObservableOptions.onNext(SubscribedChannelsOptions(sortType, fragment.mObservableOptions.value!!.uiStyle))

                            }
                            dialog.show()
                        }
                    }
                }
                // Every item, including unmatched ids, is reported as handled.
                return@setOnMenuItemClickListener true
            }
            menu.show()
        }
    }
}
