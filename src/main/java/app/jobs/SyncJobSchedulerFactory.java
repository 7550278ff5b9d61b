/*
 * Dependency-injection factory that builds a new SyncJobScheduler on each get call from three
 * providers. The providers are read at get time, not when the factory is constructed, so each call
 * draws current values from all three.
 */
package app.jobs;

import android.content.Context;

import com.evernote.android.job.JobManager;

import javax.inject.Provider;

import app.config.remote.RemoteConfigRepository;

import dagger.internal.Factory;

public final class SyncJobSchedulerFactory implements Factory<SyncJobScheduler> {
    public final Provider<Context> contextProvider;
    public final Provider<JobManager> jobManagerProvider;
    public final Provider<RemoteConfigRepository> remoteConfigProvider;

    public SyncJobSchedulerFactory(Provider<Context> contextProvider, Provider<JobManager> jobManagerProvider,
                                   Provider<RemoteConfigRepository> remoteConfigProvider) {
        this.contextProvider = contextProvider;
        this.jobManagerProvider = jobManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public SyncJobScheduler get() {
        return new SyncJobScheduler(contextProvider.get(), jobManagerProvider.get(), remoteConfigProvider.get());
    }

}
