package fm.welvilin.app.base.module.live.data.utils

import app.live.retry.ResultCallback

/**
 * Passes an admin or block change of [targetId] (seen by [userId]) to the callback; a flag left
 * null stays as it is.
 */
fun ResultCallback.updateUserStatus(userId: Int?, targetId: Int?, isAdmin: Boolean? = null,
                                    isBlock: Boolean? = null) {
    onResult(userId, targetId, isAdmin, isBlock)
}
