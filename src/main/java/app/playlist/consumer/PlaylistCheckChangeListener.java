/*
 * Checkbox listener that keeps a share adapter's list of selected playlist names in step with each
 * checkbox, reading the name from the view's tag, then fires the adapter's change callback if one
 * is set.
 */
package app.playlist.consumer;

import android.text.TextUtils;
import android.widget.CompoundButton;

import fm.welvilin.audio.radio.podcast.ui.personal.playlist.EpisodesShareAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PlaylistCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final EpisodesShareAdapter adapter;
    
    public PlaylistCheckChangeListener(EpisodesShareAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        Object tag = view.getTag();
        // A tag that is not a String counts as missing; missing or empty names return before the
        // list or the callback is touched.
        if (!(tag instanceof String)) {
            tag = null;
        }
        String playlistName = (String) tag;
        if (TextUtils.isEmpty(playlistName)) {
            return;
        }
        if (isChecked) {
            // The contains check stops duplicates, so checking the same name twice adds it once.
            if (!kotlin.collections.CollectionsKt.contains((Iterable) adapter.selectedList, (Object) playlistName)) {
                adapter.selectedList.add(playlistName);
            }
        } else {
            adapter.selectedList.remove(playlistName);
        }
        
        // The callback is optional; when it is null the selection still changes but nothing is
        // notified.
        Function0<Unit> callback = adapter.onSelectChanagCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
