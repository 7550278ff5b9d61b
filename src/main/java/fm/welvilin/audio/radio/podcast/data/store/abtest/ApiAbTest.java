/*
 * Keeps A/B test assignments in a concurrent string map, read from the "pref_all_ab_test"
 * preference and written out by toString in the same comma-separated "key=value" form.
 */
package fm.welvilin.audio.radio.podcast.data.store.abtest;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.ui.AppPreferences;

import io.reactivex.Observable;

import timber.log.Timber;

public class ApiAbTest extends ConcurrentHashMap<String, String> {

    public static String joinValues(String v1, String v2) throws Exception {
        return !TextUtils.isEmpty(v1) ?
                v1 + "," + v2
                : v2;
    }

    public static String toEntryString(Map.Entry<String, String> entry) throws Exception {
        return entry.getKey() + "=" + entry.getValue();
    }

    public AppPreferences mPreferencesHelper;

    public ApiAbTest(@NonNull AppPreferences preferencesHelper) {
        mPreferencesHelper = preferencesHelper;
        try {
            String abTestString =
                    preferencesHelper.getString("pref_all_ab_test", "");
            // Example: "x=1,y=2" yields x→1 and y→2; pieces such as "z" or "a=b=c" do not split
            // into exactly two parts and are skipped, as is the single empty piece from an empty
            // preference.
            String[] tests = abTestString.split(",");
            for (String test : tests) {
                String[] entries = test.split("=");
                if (entries.length == 2) this.put(entries[0], entries[1]);
            }
        } catch (Exception e) {
            // A parsing failure is logged, and entries stored before the failure stay in the map.
            Timber.e(e, "Error during ApiAbTest initialization.", new Object[0]);
        }
    }

    public ApiAbTest(ApiAbTest abTest) {
        mPreferencesHelper = abTest.mPreferencesHelper;
        // blockingForEach copies every entry on the calling thread before the constructor returns.
        Observable.fromIterable(abTest.entrySet())
                .blockingForEach(this::putEntry);

    }

    public void putEntry(Map.Entry<String, String> entry) throws Exception {
        String key = entry.getKey();
        String value = entry.getValue();

        String newValue = put(key, value);
    }

    // Serializes the entries as "key=value" pairs joined by commas
    @Override
    public String toString(){
        return (String) Observable.fromIterable(entrySet())
                .map(ApiAbTest::toEntryString)
                .reduce("", ApiAbTest::joinValues)
                .onErrorReturnItem("")
                .blockingGet();
    }

}
