/*
 * Keeps one shared live-session state object and publishes it through a lazily created
 * BehaviorSubject. Each nullable property (user, room, tokens, joined room, IM and RTC state) is
 * delegated to a per-field BehaviorSubject of FieldTrack through bind. isLiveReady reads these
 * properties together to decide whether a session is usable.
 */
package fm.welvilin.live.model.config

import android.text.TextUtils
import app.live.log.LiveLogger
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.model.data.room.JoinedRoom
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.token.IMToken
import fm.welvilin.live.model.data.token.RtcToken
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass

/**
 * The private constructor leaves the subject's default value as the only instance this class
 * creates.
 */
class LiveContext private constructor() {
    companion object {
        private val subjectLazy = lazy {
            // Built on the first read of subject, so that read also creates the LiveContext.
            BehaviorSubject.createDefault(LiveContext())
        }

        val subject: BehaviorSubject<LiveContext>
            get() = subjectLazy.value

        fun <T : Any> createObservableField(): BehaviorSubject<FieldTrack<T>> {
            return BehaviorSubject.createDefault(FieldTrack<T>())
        }

        /**
         * Re-emitting each value through flatMap hands callers an Observable, not the subject
         * itself, so they cannot push values into it.
         */
        fun <T : Any> asObservable(subject: BehaviorSubject<T>): Observable<T> {
            return subject.flatMap {
                Observable.just(it)
            }!!
        }

        private fun <T : Any> bind(observableField: BehaviorSubject<FieldTrack<T>>, clazz: KClass<T>)
                : ReadWriteProperty<Any, T?> {
            // javaObjectType turns Int::class into the boxed java.lang.Integer class, so the Int
            // fields get a class that can hold null.
            return LiveContextProperty(observableField, clazz.javaObjectType)
        }

        val invalidUserInfo = UserInfo(-1, -1, "", null)
        val invalidLiveToken = IMToken("")
        val invalidRoomToken = RtcToken("")
    }

    private val observableUserInfo = createObservableField<LiveUserInfo>()
    var userInfo by bind(observableUserInfo, LiveUserInfo::class)

    private val observableRoom = createObservableField<Room>()
    var userRoom by bind(observableRoom, Room::class)

    private val observableLiveToken = createObservableField<IMToken>()
    var liveToken by bind(observableLiveToken, IMToken::class)
    private val observableCurrentRoomToken = createObservableField<RtcToken>()
    var currentRoomToken by bind(observableCurrentRoomToken, RtcToken::class)

    private val observableJoinedRoom = createObservableField<JoinedRoom>()

    var joinedRoom by bind(observableJoinedRoom, JoinedRoom::class)

    private val observableImState = LiveContext.createObservableField<Int>()
    var imState by bind(observableImState, Int::class)
    private val observableRtcState = LiveContext.createObservableField<Int>()
    var rtcState by bind(observableRtcState, Int::class)

    val isLiveReady: Boolean
        get() {
            val suid = userInfo?.suid
            val roomId = joinedRoom?.room?.id
            val imState = imState
            val rtcState = rtcState
            // TextUtils.isEmpty treats a null room id as empty. Example: suid present, room id
            // "r1", imState null and rtcState 4 gives true; the same values with rtcState 2 give
            // false.
            val result = suid != null && !TextUtils.isEmpty(roomId) &&
                    (imState == 5 ||
                            rtcState == 3 ||
                            rtcState == 4 ||
                            rtcState == 6
                            )

            LiveLogger.debug("LiveContext", "isLiveReady : suid:$suid roomId:$roomId imState:${this.imState} rtcState:${this.rtcState} result:$result", true)
            return result
        }
}
