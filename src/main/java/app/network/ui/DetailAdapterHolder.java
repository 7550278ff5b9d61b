/*
 * Carries the NetworkDetailActivity used as the detail adapter's listener; click handlers cast the
 * listener back to this type to reach the activity's fields.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailAdapter;

public class DetailAdapterHolder implements NetworkDetailAdapter.Listener {
    public final NetworkDetailActivity activity;

    public DetailAdapterHolder(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }
}
