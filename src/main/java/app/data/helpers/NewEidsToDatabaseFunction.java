/*
 * Last step of each batch in PreferenceStore.getNewEidsInBatch. It takes a LoadedNewEids that
 * passed HasNewEidsPredicate and returns database.saveChannelEids over its values, which
 * flatMapSingle there subscribes to.
 */
package app.data.helpers;

import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.data.store.VarMapData;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.LoadedNewEids;

import io.reactivex.functions.Function;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class NewEidsToDatabaseFunction<T, R> implements Function {
    public final PreferenceStore helper;

    public NewEidsToDatabaseFunction(PreferenceStore preferenceStore) {
        this.helper = preferenceStore;
    }

    @Override
    public Object apply(Object obj) {
        VarMapData loadedNewEids = (LoadedNewEids) obj;
        // A null input throws here, before the database is touched.
        Intrinsics.checkParameterIsNotNull(loadedNewEids, "it");
        SyncStore database = this.helper.database;
        Collection values = loadedNewEids.values();
        Intrinsics.checkExpressionValueIsNotNull(values, "loadedNewEids.values");
        return database.saveChannelEids(values);
    }
}
