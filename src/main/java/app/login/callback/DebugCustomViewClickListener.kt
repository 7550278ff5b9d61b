/*
 * Handles a debug dialog's button click. Text typed in the dialog's EditText that begins with
 * "select" goes to activity.mDatabase.a, the result is wrapped by c and w, and
 * DataStoreProvider.executor is passed to the chain. QueryResultLogger and ErrorIgnoringConsumer
 * are passed as the two handlers.
 */
package app.login.callback

import android.widget.EditText
import android.widget.Spinner
import app.sync.entity.DataStoreProvider
import fm.welvilin.audio.radio.podcast.ui.settings.debug.DebugActivity
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog
import fm.welvilin.audiobook.radio.podcastz.R
import io.requery.query.MutableTuple
import o3.a.i0.g
import o3.a.j0.e.d.w
import o3.b.r.d0
import o3.b.s.c
import o3.b.s.d_2
import w3.a.a

class DebugCustomViewClickListener(private val activity: DebugActivity) : WelvilinMaterialDialog.MaterialDialogButtonClickListener {

    /**
     * For a MutableTuple, it reads the private map field by reflection and builds a string such as
     * " [ k1:v1, k2:v2 ] ". A null value is written as "null" without its key. Any other result is
     * written with its toString.
     */
    object QueryResultLogger : g<d0> {
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        override fun accept(result: d0) {
            if (result is MutableTuple) {
                // getDeclaredField throws NoSuchFieldException if MutableTuple has no field named
                // map, hence the @Throws.
                val field = MutableTuple::class.java.getDeclaredField("map")
                field.isAccessible = true
                val map = field.get(result) as Map<*, *>
                val sb = StringBuilder(" [ ")
                // Counts the entries written so far, so that every entry except the first is
                // preceded by ", ".
                var flags = 0
                for (entry in map.iterator()) {
                    if (flags > 0) {
                        sb.append(", ")
                    }
                    val key = entry.key
                    val value = entry.value
                    sb.append(if (value == null) "null" else "$key:$value")
                    ++flags
                }
                sb.append(" ]")
                a.a("QueryResult").d("===> item:$sb")
            } else {
                a.a("QueryResult").a("===> result:$result")
            }
        }
    }

    /**
     * Accepts each error and does nothing with it.
     */
    object ErrorIgnoringConsumer : g<Throwable> {
        override fun accept(throwable: Throwable) { // 忽略
        }
    }

    override fun onClick(dialog: WelvilinMaterialDialog) {
        val himalayaType = dialog.customView?.findViewById<Spinner>(R.id.ajq)
        val debugInput = dialog.customView?.findViewById<EditText>(R.id.adf)?.text.toString()
        // startsWith is case-sensitive, so "SELECT ..." or input with leading spaces is not run.
        if (debugInput.startsWith("select")) { // 仅限select语句
            val query = activity.mDatabase.a(debugInput) as d_2
            w(c(query))
                    .b(DataStoreProvider.executor)
                    .a(o3.a.f0.a.a.a())
                    .b(QueryResultLogger, ErrorIgnoringConsumer)
        }
    }
}
