/*
 * Click handler for one row in the broadcaster's voice-call list, bound to one adapter, one list
 * item and one view holder. Kinds 0, 1 and 2 each first pass the adapter's click-util check. Each
 * then sends a call signal with code 2, 3 or 4 through LiveManager, replaces the item's
 * CallContent with one carrying that code, and stamps the item with the current time. Kind 0 keeps
 * the row, refreshes it and reports the call-in through the live API. Kinds 1 and 2 remove the
 * row, and only kind 2 then reports the call-out; any other kind throws.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import app.im.event.message.content.typed.CallContent;
import app.live.room.setup.broadcaster.EmptyCompletionAction;
import app.live.room.setup.broadcaster.EmptyRunnableAction;
import app.live.room.setup.broadcaster.ErrorIgnoringConsumer;
import app.live.room.setup.broadcaster.ThrowableIgnoringConsumer;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.mgr.LiveManager;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.room.broadcaster.VoiceCallListAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class VoiceCallActionListener implements View.OnClickListener {
    /**
     * Must be a VoiceCallListAdapter; it supplies the managers, the room and the click check.
     */
    public final Object adapter;
    /**
     * A BaseViewHolder whose adapter position is read when the click happens, not when the row was
     * bound.
     */
    public final Object holder;
    /**
     * 0, 1 or 2 selects the action, which sends signal code 2, 3 or 4 in that order.
     */
    public final int kind;
    /**
     * The VoiceCallListAdapter.CallListItem shown by this row; onClick changes it in place.
     */
    public final Object item;

    public VoiceCallActionListener(int kind, Object adapter, Object item, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition;
        LiveManager liveManager;
        LiveUserInfo liveUserInfo;
        Room room;
        CallContent callContent;
        LiveDataManager liveDataManager;
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    throw null;
                } else if (((VoiceCallListAdapter) this.adapter).getMClickUtil().check()) {
                    VoiceCallListAdapter voiceCallListAdapter = (VoiceCallListAdapter) this.adapter;
                    VoiceCallListAdapter.CallListItem callListItem = (VoiceCallListAdapter.CallListItem) this.item;
                    // Read once here, so remove below uses the position the row has at click time.
                    adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
                    liveManager = voiceCallListAdapter.mLiveManager;
                    if (liveManager != null) {
                        liveUserInfo = callListItem.userInfo;
                        room = voiceCallListAdapter.mRoom;
                        if (room != null) {
                            callContent = callListItem.callContent;
                            // The signal carries the item's old expireTime and extra, because it
                            // is sent before the item is updated.
                            liveManager.sendCallSignal(4, liveUserInfo, room, callContent.expireTime, callContent.extra);
                            callContent = callListItem.callContent;
                            // A new CallContent is built rather than the old one being edited:
                            // code 4 goes in the first argument, and roomId, expireTime and extra
                            // are passed through from the old content.
                            callListItem.setCallContent(new CallContent(4, callContent.roomId, callContent.expireTime, callContent.extra));
                            callListItem.time = System.currentTimeMillis();
                            // Removing the row only drops it from the adapter; callListItem is
                            // still held here and is read for the report below.
                            voiceCallListAdapter.remove(adapterPosition);
                            liveDataManager = voiceCallListAdapter.mLiveDataManager;
                            if (liveDataManager != null) {
                                // The report is subscribed on the io scheduler and observed on the
                                // main thread, and its result goes to EmptyCompletionAction and
                                // ThrowableIgnoringConsumer; nothing here waits for it or checks
                                // it.
                                liveDataManager.reportCallOut(callListItem.userInfo.getSuid(), callListItem.callContent.roomId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(EmptyCompletionAction.INSTANCE, ThrowableIgnoringConsumer.INSTANCE);
                                return;
                            }
                            // Reached after the signal was sent and the row removed, so those
                            // steps have already taken effect when this throws.
                            Intrinsics.throwUninitializedPropertyAccessException("mLiveDataManager");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mRoom");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLiveManager");
                    throw null;
                }
            } else if (((VoiceCallListAdapter) this.adapter).getMClickUtil().check()) {
                VoiceCallListAdapter voiceCallListAdapter2 = (VoiceCallListAdapter) this.adapter;
                VoiceCallListAdapter.CallListItem callListItem2 = (VoiceCallListAdapter.CallListItem) this.item;
                adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
                liveManager = voiceCallListAdapter2.mLiveManager;
                if (liveManager != null) {
                    liveUserInfo = callListItem2.userInfo;
                    room = voiceCallListAdapter2.mRoom;
                    if (room != null) {
                        callContent = callListItem2.callContent;
                        // Kind 1 uses code 3 and, unlike kind 2, sends no report after removing
                        // the row.
                        liveManager.sendCallSignal(3, liveUserInfo, room, callContent.expireTime, callContent.extra);
                        callContent = callListItem2.callContent;
                        callListItem2.setCallContent(new CallContent(3, callContent.roomId, callContent.expireTime, callContent.extra));
                        callListItem2.time = System.currentTimeMillis();
                        voiceCallListAdapter2.remove(adapterPosition);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mRoom");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLiveManager");
                throw null;
            } else {
                return;
            }
        } else if (((VoiceCallListAdapter) this.adapter).getMClickUtil().check()) {
            VoiceCallListAdapter voiceCallListAdapter3 = (VoiceCallListAdapter) this.adapter;
            VoiceCallListAdapter.CallListItem callListItem3 = (VoiceCallListAdapter.CallListItem) this.item;
            adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
            liveManager = voiceCallListAdapter3.mLiveManager;
            if (liveManager != null) {
                liveUserInfo = callListItem3.userInfo;
                room = voiceCallListAdapter3.mRoom;
                if (room != null) {
                    callContent = callListItem3.callContent;
                    // Kind 0 sends code 2.
                    liveManager.sendCallSignal(2, liveUserInfo, room, callContent.expireTime, callContent.extra);
                    callContent = callListItem3.callContent;
                    callListItem3.setCallContent(new CallContent(2, callContent.roomId, callContent.expireTime, callContent.extra));
                    callListItem3.time = System.currentTimeMillis();
                    // Kind 0 keeps the row and redraws it with the new code instead of removing
                    // it.
                    voiceCallListAdapter3.notifyItemChanged(adapterPosition);
                    liveDataManager = voiceCallListAdapter3.mLiveDataManager;
                    if (liveDataManager != null) {
                        int suid = callListItem3.userInfo.getSuid();
                        String str = callListItem3.callContent.roomId;
                        // Kotlin's null check throws here if roomId is null, before the request
                        // body is built.
                        Intrinsics.checkParameterIsNotNull(str, "roomId");
                        // Body for reportCallIn: suid as an Integer and room_id as the String, for
                        // example {suid=42, room_id="r1"}.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("suid", Integer.valueOf(suid));
                        hashMap.put("room_id", str);
                        io.reactivex.Completable reportCallIn = liveDataManager.liveApi.reportCallIn(hashMap);
                        Intrinsics.checkExpressionValueIsNotNull(reportCallIn, "liveApi.reportCallIn(body)");
                        // As for kind 2, the request runs on the io scheduler and finishes on the
                        // main thread, and the click handler returns without waiting for the
                        // result.
                        reportCallIn.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(EmptyRunnableAction.INSTANCE, ErrorIgnoringConsumer.INSTANCE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLiveDataManager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mRoom");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mLiveManager");
            throw null;
        }
    }
}
