/*
 * RxJava consumer that hands each LoadedChannels emission to WazeBrowserHelper.loadChannels,
 * together with the listener, media id prefix and Resources fixed at construction.
 */
package k.a.a.a.a.waze;

import android.content.res.Resources;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import io.reactivex.functions.Consumer;

public final class ChannelsLoadedConsumer implements Consumer<LoadedChannels> {
  private final WazeBrowserHelper helper;
  private final WazeBrowserHelper.ChannelLoadListener callback;
  private final String mediaIdPrefix;
  private final Resources resources;

  public ChannelsLoadedConsumer(WazeBrowserHelper helper, WazeBrowserHelper.ChannelLoadListener callback, String mediaIdPrefix, Resources resources) {
    this.helper = helper;
    this.callback = callback;
    this.mediaIdPrefix = mediaIdPrefix;
    this.resources = resources;
  }

  @Override
  public final void accept(LoadedChannels it) throws Exception {
    // Anything loadChannels throws leaves accept and goes back to RxJava.
    helper.loadChannels(callback, this.mediaIdPrefix, this.resources, it);
  }
}
