package app.lifecycle;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.app.WelviLinLifeCycleObserver;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LifeCycleObserverFactory implements Factory {
   public final Provider<Context> contextProvider;

   public LifeCycleObserverFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      // Resolves the context on every call and returns a fresh WelviLinLifeCycleObserver each time.
      return new WelviLinLifeCycleObserver(this.contextProvider.get());
   }
}
