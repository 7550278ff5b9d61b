/*
 * Static helpers behind the holiday theme download. They locate the holiday directory under the
 * app's files dir, read and parse config.json, keep its text in preferences, and download every
 * image URL it lists. loadConfigFromFile chains them: it reads the text, turns it into an
 * Observable of entries through loadConfigFromCache, then fetches each entry's images through
 * downloadImages, emitting one true per entry. Failures become error Observables built by the emit
 * methods. parseDate and parseConfigJson also serve HolidayRepository.loadHolidayConfig.
 */
package k.a.a.a.a.b.a.holiday;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.download.journal.FileUtils;
import app.lifecycle.ComponentLocator;
import app.util2.DownloadUtils;
import app.core.ui.AppPreferences;

import com.google.gson.internal.bind.util.ISO8601Utils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;

public class HolidayFiles {
    /**
     * Wrapped in separators so that getHolidayDir ends with one and names like config.json can be
     * appended directly.
     */
    public static final String holidayDirSuffix = File.separator + "holiday" + File.separator;

    public static String getHolidayDir() {
        String save_path = ComponentLocator.app.getFilesDir().getAbsolutePath() + holidayDirSuffix;
        return save_path;
    }

    public static boolean hasConfigFile() {
        return new File(getHolidayDir() + "config.json").exists();
    }

    /**
     * For one entry, downloads each value that starts with http into the holiday dir as name_key;
     * for example, entry bg with key light is saved as bg_light. It stops at the first bad name or
     * failed download and returns an error Observable, so the entry's remaining images are
     * skipped. Otherwise it emits true once. Null values and non-http values are ignored.
     */
    public static io.reactivex.ObservableSource downloadImages(OkHttpClient okHttpClient, Map.Entry config) throws Exception {
        String animation_name = (String) config.getKey();
        HashMap<String, String> theme_map = (HashMap) config.getValue();
        String holiday_path = getHolidayDir();
        for (Map.Entry<String, String> theme : theme_map.entrySet()) {
            if (theme != null && theme.getValue() != null && theme.getValue().startsWith("http")) {
                String file_name = new StringBuilder().append(animation_name).append("_").append(theme.getKey()).toString();
                if (!isInsideDir(holiday_path, file_name)) {
                    return io.reactivex.Observable.create(DownloadFailureEmitter.INSTANCE);
                }
                boolean has_download = DownloadUtils.downloadFile(theme.getValue(), holiday_path, file_name, okHttpClient, true);
                if (!has_download) {
                    io.reactivex.Observable o2 = io.reactivex.Observable.create(DownloadFailureEmitter.INSTANCE);
                    return o2;
                }
            }
        }
        return io.reactivex.Observable.just(Boolean.valueOf(true));
    }

    private static boolean isInsideDir(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        // Appending the separator stops a sibling such as holiday2 from passing as inside holiday.
        // Canonical paths resolve .. parts first, so a name like ../x fails the check.
        return target.getPath().startsWith(base.getPath() + File.separator);
    }

    public static io.reactivex.Observable<Boolean> loadConfigFromFile(AppPreferences prefs, OkHttpClient okHttpClient, File file) {
        if (file == null || !file.exists()) {
            return io.reactivex.Observable.create(MissingFileEmitter.INSTANCE);
        }
        return io.reactivex.Observable.just(file).map(FileContentReader.INSTANCE).flatMap(new ConfigCacheMapper(prefs)).flatMap(new ImageDownloadMapper(okHttpClient));
    }

    public static io.reactivex.ObservableSource loadConfigFromCache(AppPreferences prefs, String content) throws Exception {
        // Only the first text is kept: a non-empty holiday_config_json is not overwritten here.
        // HolidayConfigDownloader.call clears it when the URL changes.
        if (TextUtils.isEmpty(prefs.getString("holiday_config_json", null))) {
            prefs.setString("holiday_config_json", content);
        }
        HashMap<String, HashMap<String, String>> config_map = parseConfigJson(content);
        // Each map entry becomes one item, so the downstream flatMap runs once per animation name.
        if (config_map != null && config_map.size() > 0) {
            io.reactivex.Observable o = io.reactivex.Observable.fromIterable(config_map.entrySet());
            return o;
        }
        io.reactivex.Observable o2 = io.reactivex.Observable.create(ParseErrorEmitter.INSTANCE);
        return o2;
    }

    public static void emitDownloadFailure(io.reactivex.ObservableEmitter emitter) throws Exception {
        emitter.onError(new Throwable("download file faild"));
    }

    public static void emitMissingFile(io.reactivex.ObservableEmitter emitter) throws Exception {
        emitter.onError(new Throwable("file is null or not exists"));
    }

    public static void emitParseError(io.reactivex.ObservableEmitter emitter) throws Exception {
        emitter.onError(new Throwable("parse config error or null"));
    }

    public static boolean isMissing(File f) throws Exception {
        return !f.exists();
    }

    public static File toFile(String path) throws Exception {
        File file = new File(path);
        return file;
    }

    public static String toAbsolutePath(File f) throws Exception {
        String path = f.getAbsolutePath();
        return path;
    }

    public static String readFile(File file) throws Exception {
        String config = FileUtils.readText(file);
        return config;
    }

    /**
     * Tries a yyyy-MM-dd'T'HH:mm:ssXXX pattern with a colon offset first, then Gson's ISO8601Utils
     * parser. It returns null for empty input or when both attempts fail, and swallows their
     * exceptions.
     */
    public static Date parseDate(String date_string) {
        if (TextUtils.isEmpty(date_string)) {
            return null;
        }
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            date = format.parse(date_string);
        } catch (Exception e) {
            e.getMessage();
        }
        if (date != null) {
            return date;
        }
        try {
            ParsePosition pos = new ParsePosition(0);
            date = ISO8601Utils.parse(date_string, pos);
        } catch (Exception e2) {
            e2.getMessage();
        }
        return date;
    }

    /**
     * Converts a two-level JSON object into maps, mapping each top-level key to a map of its
     * fields as strings. Entries with no fields are dropped. The result is null for empty text,
     * invalid JSON, or when no entries remain.
     */
    public static HashMap<String, HashMap<String, String>> parseConfigJson(String config) {
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        HashMap<String, HashMap<String, String>> config_map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(config);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getJSONObject throws if a top-level value is not an object, and the catch below
                // then discards every entry.
                JSONObject json_item = json.getJSONObject(key);
                HashMap<String, String> item = null;
                if (json_item != null) {
                    item = new HashMap<>();
                    Iterator<String> iterator_item = json_item.keys();
                    while (iterator_item.hasNext()) {
                        String key_item = iterator_item.next();
                        // optString stores numbers and booleans in string form, so a field of 3 is
                        // kept as "3".
                        String value = json_item.optString(key_item);
                        if (value != null) {
                            item.put(key_item, value);
                        }
                    }
                    if (item.size() <= 0) {
                        item = null;
                    }
                }
                if (item != null) {
                    config_map.put(key, item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            // Clearing the map makes any parse error return null instead of a partial map.
            config_map.clear();
        }
        if (config_map.size() > 0) {
            return config_map;
        }
        return null;
    }
}
