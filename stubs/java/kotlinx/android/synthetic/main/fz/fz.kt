// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions): layout fz.
package kotlinx.android.synthetic.main.fz

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import fm.welvilin.audiobook.radio.podcastz.R

val Fragment.close: ImageView get() = view!!.findViewById<ImageView>(R.id.l3)!! // R.id.l3: close's id under its short name
val Fragment.diamond: TextView get() = view!!.findViewById<TextView>(R.id.diamond)!!
val Fragment.diamondLayout: View get() = view!!.findViewById<View>(R.id.or)!! // R.id.or: diamondLayout's id under its short name
val Fragment.fans: TextView get() = view!!.findViewById<TextView>(R.id.fans)!!
val Fragment.likes: TextView get() = view!!.findViewById<TextView>(R.id.likes)!!
val Fragment.live_desc: EditText get() = view!!.findViewById<EditText>(R.id.live_desc)!!
val Fragment.live_desc_count: TextView get() = view!!.findViewById<TextView>(R.id.live_desc_count)!!
val Fragment.live_name: EditText get() = view!!.findViewById<EditText>(R.id.live_name)!!
val Fragment.live_name_count: TextView get() = view!!.findViewById<TextView>(R.id.live_name_count)!!
val Fragment.livecast_lab: View get() = view!!.findViewById<View>(R.id.livecast_lab)!!
val Fragment.mixAudio: CompoundButton get() = view!!.findViewById<CompoundButton>(R.id.a5y)!! // R.id.a5y: mixAudio's id under its short name
val Fragment.summary: TextView get() = view!!.findViewById<TextView>(R.id.summary)!!
val Fragment.tagView: TextView get() = view!!.findViewById<TextView>(R.id.alt)!! // R.id.alt: tagView's id under its short name
val Fragment.viewer: TextView get() = view!!.findViewById<TextView>(R.id.viewer)!!
val Fragment.content: View get() = view!!.findViewById<View>(R.id.content)!!
val Fragment.pic: ImageView get() = view!!.findViewById<ImageView>(R.id.pic)!!
