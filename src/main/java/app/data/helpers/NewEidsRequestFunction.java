/*
 * flatMap function that turns one batch of entries into one request for new episode ids. The
 * entries are copied into an ordered map, and their keys and values are joined into two strings.
 * The welvilinApi call on the store's DataManager is chosen by source. The reply is merged into
 * the store by BundleMergeConsumer, mapped by NewEidsCollector and returned as an Observable. An
 * empty batch becomes an error stream.
 */
package app.data.helpers;

import android.text.TextUtils;

import app.data.ResultToListMapper;
import app.data.ResultWMapper;
import app.deeplink.AppUtils;
import app.live.room.setup.broadcaster.CollectionUtils;

import fm.welvilin.audio.radio.podcast.data.DataManager;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class NewEidsRequestFunction<T, R> implements Function {
    public final PreferenceStore helper;
    public final String source;

    public NewEidsRequestFunction(PreferenceStore preferenceStore, String str) {
        this.helper = preferenceStore;
        this.source = str;
    }

    @Override
    public Object apply(Object obj) {
        List<? extends Map.Entry<? extends String, ? extends String>> list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "entry");
        // The map is presized to at least 16 slots, the HashMap default, however small the batch.
        int capacity = CollectionUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(list, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map<String, String> destination = new LinkedHashMap<>(capacity);
        // Insertion order follows the list; a repeated key keeps its first position but takes the
        // later value.
        for (Map.Entry<? extends String, ? extends String> element : list) {
            String key = element.getKey();
            String value = element.getValue();
            destination.put(key, value);
        }
        Map<String, String> receiver = destination;
        PreferenceStore store = this.helper;
        String src = this.source;
        if (store == null) {
            throw null;
        }
        Collection<String> keys = receiver.keySet();
        Collection<String> values = receiver.values();
        io.reactivex.Single result;
        // Only a non-empty map builds a request. For example, a batch of 3 entries sends 3 keys
        // and 3 values, paired by position because keySet and values iterate the same
        // LinkedHashMap order.
        if (keys.isEmpty() ^ true && keys.size() == values.size()) {
            String joinedKeys = AppUtils.join(",", keys);
            String joinedValues = AppUtils.join(",", values);
            DataManager dataManager = store.dataManager;
            // request time in steps of ten seconds
            String requestTime = String.valueOf(System.currentTimeMillis() / 10000);
            if (dataManager == null) {
                throw null;
            }
            // A null or empty source goes to getNewEids with ResultWMapper, and any other source
            // to getNewEidsBySource with ResultToListMapper. The steps that follow run on the io
            // scheduler.
            result = (TextUtils.isEmpty(src)
                    ? dataManager.welvilinApi.getNewEids(joinedKeys, joinedValues, requestTime).map(ResultWMapper.INSTANCE)
                    : dataManager.welvilinApi.getNewEidsBySource(joinedKeys, joinedValues, src, requestTime).map(ResultToListMapper.INSTANCE))
                    .observeOn(io.reactivex.schedulers.Schedulers.io()).doOnSuccess(new BundleMergeConsumer(store)).map(NewEidsCollector.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(result, "dataManager.getNewIds(re\u2026ult }))\n                }");
        } else {
            // The error is returned, not thrown, so it arrives as onError of this batch's
            // Observable; in the flatMap of PreferenceStore that ends the whole stream.
            IllegalArgumentException error = new IllegalArgumentException("request argument invalid when invoke getNewEids methods! please check it!");
            result = Single.error(error);
            Intrinsics.checkExpressionValueIsNotNull(result, "error(IllegalArgumentExc\u2026hods! please check it!\"))");
        }
        return result.toObservable();
    }
}
