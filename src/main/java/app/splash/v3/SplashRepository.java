/*
 * Decides whether a splash promotion may show and keeps the cached config, files and preferences
 * in step with the remote config. checkPromo answers synchronously from stored JSON and an on-disk
 * picture. SplashConfigLoader.call builds an RxJava chain on the io scheduler: it clears stale
 * state, downloads config.json, parses the campaign, then downloads its picture, with the small
 * mapper and emitter classes supplying each step. The preference keys splash_promo_version and
 * splash_config_json carry state between runs. Any chain built here ends in DisabledResult, or in
 * FallbackResult on error.
 */
package app.splash.v3;

import android.text.TextUtils;

import app.core.ui.AppPreferences;
import app.util2.DownloadUtils;

import fm.welvilin.audio.radio.podcast.data.model.splash.Campaign;

import java.util.HashMap;

import io.reactivex.internal.operators.observable.ObservableSwitchIfEmpty;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import okhttp3.OkHttpClient;

@n3.rx.flow.annotations.Monitored
public class SplashRepository {

    /**
     * Returns enabled only when every check passes: the config is enabled and premium enough, its
     * version equals params.version, the campaign parses with that same version, and the picture
     * file exists. E.g. config ver "7", params.version "7", campaign ver "7" and splash/7pic
     * present give a true result carrying the campaign. Any failed check gives
     * CampaignResult(false).
     */
    public CampaignResult checkPromo(RequestParams params) {
        HashMap<String, Object> json;
        String version;
        Boolean enabled;
        boolean premium;
        if (TextUtils.isEmpty(params.configJson) || TextUtils.isEmpty(params.campaignJson) || TextUtils.isEmpty(params.version)) {
            return new CampaignResult(false);
        }
        // parseConfigMap gives null only for malformed JSON; otherwise all four keys are present,
        // with enable and premium defaulting to false.
        json = SplashUtils.parseConfigMap(params.configJson);
        if (json == null) {
            return new CampaignResult(false);
        }
        enabled = (Boolean) json.get("enable");
        version = (String) json.get("ver");
        // premium is always stored as a Boolean by parseConfigMap, so this unboxing does not
        // throw.
        premium = (Boolean) json.get("premium");
        if (params.requirePremium && !premium) {
            return new CampaignResult(false);
        }
        // version is null when the config lacks ver; calling equals on params.version, which is
        // non-empty here, keeps this from throwing.
        if (enabled && params.version.equals(version)) {
            Campaign campaign = SplashUtils.parseCampaign(params.campaignJson);
            if (campaign != null && version.equals(campaign.getVersion()) && SplashUtils.getPicFile(version).exists()) {
                return new CampaignResult(true, campaign, premium);
            }
        }
        return new CampaignResult(false);
    }

    /**
     * Async action that runs the download pipeline. Its methods are also the step bodies the
     * mapper and emitter classes call, all sharing client, store and configJson.
     */
    public static class SplashConfigLoader implements n3.rx.flow.operators.AsyncAction {
        public OkHttpClient client;
        public AppPreferences store;
        public String configJson;

        public SplashConfigLoader(OkHttpClient client, AppPreferences store, String configJson) {
            this.client = client;
            this.store = store;
            this.configJson = configJson;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            if (TextUtils.isEmpty(configJson)) {
                return Observable.just(new DisabledResult());
            }
            // Read before any step runs, so later steps compare against the version stored by an
            // earlier run.
            String localVer = this.store.getString("splash_promo_version", null);
            HashMap<String, Object> params = SplashUtils.parseConfigMap(configJson);
            if (params == null) {
                return Observable.just(new DisabledResult());
            }
            Boolean enabled = (Boolean) params.get("enable");
            String remoteUrl = (String) params.get("url");
            String remoteVer = (String) params.get("ver");
            boolean premium = (Boolean) params.get("premium");
            // markPremiumInfoChecked is called before premium is tested, so it runs on every call
            // that reaches this line.
            if (store.markPremiumInfoChecked() && !premium) {
                return Observable.just(new DisabledResult());
            }
            // The seed is true when the config has no URL; refreshConfig turns true into an error
            // after wiping the splash dir and prefs. A false seed passes on to ShowPredicate,
            // which needs enabled and a non-empty remoteVer. A value that survives then fetches
            // config.json if needed, reads it, parses the campaign and downloads its picture.
            Observable source = Observable.just(Boolean.valueOf(TextUtils.isEmpty(remoteUrl)))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap(new ConfigFetchMapper(this), false, Integer.MAX_VALUE)
                    .filter(new ShowPredicate(enabled, remoteVer))
                    .map(new PromoVersionMapper(this, localVer, remoteVer, remoteUrl))
                    .map(ConfigReadMapper.INSTANCE)
                    .flatMap(new SplashVersionMapper(this, remoteVer), false, Integer.MAX_VALUE)
                    .map(new PictureDownloadMapper(this, remoteVer));
            // Emitted when ShowPredicate filters out the only value, so a disabled promo still
            // completes with one item.
            Observable fallback = Observable.just(Boolean.valueOf(false));
            // A source built by just is never null, so this check passes.
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(fallback, "other is null");
            // Every item becomes DisabledResult, whether or not the picture download succeeded.
            // Any error from the chain, including each emitter's error, becomes FallbackResult.
            return new ObservableSwitchIfEmpty<>(source, fallback)
                    .map(DiscardMapper.INSTANCE)
                    .onErrorReturnItem(new FallbackResult());
        }

        /**
         * expired is true when the config URL is empty. False is re-emitted as is; true deletes
         * the cached files and prefs and then fails.
         */
        public ObservableSource refreshConfig(Boolean expired) throws Exception {
            if (!expired) {
                return Observable.just(expired);
            }
            SplashUtils.deleteSplashDir();
            clearPromoPrefs();
            return Observable.create(ConfigUrlEmitter.INSTANCE);
        }

        /**
         * Stores the text before parsing, so splash_config_json holds it even when parsing or the
         * version check then fails.
         */
        public ObservableSource parseConfig(String remoteVer, String jsonStr) throws Exception {
            if (TextUtils.isEmpty(jsonStr)) {
                return Observable.create(SplashJsonNullEmitter.INSTANCE);
            }
            this.store.setString("splash_config_json", jsonStr);
            Campaign campaign = SplashUtils.parseCampaign(jsonStr);
            if (campaign == null) {
                timber.log.Timber.e("parse splash config error", new Object[0]);
                return Observable.create(ParseErrorEmitter.INSTANCE);
            } else if (remoteVer.equals(campaign.getVersion())) {
                return Observable.just(campaign);
            } else {
                return Observable.create(VersionMismatchEmitter.INSTANCE);
            }
        }

        /**
         * Returns false without downloading when client is null or the campaign has no picture
         * URL.
         */
        public Boolean downloadPicture(String remoteVer, Campaign campaign) throws Exception {
            return SplashUtils.downloadPic(client, remoteVer, campaign.getPicture());
        }

        /**
         * Removes the stored version and config JSON plus the click count, show count and last
         * show time, so a new version starts with none of them.
         */
        public final void clearPromoPrefs() {
            store.removePref("splash_promo_version");
            store.removePref("splash_config_json");
            store.removePref("splash_click_count");
            store.removePref("splash_show_count");
            store.removePref("splash_last_show_time");
        }

        /**
         * True becomes the on-disk config text, or "" if reading fails; false becomes "", which
         * parseConfig turns into an error.
         */
        public static String readConfig(Boolean expired) throws Exception {
            return expired ? SplashUtils.readConfigFile() : "";
        }

        /**
         * url receives the remote version from ShowPredicate, and downloaded is the value
         * refreshConfig passes on, false on this path. A null enabled counts as disabled.
         */
        public static boolean canShowPromo(Boolean enabled, String url, Boolean downloaded) throws Exception {
            return !downloaded && (enabled != null && enabled) && !TextUtils.isEmpty(url);
        }

        public static void emitMissingUrl(ObservableEmitter emitter) throws Exception {
            emitter.onError(new Throwable("config url is null"));
        }

        public static void emitParseError(ObservableEmitter emitter) throws Exception {
            emitter.onError(new Throwable("parse splash config error"));
        }

        public static void emitNullConfig(ObservableEmitter emitter) throws Exception {
            emitter.onError(new Throwable("splash config json is null"));
        }

        public static void emitVersionMismatch(ObservableEmitter emitter) throws Exception {
            emitter.onError(new Throwable("remote config version is not the same splash config file"));
        }

        /**
         * stashed is not read. With no stored version, the remote one is saved. A different stored
         * version clears prefs and the splash dir first, returning false if the deletion fails.
         * E.g. local "6" and remote "7": prefs are cleared, the dir is deleted, "7" is stored and
         * config.json is fetched.
         */
        public Boolean ensureDownloaded(String localVer, String remoteVer, String remoteUrl, Boolean stashed) throws Exception {
            boolean fileDownloaded = false;
            if (TextUtils.isEmpty(localVer)) {
                this.store.setString("splash_promo_version", remoteVer);
            } else if (!remoteVer.equals(localVer)) {
                clearPromoPrefs();
                if (!SplashUtils.deleteSplashDir()) {
                    return false;
                }
                this.store.setString("splash_promo_version", remoteVer);
            }
            // When the file is missing, the result is false if there is no client or URL, or if
            // the download fails; an existing file gives true.
            if (!SplashUtils.getConfigFile().exists()) {
                if (this.client != null && !TextUtils.isEmpty(remoteUrl)) {
                    fileDownloaded = DownloadUtils.downloadFile(remoteUrl, SplashUtils.getSplashDir(), "config.json", this.client, false);
                }
                return fileDownloaded;
            }
            return true;
        }
    }

    /**
     * Inputs to checkPromo; requirePremium makes a non-premium config count as disabled.
     */
    public static class RequestParams implements n3.rx.flow.Action {
        public String campaignJson;
        public String configJson;
        public boolean requirePremium = false;
        public String version;

        public RequestParams(String version, String campaignJson, boolean requirePremium, String configJson) {
            this.version = version;
            this.campaignJson = campaignJson;
            this.requirePremium = requirePremium;
            this.configJson = configJson;
        }
    }

    /**
     * Marker action produced by each early exit and each run that completes normally.
     */
    public static class DisabledResult implements n3.rx.flow.Action {
    }

    /**
     * Marker action that replaces any error raised by the pipeline.
     */
    public static class FallbackResult implements n3.rx.flow.Action {
    }
}
