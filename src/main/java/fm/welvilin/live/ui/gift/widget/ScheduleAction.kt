/*
 * Runnable-style action that places one program: on a free stage of its behavior through perform
 * plus a mode update, otherwise into backstage. Queued WELCOME programs collapse into one entry
 * whose count grows.
 */
package fm.welvilin.live.ui.gift.widget

import gift.display.GiftProgram

internal class ScheduleAction(
        val director: Director,
        val program: GiftProgram
) : () -> Unit {

    override fun invoke() {
        val behavior = program.behavior
        val stage = director.pollIdleStage(behavior)
        if (stage != null) {
            director.perform(stage, program)
            director.notifyModeChanged()
        } else {
            val bp = director.backstage.programsByBehavior
            if (behavior == DisplayBehavior.WELCOME) {
                val welcomeArray = bp[program.behavior.ordinal] ?: ArrayList<GiftProgram>().also {
                    bp.put(program.behavior.ordinal, it)
                }
                if (welcomeArray.isEmpty()) {
                    welcomeArray.add(0, program)
                } else {
                    // A later WELCOME while one waits raises the head's number; three arrivals
                    // with no stage leave one entry with number increased by 2.
                    welcomeArray[0].giftData.number ++
                }
            } else {
                director.backstage.insert(program)
            }
        }
    }
}
