/*
 * Handles errors from loading the audiobook list. The error is ignored when the adapter already
 * holds items. Otherwise the adapter is reset to an empty list and the activity's errorView is
 * shown as its empty view.
 */
package app.discovery.audiobook;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks.AudiobooksActivity;

import java.util.ArrayList;

import o3.a.i0.Consumer;

import p3.u.b.Intrinsics;

public final class AudiobookErrorConsumer<T> implements Consumer {
    public final AudiobooksActivity activity;

    public AudiobookErrorConsumer(AudiobooksActivity audiobooksActivity) {
        this.activity = audiobooksActivity;
    }

    @Override
    public void accept(Object object) {
        ((Throwable) object).getMessage();
        // Show the error view only when the list has nothing to display
        if (this.activity.getAudiobooksAdapter().getData() == null || this.activity.getAudiobooksAdapter().getData().size() <= 0) {
            this.activity.getAudiobooksAdapter().setNewData(new ArrayList());
            BaseQuickAdapter audiobooksAdapter = this.activity.getAudiobooksAdapter();
            View errorView = this.activity.errorView;
            if (errorView != null) {
                audiobooksAdapter.setEmptyView(errorView);
            } else {
                // A null errorView is never passed to setEmptyView; this branch ends by throwing
                // instead.
                Intrinsics.b("errorView");
                throw null;
            }
        }
    }
}
