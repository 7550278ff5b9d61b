/*
 * Keeps one ReplaySubject of timed message events per joined room in static state, replacing it
 * whenever LiveConfig reports a different joined room. On a change the old subject is completed
 * and the old CompositeDisposable is disposed, so subscriptions made for the previous room end.
 * Observers are registered by posting a MessageDispatcherObserveAction to a handler bound to
 * LiveConfig's engine looper.
 */
package live.message.dispatch;

import android.os.Handler;

import app.im.event.message.TimedMessageEvent;
import app.live.event.EventCallback;
import app.live.log.LiveLogger;

import fm.welvilin.live.dispatcher.MessageDispatcherObserveAction;
import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.room.JoinedRoom;
import fm.welvilin.live.model.data.room.Room;

import io.reactivex.subjects.ReplaySubject;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDispatcher {
    /**
     * Replaced together with subject on each room change.
     */
    public static io.reactivex.disposables.CompositeDisposable disposables;
    public static final MessageDispatcher INSTANCE = new MessageDispatcher();
    public static final Handler handler = new Handler(LiveConfig.getEngineLooper2());
    /**
     * The room the current subject belongs to. It is null until the first lookup, and because that
     * null differs from any joined room id, the first lookup counts as a room change and creates
     * the subject.
     */
    public static Room currentRoom;
    public static ReplaySubject<TimedMessageEvent<?>> subject;

    public static final ReplaySubject access$getSubject(MessageDispatcher messageDispatcher) {
        ReplaySubject<TimedMessageEvent<?>> replaySubject;
        if (messageDispatcher == null) {
            throw null;
        }
        JoinedRoom joinedRoom = LiveConfig.instance.getJoinedRoom();
        // No joined room: returns null and leaves the existing subject and disposables untouched.
        if (joinedRoom == null) {
            LiveLogger.INSTANCE.log("MessageDispatcher", "fetch message subject error! invalid room!", true);
            return null;
        } else if (!Intrinsics.areEqual((Object) joinedRoom.getRoom().getId(), (Object) (currentRoom != null ? currentRoom.getId() : null))) {
            LiveLogger.INSTANCE.log("MessageDispatcher", "room changed! dispose all observable and create new subject!", true);
            currentRoom = joinedRoom.getRoom();
            ReplaySubject<TimedMessageEvent<?>> oldSubject = subject;
            if (oldSubject != null) {
                // The old subject is completed before replacement so its subscribers receive
                // onComplete rather than being left waiting.
                oldSubject.onComplete();
            }
            io.reactivex.disposables.CompositeDisposable oldDisposables = disposables;
            if (oldDisposables != null) {
                oldDisposables.dispose();
            }
            disposables = new io.reactivex.disposables.CompositeDisposable();
            // The new subject replays at most the last 50 events to late subscribers.
            subject = ReplaySubject.createWithSize(50);
            replaySubject = subject;
            return replaySubject;
        } else {
            replaySubject = subject;
            return replaySubject;
        }
    }

    /** The joined room's subject (a new one after a room change), or null when no room is joined. */
    public static ReplaySubject<TimedMessageEvent<?>> getCurrentSubject() {
        return access$getSubject(INSTANCE);
    }

    /** Hands the joined room's events to the callback on the main thread; runs on the engine's second looper. */
    public static void observe(EventCallback callback) {
        handler.post(() -> new MessageDispatcherObserveAction(callback).invoke());
    }
}
