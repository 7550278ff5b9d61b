/*
 * Accepts a cid only when TextUtils.isEmpty returns false for it.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import android.text.TextUtils
import io.reactivex.functions.Predicate

object NonEmptyStringPredicate : Predicate<String> {

    override fun test(cid: String): Boolean {
        return !TextUtils.isEmpty(cid)
    }
}
