/*
 * Adapts MediaBrowseHelper.sendChannelBundle to an RxJava Consumer: the callback, parent id and
 * resources are captured at construction, and each emitted value is cast to CategoryChannelBundle
 * and forwarded with them.
 */
package k.a.a.a.a.browse;

import android.content.res.Resources;

import fm.welvilin.audio.radio.podcast.data.model.CategoryChannelBundle;

public final class CategoryChannelBundleConsumer implements io.reactivex.functions.Consumer {
    private final MediaBrowseHelper helper;
    private final MediaBrowseHelper.ResultCallback callback;
    private final String channelId;
    private final Resources resources;

    public CategoryChannelBundleConsumer(MediaBrowseHelper mediaBrowseHelper, MediaBrowseHelper.ResultCallback resultCallback, String str, Resources resources) {
        this.helper = mediaBrowseHelper;
        this.callback = resultCallback;
        this.channelId = str;
        this.resources = resources;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // A value of any other type fails with ClassCastException before the helper is reached.
        this.helper.sendChannelBundle(this.callback, this.channelId, this.resources, (CategoryChannelBundle) obj);
    }
}
