/*
 * Decides whether a holiday theme is active and keeps its files current.
 * HolidayConfigDownloader.call compares the configured URL with the one saved in preferences, then
 * clears, downloads or reloads config.json and its images on the io scheduler. It ends in
 * EmptyResult on success or EmptyAction on any error. loadHolidayConfig parses the request's
 * themeName as config JSON and maps each image URL to its expected local path. It returns an
 * enabled HolidayConfig only when every such image exists and the current time is inside the
 * optional window.
 */
package k.a.a.a.a.b.a.holiday;

import android.text.TextUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.journal.FileUtils;
import app.util2.FileDownloader;
import app.core.ui.AppPreferences;

import okhttp3.OkHttpClient;

@n3.rx.flow.annotations.Monitored
public class HolidayRepository {

    public static class ConfigStatus implements n3.rx.flow.Action {
        public boolean enabled = false;

        public ConfigStatus(boolean enable) {
            this.enabled = enable;
        }
    }

    /**
     * Emitted in place of any error by each branch of call, through onErrorReturnItem.
     */
    public static class EmptyAction implements n3.rx.flow.Action {
    }

    /**
     * Emitted for each successful item of call; the delete branch emits it even when the delete
     * returns false.
     */
    public static class EmptyResult implements n3.rx.flow.Action {
    }

    /**
     * Holds the URL to sync, the preferences and the HTTP client. call reads and writes the
     * holiday_config_url and holiday_config_json preferences, and the helpers below build its
     * stream steps.
     */
    public static class HolidayConfigDownloader implements n3.rx.flow.operators.AsyncAction {
        public OkHttpClient okHttpClient;
        public AppPreferences prefs;
        public String url;

        public HolidayConfigDownloader(AppPreferences prefs, OkHttpClient client, String url) {
            this.url = url;
            this.okHttpClient = client;
            this.prefs = prefs;
        }

        @Override
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            String old_url = this.prefs.getString("holiday_config_url", null);
            boolean update = false;
            // An empty URL turns the feature off: the three preferences are removed and the whole
            // holiday directory is deleted.
            if (TextUtils.isEmpty(this.url)) {
                this.prefs.removePref("pref_enable_holiday_theme");
                this.prefs.removePref("holiday_config_json");
                this.prefs.removePref("holiday_config_url");
                return io.reactivex.Observable.just(HolidayFiles.getHolidayDir()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(FileDeleteMapper.INSTANCE).doOnNext(IgnoreBooleanConsumer.INSTANCE).map(BooleanToEmptyResult.INSTANCE).onErrorReturnItem(new EmptyAction());
            }
            // A new URL invalidates the cached JSON text and forces a fresh download; a null saved
            // URL counts as new.
            if (!this.url.equals(old_url)) {
                this.prefs.removePref("holiday_config_json");
                this.prefs.setString("holiday_config_url", this.url);
                update = true;
            }
            // Download path: clear the directory, download config.json into it, load that file and
            // its images, then map each true to EmptyResult. The flatMaps do not delay errors and
            // have no concurrency limit.
            if (update || !HolidayFiles.hasConfigFile()) {
                String path = HolidayFiles.getHolidayDir();
                return io.reactivex.Observable.just(path).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(FileExistsChecker.INSTANCE).flatMap(new DownloadConfigMapper(this, path), false, Integer.MAX_VALUE).flatMap(new LocalHolidayLoader(this), false, Integer.MAX_VALUE).map(BooleanToEmptyResultB.INSTANCE).onErrorReturnItem(new EmptyAction());
            }
            // Same URL and config.json already present: the saved file is parsed again and the
            // image step runs again.
            File config_file = new File(HolidayFiles.getHolidayDir() + "config.json");
            return HolidayFiles.loadConfigFromFile(this.prefs, this.okHttpClient, config_file).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(BooleanToEmptyResultAlt.INSTANCE).onErrorReturnItem(new EmptyAction());
        }

        public io.reactivex.ObservableSource loadFromPath(String config_path) throws Exception {
            if (TextUtils.isEmpty(config_path)) {
                io.reactivex.Observable o2 = io.reactivex.Observable.create(DownloadErrorEmitter.INSTANCE);
                return o2;
            }
            File file = new File(config_path);
            io.reactivex.Observable o = HolidayFiles.loadConfigFromFile(this.prefs, this.okHttpClient, file);
            return o;
        }

        /**
         * A true comes from clearing the directory and starts a FileDownloader that fetches url as
         * config.json. A false yields the "delete holiday path failed" error.
         */
        public io.reactivex.ObservableSource downloadIfNeeded(String path, Boolean need_download) throws Exception {
            if (need_download.booleanValue()) {
                io.reactivex.Observable o = io.reactivex.Observable.create(new FileDownloader(path, "config.json", this.url, this.okHttpClient));
                return o;
            }
            io.reactivex.Observable a = io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe() {
                public final void a(io.reactivex.ObservableEmitter tVar) {
                    tVar.onError(new Throwable("delete holiday path failed"));
                }

                @Override
                public void subscribe(io.reactivex.ObservableEmitter tVar) {
                    a(tVar);
                }
            });
            return a;
        }

        public static void emitDownloadError(io.reactivex.ObservableEmitter emitter) throws Exception {
            emitter.onError(new Throwable("download holiday config error"));
        }

        /**
         * Returns true when the path is absent; otherwise it deletes the path and returns
         * FileUtils.delete's result.
         */
        public static Boolean checkFileExists(String path) throws Exception {
            File holiday_path = new File(path);
            if (!holiday_path.exists()) {
                return true;
            }
            return FileUtils.delete(holiday_path);
        }

        public static Boolean checkFileDeleted(String path) throws Exception {
            File holiday_path = new File(path);
            return FileUtils.delete(holiday_path);
        }
    }

    /**
     * Input to loadHolidayConfig. url must equal version, themeName carries the config JSON, and
     * forceUpdate becomes darkMode of the result.
     */
    public static class HolidayRequest implements n3.rx.flow.Action {
        public boolean forceUpdate = false;
        public String themeName;
        public String url;
        public String version;

        public HolidayRequest(String url, String name, String version, boolean forceUpdate) {
            this.url = url;
            this.themeName = name;
            this.version = version;
            this.forceUpdate = forceUpdate;
        }
    }

    public HolidayConfig loadHolidayConfig(HolidayRequest req) {
        boolean has_download;
        // Returns a disabled config, with darkMode still taken from forceUpdate, unless url is
        // non-empty and equals version, themeName is non-empty, and config.json exists. Every
        // return below also passes forceUpdate as darkMode.
        if (TextUtils.isEmpty(req.url) || !req.url.equals(req.version) || TextUtils.isEmpty(req.themeName) || !HolidayFiles.hasConfigFile()) {
            return new HolidayConfig(false, req.forceUpdate);
        }
        // The request's themeName is parsed as the config JSON; the config.json file itself is not
        // read.
        HashMap<String, HashMap<String, String>> animations2 = HolidayFiles.parseConfigJson(req.themeName);
        HashMap<String, String> themes2 = new HashMap<>();
        if (animations2 != null && animations2.size() > 0) {
            String holiday_dir = HolidayFiles.getHolidayDir();
            for (Map.Entry<String, HashMap<String, String>> animation : animations2.entrySet()) {
                String animation_name = animation.getKey();
                for (Map.Entry<String, String> theme : animation.getValue().entrySet()) {
                    // Only http values count as images. For example, animation bg whose light key
                    // holds an http URL maps that URL to <dir>bg_light, the same name
                    // downloadImages saves it under.
                    if (theme.getValue().startsWith("http")) {
                        String file_name = new StringBuilder().append(holiday_dir).append(animation_name).append("_").append(theme.getKey()).toString();
                        themes2.put(theme.getValue(), file_name);
                    }
                }
            }
        }
        // paths of the images that are not downloaded yet
        List res = (List) io.reactivex.Observable.fromIterable(themes2.values()).map(PathToFileMapper.INSTANCE).filter(FileMissingPredicate.INSTANCE).map(FilePathMapper.INSTANCE).toList().blockingGet();
        // An empty list means every image file exists, or that there were no images.
        if (res != null && res.size() > 0) {
            has_download = false;
        } else {
            has_download = true;
        }
        if (has_download) {
            if (animations2 != null) {
                // The time entry is optional; without it the config stays active.
                HashMap<String, String> time_map = animations2.get("time");
                if (time_map != null) {
                    String time_start = time_map.get("start_time");
                    String time_end = time_map.get("end_time");
                    Date date_start = HolidayFiles.parseDate(time_start);
                    Date date_end = HolidayFiles.parseDate(time_end);
                    long now = System.currentTimeMillis();
                    // only active inside the configured time window
                    if (date_start != null && date_end != null) {
                        // Both bounds are exclusive: a now equal to the start or the end disables
                        // the theme.
                        if (now <= date_start.getTime() || now >= date_end.getTime()) {
                            has_download = false;
                        }
                    } else if ((date_start != null || date_end != null) && (date_start == null ? now >= date_end.getTime() : now <= date_start.getTime())) {
                        has_download = false;
                    }
                }
            } else {
                // Reached when the JSON parsed to null; themes2 is then empty, so the image check
                // above passed with nothing to check.
                has_download = false;
            }
            if (has_download) {
                // Only this return is enabled, and it carries the parsed animations and the
                // URL-to-path themes.
                return new HolidayConfig(true, req.forceUpdate, animations2, themes2);
            }
            return new HolidayConfig(false, req.forceUpdate);
        }
        return new HolidayConfig(false, req.forceUpdate);
    }
}
