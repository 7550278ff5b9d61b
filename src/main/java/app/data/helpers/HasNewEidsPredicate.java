/*
 * Predicate used by PreferenceStore to drop batch results that bring nothing new. A LoadedNewEids
 * passes only when at least one of its ChannelNewEidResult values has a non-empty
 * getNewEidEpisodes list.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;
import fm.welvilin.audio.radio.podcast.data.store.VarMapData;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.LoadedNewEids;

import io.reactivex.functions.Predicate;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class HasNewEidsPredicate<T> implements Predicate {
    public static final HasNewEidsPredicate INSTANCE = new HasNewEidsPredicate<>();

    @Override
    public boolean test(Object obj) {
        Object element;
        VarMapData loadedNewEids = (LoadedNewEids) obj;
        Intrinsics.checkParameterIsNotNull(loadedNewEids, "loadedNewEids");
        Iterable values = loadedNewEids.values();
        Intrinsics.checkExpressionValueIsNotNull(values, "loadedNewEids.values");
        Iterator iterator = values.iterator();
        // Linear scan that stops at the first value with new episodes. element ends as that value,
        // or as null once the iterator runs out, so an empty map yields false.
        while (true) {
            if (iterator.hasNext()) {
                element = iterator.next();
                if (!((ChannelNewEidResult) element).getNewEidEpisodes().isEmpty()) {
                    break;
                }
            } else {
                element = null;
                break;
            }
        }
        if (element != null) {
            return true;
        }
        return false;
    }
}
