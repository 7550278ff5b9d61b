/*
 * Holds an episode's sync state copied field by field from the entity, with position stored as pt
 * and createAt as at; toString prints these short names.
 */
package app.sync.state

import app.sync.entity.EpisodeInfo as EpisodeInfoEntity

data class EpisodeInfo(
        val eid: String,
        val cid: String,
        val status: Int,
        var pt: Long,
        var at: Long
) {
    constructor(entity: EpisodeInfoEntity): this(
            eid = entity.eid,
            cid = entity.cid,
            status = entity.status,
            pt = entity.position,
            at = entity.createAt
    )

    override fun toString(): String {
        return "EpisodeInfo(eid='$eid', cid='$cid', status=$status, pt=$pt, at=$at)"
    }
}
