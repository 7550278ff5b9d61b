/*
 * An RxJava filter on Long emissions that lets an item through only while the root store's account
 * reports a real login; otherwise the item is dropped.
 */
package app.room.fragment.listener;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.live.ui.room.listener.RoomFragment;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class LoggedInPredicate<T> implements Predicate {
    public final RoomFragment roomFragment;

    public LoggedInPredicate(RoomFragment fragment) {
        this.roomFragment = fragment;
    }

    @Override
    public boolean test(Object o) {
        // The cast fails with ClassCastException for a non-Long item; the value is otherwise
        // unused.
        Intrinsics.d((Long) o, "it");
        Account account = this.roomFragment.getRootStore().getAccount();
        Intrinsics.a(account, "mRootStore.account");
        return account.isRealLogin();
    }
}
