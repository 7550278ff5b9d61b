/*
 * Shared stateless RxJava predicate that lets a LoadedChannelEids through only when isInitialized
 * returns true; an item of any other type fails the cast with ClassCastException.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;

import io.reactivex.functions.Predicate;

public final class ChannelEidsInitPredicate implements Predicate {
  public final static ChannelEidsInitPredicate INSTANCE;

  static {
    INSTANCE = new ChannelEidsInitPredicate();
  }

  private ChannelEidsInitPredicate() {
  }

  @Override public final boolean test(Object obj) {
    LoadedChannelEids it = (LoadedChannelEids) obj;
    return it.isInitialized();
  }
}
