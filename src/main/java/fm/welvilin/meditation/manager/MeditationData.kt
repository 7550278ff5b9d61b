/*
 * Holds the state of a three-slot sound mix and publishes each change through a BehaviorSubject as
 * a DataTrace that pairs the new combination with the previous one. The subject is built lazily
 * from the cache on first access, so stateCache must be set before any read. Each mutator takes
 * the object lock, reads a deep copy of the current combination, edits that copy and emits it, so
 * subscribers never share objects with later edits. Play, pause and stop calls also move
 * currentFocusPosition and lastFocusPosition.
 */
package fm.welvilin.meditation.manager

import android.os.Handler
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination
import fm.welvilin.audio.radio.podcast.data.model.MeditationMusic
import app.cache.ContentCache as StateCache
import app.util2.LockedObservableProperty
import fm.welvilin.audio.radio.podcast.util.ObservableFieldHelper
import fm.welvilin.meditation.utils.MediaAction
import fm.welvilin.meditation.utils.MeditationLog
import io.reactivex.subjects.BehaviorSubject

class MeditationData {
    lateinit var stateCache: StateCache
    /**
     * Indices that were playing when pauseAll ran. playAll restores exactly these, and they are
     * kept after playAll, so repeated playAll calls reuse the same set until the next pauseAll.
     */
    private var resumeAliveIds: IntArray? = null

    var currentFocusPosition: Int by LockedObservableProperty(ObservableFieldHelper.create(0), Int::class.java, 0)
    var lastFocusPosition: Int by LockedObservableProperty(ObservableFieldHelper.create(0), Int::class.java, 0)

    /**
     * Falls back to the three per-slot cache keys, then to built-in sounds, only when no saved
     * combination exists. A saved combination is used as stored, with its alive and stop flags
     * unchanged. Old and new data start as separate deep copies of the same combination.
     */
    private val subjectData: BehaviorSubject<DataTrace> by lazy {
        var data: MeditationCombination? = stateCache.get("meditation_combination", MeditationCombination::class.java)
        if (data == null) {
            var rainyRoof = stateCache.get("meditation_item0", MeditationMusic::class.java)
            var fireplacePopsLight = stateCache.get("meditation_item1", MeditationMusic::class.java)
            var wilderness = stateCache.get("meditation_item2", MeditationMusic::class.java)
            // Built-in default sounds for slots that have nothing cached
            if (rainyRoof == null) {
                rainyRoof = MeditationMusic(false, "Rainy Roof", "http://media.example/minisleep_files/icon4/Weather/Rainny_Roof.png", "http://media.example/minisleep_files/audio3/Weather/Rainny_Roof.ogg", 116, "", System.currentTimeMillis(), false)
            }

            if (fireplacePopsLight == null) {
                fireplacePopsLight = MeditationMusic(false, "Fireplace Pops Light", "http://media.example/minisleep_files/icon4/Fire/Fireplace_Pops_Light.png", "http://media.example/minisleep_files/audio3/Fire/Fireplace_Pops_Light.ogg", 50, "", System.currentTimeMillis(), false)
            }

            if (wilderness == null) {
                wilderness = MeditationMusic(false, "Wilderness", "http://media.example/minisleep_files/icon4/Nature/Wilderness.png", "http://media.example/minisleep_files/audio3/Nature/Wilderness.ogg", 82, "", System.currentTimeMillis(), false)
            }
            // Start with every slot stopped
            rainyRoof.alive = false
            rainyRoof.stop = true
            fireplacePopsLight.alive = false
            fireplacePopsLight.stop = true
            wilderness.alive = false
            wilderness.stop = true
            data = MeditationCombination(mutableListOf(rainyRoof, fireplacePopsLight, wilderness))
        }

        BehaviorSubject.createDefault(DataTrace(data, data.deepCopy()))
    }
    val handler: Handler

    private val directCurrentData: MeditationCombination
        get() = subjectData.value!!.newData

    private val lastData: MeditationCombination
        get() = subjectData.value!!.oldData.deepCopy()

    internal val currentData: MeditationCombination
        get() = subjectData.value!!.newData.copy()

    constructor(stateCache: StateCache, handler: Handler) {
        this.stateCache = stateCache
        this.handler = handler
    }

    // Slots cycle 0 -> 1 -> 2 -> 0
    private fun findNextIndex(current: Int): Int = when (current) {
        0 -> 1
        1 -> 2
        else -> 0
    }

    // Moves the focus to the next slot that is not playing, if any
    private fun calculatorFocusPostionFromCloseToOpen(alivePosition: Int) {
        var nextFocus = currentData.meditationItemList ?: return

        // Reads the list after the caller has emitted, so it sees the new state. Example:
        // alivePosition 0 with slot 1 playing and slot 2 not gives focus 2; if slots 1 and 2 both
        // play, focus stays at 0.
        var position = alivePosition
        var nextAlivePosition = findNextIndex(alivePosition)
        if (nextFocus[nextAlivePosition].alive) {
            nextAlivePosition = findNextIndex(nextAlivePosition)
            if (!nextFocus[nextAlivePosition].alive) position = nextAlivePosition
        } else position = nextAlivePosition
        currentFocusPosition = position
    }

    private fun MeditationCombination.copy() = this.deepCopy()

    /**
     * Indices of slots whose alive flag is set, in list order; slots 0 and 2 playing gives [0, 2].
     */
    private fun getAliveIds(): IntArray = mutableListOf<Int>().also { list ->
        currentData.meditationItemList?.forEachIndexed { index, meditationMusic ->
            if (meditationMusic.alive) list.add(index)
        }
    }.toIntArray()

    @Synchronized
    fun addMusic(focusPosition: Int, music: MeditationMusic) {
        val dataTrace = currentData
        val newDataTrace = MeditationCombination(dataTrace.deepCopy().meditationItemList)
        val itemList = newDataTrace.meditationItemList ?: ArrayList()

        // The caller's own music instance is stamped, marked alive and stored in the new list, so
        // it becomes part of the emitted state. focusPosition must be a valid index of the list,
        // or the assignment throws.
        music.updateDate = System.currentTimeMillis()
        music.alive = true
        itemList[focusPosition] = music

        // Emits before recomputing focus, because the focus calculation reads the newly published
        // combination.
        subjectData.onNext(DataTrace(newDataTrace, dataTrace))
        // addMusic and addMusicCombination are the only methods here that write to the cache;
        // play, pause, stop and media-action changes are only emitted.
        stateCache.put("meditation_combination", newDataTrace)
        calculatorFocusPostionFromCloseToOpen(focusPosition)
    }

    fun addMusicCombination(combination: MeditationCombination) {
        synchronized(this) {
            // A null list or one with fewer than three items is ignored without emitting; the
            // all-slot methods address indices 0, 1 and 2 directly.
            val itemList = combination.meditationItemList ?: return
            if (itemList.size < 3) return
            val dataTrace = currentData
            val newDataTrace = combination.copy()
            val waitAddItemList: MutableList<MeditationMusic> = newDataTrace.meditationItemList!!
            val updateDate = System.currentTimeMillis()
            // Every item gets the same timestamp and is marked alive. Stop flags are left as they
            // came in, and focus is not moved.
            waitAddItemList.forEach { mediationMusic ->
                mediationMusic.updateDate = updateDate
                mediationMusic.alive = true
            }

            subjectData.onNext(DataTrace(newDataTrace, dataTrace))
            stateCache.put("meditation_combination", newDataTrace)
        }
    }

    fun getObservableData() = subjectData

    @Synchronized
    fun getMusic(index: Int) = currentData.meditationItemList?.getOrNull(index)

    @Synchronized
    fun indexMusic(music: MeditationMusic): Int = currentData.meditationItemList?.indexOfFirst { music.id == it.id }
            ?: -1

    @Synchronized
    fun pause(index: Int) {
        pauseMusic(index)
    }

    @Synchronized
    fun pauseAll() {
        // Recorded before pausing, because pausing clears the alive flags that getAliveIds reads.
        resumeAliveIds = getAliveIds()
        pauseMusic(0)
        pauseMusic(1)
        pauseMusic(2)
        currentFocusPosition = 0
    }

    @Synchronized
    fun playAll() {
        var focused = 0
        val aliveIds = resumeAliveIds
        // A null or empty record, such as before any pauseAll or after pausing with nothing
        // playing, falls back to starting all three slots with focus 0. The focus set here
        // overrides the one each playMusic call computed.
        if (aliveIds != null && aliveIds.isNotEmpty()) {
            aliveIds.forEach { playMusic(it) }
            focused = aliveIds[0]
        } else {
            playMusic(0)
            playMusic(1)
            playMusic(2)
        }
        currentFocusPosition = focused
    }

    @Synchronized
    fun stopAll() {
        // Works like pauseAll but sets the stop flag, and leaves the record of playing slots
        // untouched.
        pauseMusic(0, true)
        pauseMusic(1, true)
        pauseMusic(2, true)
        currentFocusPosition = 0
    }

    @Synchronized
    fun toggleMusic(index: Int) {
        val music = currentData.meditationItemList?.getOrNull(index) ?: return
        if (music.alive) {
            pauseMusic(index)
        } else {
            playMusic(index)
        }
    }

    private fun playMusic(position: Int) {
        val newDataTrace = currentData
        val music = newDataTrace.meditationItemList?.getOrNull(position) ?: return
        // The snapshot is taken before the flags change, so the emitted trace holds the prior
        // state as old data. currentData already returned a private copy, so editing it does not
        // touch the published value.
        val dataTrace = newDataTrace.copy()

        music.alive = true
        music.stop = false
        subjectData.onNext(DataTrace(newDataTrace, dataTrace))
        lastFocusPosition = position
        calculatorFocusPostionFromCloseToOpen(position)
    }

    private fun pauseMusic(position: Int, isStop: Boolean = false) {
        val newDataTrace = currentData
        val music = newDataTrace.meditationItemList?.getOrNull(position) ?: return

        // Skips emitting when the slot is already in the requested state. A paused slot (alive
        // false, stop false) given isStop true still goes through and becomes stopped.
        if (!music.alive && music.stop == isStop) {
            MeditationLog.d(TAG, "same data handle!! ignore!")
            return
        }
        val dataTrace = newDataTrace.copy()

        music.alive = false
        music.stop = isStop
        subjectData.onNext(DataTrace(newDataTrace, dataTrace))
        // Focus moves to the slot just freed.
        currentFocusPosition = position
        lastFocusPosition = position
    }

    private fun postOrRun(callable: () -> Unit) {
        // Runs the callback inline when already on the handler's looper thread, otherwise queues
        // it on that handler.
        Thread.currentThread().also {
            if (it == handler.looper.thread) {
                callable.invoke()
            } else {
                handler.post(callable)
            }
        }
    }

    @Synchronized
    fun processMediaAction(action: MediaAction) {
        // The two currentData calls give two independent copies: the first keeps the prior state,
        // and the second is edited and emitted. PLAY sets alive and clears stop, STOP clears alive
        // and sets stop, and any other action clears both. Focus and resumeAliveIds are left
        // unchanged.
        val dataTrace = currentData.copy()
        val newDataTrace = currentData
        val meditationItemList = newDataTrace.meditationItemList
                ?: return
        val alive = action == MediaAction.PLAY
        meditationItemList.toList().forEach { music ->
            music.alive = alive
            music.stop = action == MediaAction.STOP
        }
        subjectData.onNext(DataTrace(newDataTrace, dataTrace))
    }

    companion object {
        const val TAG = "MeditationData"
    }
}
