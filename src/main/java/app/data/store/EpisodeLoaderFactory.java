/*
 * Dagger factory that builds an EpisodePlayer from eight injected providers. The constructor only
 * stores the providers, and nothing is resolved until get is called. Each call to get resolves
 * every provider afresh and constructs a new EpisodePlayer, so the factory itself holds no player
 * instance.
 */
package app.data.store;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Provider;

import app.player.journal.PlaybackJournal;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;

import dagger.internal.Factory;

public final class EpisodeLoaderFactory implements Factory {

	public final Provider<Context> context;
	public final Provider<RootStore> store;
	public final Provider<WelviLinPlayer> player;
	public final Provider<AppPreferences> preferences;
	public final Provider<EpisodeDownloadController> downloadController;
	public final Provider<EpisodeHelper> episodeHelper;
	public final Provider<PlaybackJournal> journal;
	public final Provider<AnalyticsLogger> analytics;


	public EpisodeLoaderFactory(Provider<Context> context, Provider<RootStore> store, Provider<WelviLinPlayer> player, Provider<AppPreferences> preferences, Provider<EpisodeDownloadController> downloadController, Provider<EpisodeHelper> episodeHelper, Provider<PlaybackJournal> journal, Provider<AnalyticsLogger> analytics) {
		this.context = context;
		this.store = store;
		this.player = player;
		this.preferences = preferences;
		this.downloadController = downloadController;
		this.episodeHelper = episodeHelper;
		this.journal = journal;
		this.analytics = analytics;
	}

	@Override
	public Object get() {
		EpisodePlayer episodePlayer;
		// Resolves the providers in declaration order and passes their values positionally to the
		// EpisodePlayer constructor; a provider that returns a new object on each call yields
		// fresh dependencies for every player built.
		episodePlayer = new EpisodePlayer(context.get(), store.get(), player.get(), preferences.get(), downloadController.get(), episodeHelper.get(), journal.get(), analytics.get());
		return episodePlayer;
	}
}
