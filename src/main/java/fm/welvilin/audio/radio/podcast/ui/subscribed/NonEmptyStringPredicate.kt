package fm.welvilin.audio.radio.podcast.ui.subscribed

import android.text.TextUtils
import o3.a.i0.j

object NonEmptyStringPredicate : j<String> {

    /**
     * Keeps only cids of at least one character; whitespace-only strings still pass.
     */
    override fun test(cid: String): Boolean {
        return !TextUtils.isEmpty(cid)
    }
}
