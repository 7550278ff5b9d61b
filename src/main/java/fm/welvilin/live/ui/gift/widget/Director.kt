/*
 * Assigns gift programs to stage layouts: free stages wait in idle keyed by DisplayBehavior
 * ordinal, and programs with no free stage wait in backstage. perform starts a program and wires
 * its completion, which returns the stage to idle, brings held slots back and pulls queued
 * programs onto free stages. A striking program hides every playing slot into performing so it
 * plays alone. isStriking drives the mode reported through _callback. Completion work runs on the
 * handler's looper thread.
 */
package fm.welvilin.live.ui.gift.widget

import android.os.Build
import android.os.Handler
import android.util.SparseArray
import android.view.View
import app.live.room.setup.broadcaster.CollectionUtils
import gift.display.AnimationCallbackBase
import gift.display.DisplayModeListener
import gift.display.GiftProgram
import gift.display.LevelComparator
import gift.display.ProgramQueue
import gift.display.ShowSlot
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * @class Director
 * @description  礼物秀排片导演
 */
internal class Director {

    /**
     * Free stages keyed by DisplayBehavior ordinal; prepare adds to a list, pollIdleStage removes
     * from it.
     */
    val idle: SparseArray<ArrayList<VisualShowLayout>> = SparseArray()

    val backstage = ProgramQueue()

    /**
     * Slots whose stage is playing now; isStriking reads only this list.
     */
    val paused = ArrayList<ShowSlot>()

    /**
     * Slots held aside while a striking slot plays, hidden and paused or reset until a completion
     * moves them back into paused.
     */
    val performing = ArrayList<ShowSlot>()

    internal var _callback: DisplayModeListener? = null

    /**
     * Last mode sent to _callback, so listeners hear only changes.
     */
    var currentMode = DisplayMode.MINGLE

    /**
     * Handler() binds to the constructing thread's looper, so Director must be built on a looper
     * thread, normally the main one.
     */
    val handler = Handler()

    fun pollIdleStage(behavior: DisplayBehavior): VisualShowLayout? {
        // Null when the behavior has no list yet or the list is empty.
        val stages = idle[behavior.ordinal] ?: return null
        if (stages.isEmpty()) return null

        if (stages.size == 1) return stages.removeAt(0)

        return getAndRemoveBest(stages)
    }

    // 取出标记值最小的舞台
    private fun getAndRemoveBest(stages: ArrayList<VisualShowLayout>): VisualShowLayout? {
        var best: VisualShowLayout? = null
        var min = Integer.MAX_VALUE
        for (sl in stages) {
            // A stage with no Int tag counts as 0; the `v >= min` skip keeps the first of equal
            // tags, e.g. tags 5, 3, 3 pick the first 3.
            val v = sl.getTag(R.id.aty) as? Int ?: 0
            if (best != null && v >= min) {
                continue
            }
            best = sl
            min = v
        }

        best?.let {
            stages.remove(it)
        }
        return best
    }

    fun perform(stage: VisualShowLayout, program: GiftProgram): ShowSlot {
        val slot = ShowSlot(stage, program)
        //礼物秀中出现连送(striking)礼物
        if (slot.isStriking()) {
            //暂停其他正在播放的 slot
            val sl = ArrayList(paused)
            paused.clear()
            sl.forEach {
                val stage = it.stage
                stage.visibility = View.INVISIBLE
                // A stage started within the last 20 seconds is paused to continue later; an older
                // one is reset.
                if (System.currentTimeMillis() - stage.lastShown <= 20_000) {
                    stage.pause()
                } else {
                    stage.reset()
                }
                performing.add(it)
            }
        }
        // Added after held slots were moved, so a striking slot ends up alone here and isStriking
        // becomes true.
        paused.add(slot)
        val onCompleted: (ShowSlot) -> Unit = {
            runOnMainThread {
                paused.remove(it)
                prepare(it.program.behavior, it.stage)
                // While the one remaining playing slot is striking, held slots stay hidden and no
                // queued program starts.
                if (isStriking()) return@runOnMainThread
                //恢复被暂停的 slot
                if (performing.isNotEmpty()) {
                    val sl = ArrayList(performing)
                    performing.clear()
                    sl.forEach {
                        val stage = it.stage
                        stage.visibility = View.VISIBLE
                        if (System.currentTimeMillis() - stage.lastShown <= 20_000) {
                            stage.resume()
                        } else {
                            stage.reset()
                        }
                        paused.add(it)
                    }
                }

                // Behaviors are filled in LevelComparator order, so earlier behaviors claim queued
                // programs first.
                val behaviors = ArrayList(CollectionUtils.toList(DisplayBehavior.values()))
                if (behaviors.size > 1) {
                    CollectionUtils.sortWith(behaviors, LevelComparator())
                }

                for (b in behaviors) {
                    //为空闲舞台排入后台节目, 遇到连送礼物即停止
                    while (true) {
                        val stages = idle[b.ordinal]
                        if (stages == null || stages.isEmpty()) {
                            break
                        }
                        val p = if (!isStriking()) {
                            val queue = backstage.programsByBehavior[b.ordinal]
                            if (queue != null && queue.isNotEmpty()) queue.removeAt(0) else null
                        } else null
                        if (p == null) {
                            break
                        }

                        val stage = pollIdleStage(b)
                        if (stage == null) {
                            // Puts the dequeued program back when the stage list emptied in the
                            // meantime.
                            backstage.insert(p)
                            break
                        }

                        // perform recurses; a newly started striking slot stops the filling at
                        // once and exits before notifyModeChanged.
                        val slot = perform(stage, p)
                        if (slot.isStriking()) {
                            val s = "NEED Striking!![$slot]"
                            return@runOnMainThread
                        }
                    }
                }
                notifyModeChanged()
            }
        }

        val callback = AnimationCallbackBase(exit = {
            onCompleted(slot)
        }, cancel = {
            onCompleted(slot)
        })
        // Timestamp read by the 20-second pause-or-reset checks.
        slot.stage.lastShown = System.currentTimeMillis()
        // Both exit and cancel run onCompleted, so the stage returns to idle either way.
        slot.stage.play(slot.program.giftData, slot.program.giftInfo, callback)
        return slot
    }

    fun prepare(behavior: DisplayBehavior, visualShowLayout: VisualShowLayout) {
        val stages = idle[behavior.ordinal] ?: ArrayList<VisualShowLayout>().also {
            idle.put(behavior.ordinal, it)
        }
        stages.add(visualShowLayout)
    }

    fun runOnMainThread(callable: () -> Unit) {
        val looper = this.handler.looper
        // Looper.isCurrentThread needs API 23; older versions compare the looper's thread
        // directly.
        val mainThread = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) looper.isCurrentThread else looper.thread == Thread.currentThread()
        if (mainThread) {
            callable()
        } else {
            this.handler.post(callable)
        }
    }

    fun isStriking(): Boolean {
        // Two playing slots give false even if one is striking.
        return paused.size == 1 && paused[0].isStriking()
    }

    fun notifyModeChanged() {
        val newMode = if (isStriking()) DisplayMode.STRIKING else DisplayMode.MINGLE
        if (currentMode == newMode) {
            return
        }
        currentMode = newMode
        _callback?.onModeChanged(newMode)
    }
}
