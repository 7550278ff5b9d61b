// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout ho.
package kotlinx.android.synthetic.main.ho.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * A missing id throws; the library's getters give null.
 */
val View.check_all: TextView get() = findViewById<TextView>(R.id.ko)!!
val View.description: EditText get() = findViewById<EditText>(R.id.ob)!!
val View.header_divider: View get() = findViewById<View>(R.id.header_divider)!!
val View.selected_count: TextView get() = findViewById<TextView>(R.id.aht)!!
val View.title: EditText get() = findViewById<EditText>(R.id.title)!!
