/*
 * Keeps the theme list in ContentCache under "locker_theme_list". ThemeSource emits a ThemeStats
 * action and then a ThemeResult from the themes API, or an empty ThemeResult if the call fails.
 * refreshInstalled, given the ThemeStats, builds state from the cached list when none is held yet,
 * syncing each theme's applied flag with whether its package is installed and logging each change.
 * mergeCached folds a ThemeResult into the current state, keeps the local applied flags and
 * rewrites the cache.
 */
package app.cache.theme;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.BuildConfig;
import app.cache.ContentCache;
import app.data.AnalyticsLogger;
import app.data.ThemesResultMapper;
import app.deeplink.AppUtils;
import app.lifecycle.ComponentLocator;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.locker.model.Theme;
import fm.welvilin.locker.model.ThemeBundle;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class ThemeRepository {

    public ContentCache cache;

    public ThemeRepository(@NonNull ContentCache cache) {
        this.cache = cache;
    }

    /**
     * Merges a network result into the current state. On error, a local state that is marked
     * cached or holds data is kept, and a cached one is also flagged as an error; otherwise the
     * remote bundle continues through the merge.
     */
    public ThemeRequest mergeCached(ThemeRequest local, ThemeResult remote) {
        ThemeRequest bundle = (ThemeRequest) remote.bundle;
        if (bundle.error) {
            if (local.cached) {
                local.setError(true);
                return local;
            } else if (local.state != null) {
                return local;
            }
        }

        if (bundle.state != null && ((ThemeBundle) bundle.state).themes.size() > 0) {

            for (Theme t : ((ThemeBundle) bundle.state).themes) {
                String id = t.themeId;

                // A theme counts as new for seven days after createTime: 7*24*60*60*1000 =
                // 604,800,000 ms, so a theme created eight days ago is not new.
                t.isNew = System.currentTimeMillis() - t.createTime < 7 * 24 * 60 * 60 * 1000L;

                // applied is copied from the local theme with the same id, so a fresh list does
                // not reset it; the whole local list is scanned for each remote theme.
                if (local != null && local.state != null && ((ThemeBundle) local.state).themes.size() > 0) {
                    for (Theme ot : ((ThemeBundle) local.state).themes) {
                        if (TextUtils.equals(id, ot.themeId)) {
                            t.applied = ot.applied;
                        }
                    }
                }
            }
        }

        // The merged bundle is stored whether it came from a successful or a failed result.
        this.cache.put("locker_theme_list", bundle);

        return bundle;
    }

    /**
     * An existing state, whether cached or holding data, is only marked cached and returned.
     * Otherwise the cached list is loaded, and each theme's applied flag is set to whether a
     * package named by its themeId is installed; each change is logged as an "installed" or
     * "uninstalled" event.
     */
    public ThemeRequest refreshInstalled(ThemeRequest bundle, ThemeStats stats) {

        if (bundle.cached || bundle.state != null) {
            bundle.setCached(true);
            return bundle;
        } else {
            ThemeRequest cache = this.cache.get("locker_theme_list", ThemeRequest.class);
            if (cache != null && cache.state != null && ((ThemeBundle) cache.state).themes.size() > 0) {
                boolean update = false;
                for (Theme theme : ((ThemeBundle) cache.state).themes) {

                    boolean installed = AppUtils.isPackageInstalled(ComponentLocator.app, theme.themeId);
                    if (theme.applied != installed) {
                        if (installed) {
                            AnalyticsLogger logger = stats.analytics;
                            String packageName = theme.themeId;
                            logger.trackDailyUsageLimit("theme");
                            logger.analytics.logEvent("theme", "installed", packageName);
                        } else {
                            AnalyticsLogger logger = stats.analytics;
                            String packageName = theme.themeId;
                            logger.trackDailyUsageLimit("theme");
                            logger.analytics.logEvent("theme", "uninstalled", packageName);
                        }
                        theme.applied = installed;
                        update = true;
                    }

                    // a theme counts as new for one week after it was created
                    theme.isNew = System.currentTimeMillis() - theme.createTime < 7 * 24 * 60 * 60 * 1000L;
                }

                // The list is written back only when an applied flag changed; recomputed isNew
                // values alone do not trigger a write.
                if (update) {
                    this.cache.put("locker_theme_list", cache);
                }
            }
            // When there is no cached list, the bundle passed in is returned unchanged.
            return cache != null ? cache : bundle;

        }
    }

    public static class ThemeSource implements n3.rx.flow.operators.AsyncAction {
        public final DataManager dataManager;
        public final AnalyticsLogger analytics;

        public ThemeSource(@NonNull DataManager dataManager, @NonNull AnalyticsLogger analytics) {
            this.dataManager = dataManager;
            this.analytics = analytics;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher context) {
            // Passes 1 to getThemes unless BuildConfig.testMode is set, in which case it passes 0.
            // Any error from the call or from either mapper becomes an empty ThemeResult, so the
            // stream does not fail.
            Observable request = dataManager.welvilinApi.getThemes(!BuildConfig.testMode ? 1 : 0).map(ThemesResultMapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(ThemeMapper.INSTANCE)
                    .onErrorReturnItem(new ThemeResult());
            // ThemeStats is always the first item; concatWith subscribes to the request only after
            // it has been emitted.
            return Observable.just((n3.rx.flow.Action) new ThemeStats(this.analytics)).concatWith(request);
        }
    }

    public static class ThemeResult implements n3.rx.flow.Action {
        @NonNull
        public final ThemeRequest bundle;

        public ThemeResult(@NonNull ThemeBundle bundle) {
            this.bundle = new ThemeRequest(bundle);
        }

        /**
         * Failure form: its ThemeRequest is built with true and holds no data.
         */
        public ThemeResult() {
            this.bundle = new ThemeRequest(true);
        }
    }

    /**
     * Carries the analytics logger that refreshInstalled uses to log install changes.
     */
    public static class ThemeStats implements n3.rx.flow.Action {
        @NonNull
        public final AnalyticsLogger analytics;

        public ThemeStats(@NonNull AnalyticsLogger analytics) {
            this.analytics = analytics;
        }
    }
}
