/*
 * An RxJava consumer that stores each emitted SocialData on the room fragment's mSocialDate field,
 * replacing any earlier value.
 */
package app.room.fragment.listener;

import fm.welvilin.live.model.data.account.SocialData;
import fm.welvilin.live.ui.room.listener.RoomFragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SocialDataConsumer<T> implements Consumer {
    public final RoomFragment roomFragment;

    public SocialDataConsumer(RoomFragment fragment) {
        this.roomFragment = fragment;
    }

    @Override
    public void accept(Object o) {
        SocialData socialData = (SocialData) o;
        RoomFragment fragment = this.roomFragment;
        // A null item fails this check before the field is written, so mSocialDate is not set to
        // null here.
        Intrinsics.checkExpressionValueIsNotNull(socialData, "it");
        fragment.mSocialDate = socialData;
    }
}
