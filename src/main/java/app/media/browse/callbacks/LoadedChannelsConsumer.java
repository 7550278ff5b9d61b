/*
 * RxJava consumer that, on each LoadedChannels value, calls MediaBrowseHelper.loadChannels with
 * its stored callback, parent id and Resources. That method sorts the channels and delivers
 * browsable items capped by the remote item limit.
 */
package app.media.browse.callbacks;

import android.content.res.Resources;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

public final class LoadedChannelsConsumer implements io.reactivex.functions.Consumer {
  private final MediaBrowseHelper loader;
  private final MediaBrowseHelper.MediaResultCallback callback;
  private final String key;
  private final Resources resources;

  public LoadedChannelsConsumer(MediaBrowseHelper loader,
      MediaBrowseHelper.MediaResultCallback callback, String key, Resources resources) {
    this.loader = loader;
    this.callback = callback;
    this.key = key;
    this.resources = resources;
  }

  @Override
  public final void accept(Object channels) throws Exception {
    // If the stored callback is null, loadChannels still sorts the channels but builds and
    // delivers nothing.
    this.loader.loadChannels(this.callback, this.key, this.resources, (LoadedChannels) channels);
  }
}
