// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout fz.
package kotlinx.android.synthetic.main.fz

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import fm.welvilin.audiobook.radio.podcastz.R

val Fragment.a5y: View get() = view!!.findViewById<View>(R.id.a5y)!!
val Fragment.alt: View get() = view!!.findViewById<View>(R.id.alt)!!
val Fragment.buttonView: View get() = view!!.findViewById<View>(R.id.buttonView)!!
val Fragment.close: ImageView get() = view!!.findViewById<ImageView>(R.id.close)!!
val Fragment.diamond: TextView get() = view!!.findViewById<TextView>(R.id.diamond)!!
val Fragment.diamondLayout: TextView get() = view!!.findViewById<TextView>(R.id.diamondLayout)!!
val Fragment.fans: TextView get() = view!!.findViewById<TextView>(R.id.fans)!!
val Fragment.l3: View get() = view!!.findViewById<View>(R.id.l3)!!
val Fragment.likes: TextView get() = view!!.findViewById<TextView>(R.id.likes)!!
val Fragment.live_desc: EditText get() = view!!.findViewById<EditText>(R.id.live_desc)!!
val Fragment.live_desc_count: TextView get() = view!!.findViewById<TextView>(R.id.live_desc_count)!!
val Fragment.live_name: EditText get() = view!!.findViewById<EditText>(R.id.live_name)!!
val Fragment.live_name_count: TextView get() = view!!.findViewById<TextView>(R.id.live_name_count)!!
val Fragment.livecast_lab: TextView get() = view!!.findViewById<TextView>(R.id.livecast_lab)!!
val Fragment.mixAudio: CheckBox get() = view!!.findViewById<CheckBox>(R.id.mixAudio)!!
val Fragment.name: TextView get() = view!!.findViewById<TextView>(R.id.name)!!
val Fragment.or: View get() = view!!.findViewById<View>(R.id.or)!!
val Fragment.summary: TextView get() = view!!.findViewById<TextView>(R.id.summary)!!
val Fragment.tagView: TextView get() = view!!.findViewById<TextView>(R.id.tagView)!!
val Fragment.title: TextView get() = view!!.findViewById<TextView>(R.id.title)!!
val Fragment.viewer: TextView get() = view!!.findViewById<TextView>(R.id.viewer)!!
val Fragment.content: View get() = view!!.findViewById<View>(R.id.content)!!
val Fragment.pic: ImageView get() = view!!.findViewById<ImageView>(R.id.pic)!!
