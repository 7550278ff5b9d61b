/*
 * Dagger factory that builds a new AutoDownloadScheduler on every get(), resolving the context
 * provider and then the remote config provider and passing both straight to its constructor.
 */
package app.worker.v6;

import android.content.Context;

import app.config.remote.RemoteConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WorkerServiceFactory implements Factory {
   public final Provider<Context> context;
   public final Provider<RemoteConfigRepository> helper;

   public WorkerServiceFactory(Provider<Context> context, Provider<RemoteConfigRepository> helper) {
      this.context = context;
      this.helper = helper;
   }

   @Override
   public Object get() {
      return new AutoDownloadScheduler(this.context.get(), this.helper.get());
   }
}
