package fm.welvilin.live.model.data.utils

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The live engine's settings file. */
class LivePreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("live_preferences", Context.MODE_PRIVATE)
}

/** Appends the live log lines that ask for it to the journal file at [path], each with its time. */
open class LiveJournal(val preferences: LivePreferences?, val path: String) {
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @Synchronized
    fun writeJournal(line: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.appendText(format.format(Date()) + " " + line + "\n")
    }
}
